/*
 * Implements the credit Model by forwarding each call to the Api service from
 * Api.getDefault(HostType.RELEASE), with common params built from an empty string. Unlike
 * RealNameModel, the request id goes as its own argument and never into getCommonParams. Each
 * method returns the Flowable without subscribing, so the caller decides when the request runs and
 * how errors are handled.
 */
package com.sylalio.android.ui.certification.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.AccountBankCardResponse;
import com.sylalio.android.bean.api.response.CreditApplyStatusResponse;
import com.sylalio.android.bean.api.response.ZmxyAuthResponse;
import com.sylalio.android.ui.certification.contract.CreditContract;

import io.reactivex.Flowable;

import java.util.Map;

public class CreditModel implements CreditContract.Model {
    @Override
    public Flowable<BaseRespose<String>> creditDataAuth(String requestId, String phone, String productType) {
        // The three Strings are forwarded in order; swapping any two would still compile but send
        // wrong values.
        return Api.getDefault(HostType.RELEASE).creditDataAuth(ApiConstants.getCommonParams(""),requestId,phone,productType);
    }

    @Override
    public Flowable<BaseRespose<ZmxyAuthResponse>> zmxyAuth(String requestId, String name, String idCard, String productId) {
        // The same positional rule applies to these four Strings, with productId last.
        return Api.getDefault(HostType.RELEASE).zmxyAuth(ApiConstants.getCommonParams(""),requestId,name,idCard,productId);
    }

    @Override
    public Flowable<BaseRespose<CreditApplyStatusResponse>> queryCreditApplyStatus(String requestId) {
        return Api.getDefault(HostType.RELEASE).queryCreditApplyStatus(ApiConstants.getCommonParams(""),requestId);
    }

    @Override
    public Flowable<BaseRespose<AccountBankCardResponse>> getAccountBankCard() {
        return Api.getDefault(HostType.RELEASE).getAccountBankCard(ApiConstants.getCommonParams(""));
    }

    @Override
    public Flowable<BaseRespose<Object>> creditAward(String requestId) {
        // creditAward, checkRaiseQuota and raiseQuota each send only the request id after the
        // common params.
        return Api.getDefault(HostType.RELEASE).creditAward(ApiConstants.getCommonParams(""),requestId);
    }

    @Override
    public Flowable<BaseRespose<Boolean>> checkRaiseQuota(String requestId) {
        return Api.getDefault(HostType.RELEASE).checkRaiseQuota(ApiConstants.getCommonParams(""),requestId);
    }

    @Override
    public Flowable<BaseRespose<Object>> raiseQuota(String requestId) {
        return Api.getDefault(HostType.RELEASE).raiseQuota(ApiConstants.getCommonParams(""),requestId);
    }

    @Override
    public Flowable<BaseRespose<String>> advanceLoan(Map<String, Object> map) {
        return Api.getDefault(HostType.RELEASE).advanceLoan(ApiConstants.getCommonParams(""),map);
    }
}
