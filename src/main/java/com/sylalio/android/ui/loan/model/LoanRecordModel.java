/*
 * Builds the paged loan-list query as a Flowable from the RELEASE host API; the record presenter
 * subscribes to it and hands the page to the view.
 */
package com.sylalio.android.ui.loan.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.LoanByPageResponse;
import com.sylalio.android.ui.loan.contract.LoanRecordContract;

import io.reactivex.Flowable;

/**
 * @desc : 我的借款列表请求model实现
 */
public class LoanRecordModel implements LoanRecordContract.Model {

    @Override
    public Flowable<BaseRespose<LoanByPageResponse>> queryLoanByPage(int pageNum, int pageSize) {
        // pageNum and pageSize pass through unchanged, and no range check is done here.
        return Api.getDefault(HostType.RELEASE).
                queryLoanByPage(ApiConstants.getCommonParams(""), pageNum, pageSize);
    }
}
