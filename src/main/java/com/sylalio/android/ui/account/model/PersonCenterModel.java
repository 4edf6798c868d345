/*
 * Model for the two credit award lookups. Each method builds its own common parameters, passes
 * creditAwardNo to its own Api service method and returns that Flowable directly. The class holds
 * no fields, so neither call depends on the other having run.
 */
package com.sylalio.android.ui.account.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.CreditApplyStatusResponse;
import com.sylalio.android.bean.api.response.CreditAwardInfoResponse;
import com.sylalio.android.ui.account.contract.PersonCenterContract;

import io.reactivex.Flowable;

public class PersonCenterModel implements PersonCenterContract.Model {
    @Override
    public Flowable<BaseRespose<CreditAwardInfoResponse>> queryCreditAwardInfo(String creditAwardNo) {
        return Api.getDefault(HostType.RELEASE)
                       .queryCreditAwardInfo(ApiConstants.getCommonParams(""), creditAwardNo);
    }

    @Override
    public Flowable<BaseRespose<CreditApplyStatusResponse>> queryCreditApplyStatus(String creditAwardNo) {
        return Api.getDefault(HostType.RELEASE)
                       .queryCreditApplyStatus(ApiConstants.getCommonParams(""), creditAwardNo);
    }
}
