/*
 * Fetches the repayment plan for one loan order as a Flowable of a list from the RELEASE host API;
 * the plan presenter unwraps the list and shows it.
 */
package com.sylalio.android.ui.loan.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.LoanRepayPlanResponse;
import com.sylalio.android.ui.loan.contract.LoanRepayPlanContract;

import io.reactivex.Flowable;

import java.util.ArrayList;

/**
 * @desc : 还款计划列表请求model实现
 */
public class LoanRepayPlanModel implements LoanRepayPlanContract.Model {


    @Override
    public Flowable<BaseRespose<ArrayList<LoanRepayPlanResponse>>> queryRepayPlan(String loanOrderNo) {
        // loanOrderNo is passed through unchanged; the common parameters get an empty request id.
        return Api.getDefault(HostType.RELEASE).
                queryRepayPlan(ApiConstants.getCommonParams(""),loanOrderNo);
    }
}
