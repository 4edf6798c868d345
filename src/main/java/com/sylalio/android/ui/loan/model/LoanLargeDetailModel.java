/*
 * Supplies the two backend calls a detail screen needs, a trial calculation and a loan
 * configuration query, each as an unsubscribed Flowable from the RELEASE host API. The presenter
 * composes these Flowables, subscribes to them and chooses the amount type.
 */
package com.sylalio.android.ui.loan.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.LoanConfigResponse;
import com.sylalio.android.bean.api.response.LoanTrialResponse;
import com.sylalio.android.ui.loan.contract.LoanLargeDetailContract;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * @desc : 大额试算model实现
 */
public class LoanLargeDetailModel implements LoanLargeDetailContract.Model {


    @Override
    public Flowable<BaseRespose<LoanTrialResponse>> loanTrial(Map<String, Object> loanTrialData) {
        // The common parameters get an empty string as request id, while the confirm and repay
        // calls pass a generated one.
        return Api.getDefault(HostType.RELEASE).
                loanTrial(ApiConstants.getCommonParams(""),loanTrialData);
    }

    @Override
    public Flowable<BaseRespose<LoanConfigResponse>> queryLoanConfig(int amountType) {
        // amountType is forwarded unchanged; the matching presenter always passes the fixed value
        // 2.
        return Api.getDefault(HostType.RELEASE).
                queryLoanConfig(ApiConstants.getCommonParams(""), amountType);
    }
}
