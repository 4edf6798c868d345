/*
 * Network source for the loan-selection presenter: each method returns the Flowable of one Api
 * call without subscribing, leaving subscription to the caller. It covers banner pictures filtered
 * by terminal type and picture type, the latest credit award, and the apply status of a credit
 * award identified by its number.
 */
package com.sylalio.android.ui.main.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.CreditApplyStatusResponse;
import com.sylalio.android.bean.api.response.LatestCreditAwardResponse;
import com.sylalio.android.bean.api.response.PictureResponse;
import com.sylalio.android.ui.main.contract.LoanSelectContract;

import io.reactivex.Flowable;

import java.util.ArrayList;

/**
 * Every call uses the Api.getDefault(HostType.RELEASE) client and passes ApiConstants.getCommonParams("") first,
 * ahead of its own arguments.
 */
public class LoanSelectModel implements LoanSelectContract.Model{
    @Override
    public Flowable<BaseRespose<ArrayList<PictureResponse>>> getBanner(int terminalType , int picType) {
        // terminalType and picType are passed on unchanged, in that order, after the common
        // params.
        return Api.getDefault(HostType.RELEASE).getActivityPic(ApiConstants.getCommonParams(""),terminalType,picType);
    }

    @Override
    public Flowable<BaseRespose<LatestCreditAwardResponse>> getLatestCreditAward() {
        return Api.getDefault(HostType.RELEASE).queryLatestCreditAward(ApiConstants.getCommonParams(""));
    }

    @Override
    public Flowable<BaseRespose<CreditApplyStatusResponse>> queryCreditApplyStatus(String creditAwardNo) {
        // The award number is forwarded as given; an empty or unknown number is left for the
        // server to judge.
        return Api.getDefault(HostType.RELEASE).queryCreditApplyStatus(ApiConstants.getCommonParams(""),creditAwardNo);
    }
}
