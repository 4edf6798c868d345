/*
 * Builds the loan request as a Flowable from the default API for the RELEASE host, leaving
 * scheduling, result unwrapping and subscription to the confirm presenter.
 */
package com.sylalio.android.ui.loan.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.LoanResponse;
import com.sylalio.android.ui.loan.contract.LoanConfirmContract;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * @desc : 放款请求model实现
 */
public class LoanConfirmModel implements LoanConfirmContract.Model {


    @Override
    public Flowable<BaseRespose<LoanResponse>> loan(String reqId, Map<String, Object> loanData) {
        // The caller's reqId goes into the common parameters, so each loan call carries the id the
        // presenter generated in onStart.
        return Api.getDefault(HostType.RELEASE).
                loan(ApiConstants.getCommonParams(reqId), loanData);
    }

}
