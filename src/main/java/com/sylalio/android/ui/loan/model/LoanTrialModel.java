/*
 * Builds the trial calculation request as a Flowable from the RELEASE host API, forwarding the
 * caller's map of trial fields as is.
 */
package com.sylalio.android.ui.loan.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.LoanTrialResponse;
import com.sylalio.android.ui.loan.contract.LoanTrialContract;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * @desc : 试算请求model实现
 */
public class LoanTrialModel implements LoanTrialContract.Model {


    @Override
    public Flowable<BaseRespose<LoanTrialResponse>> loanTrial(Map<String,Object> loanTrialData) {
        // The map is not copied or checked here, so its keys and values go to the API call exactly
        // as the presenter received them.
        return Api.getDefault(HostType.RELEASE).
                loanTrial(ApiConstants.getCommonParams("") ,loanTrialData);
    }
}
