/*
 * Paged loan-record listing. The presenter takes a page and pageSize and passes them to
 * queryLoanByPage. The model emits a BaseRespose of LoanByPageResponse, and the view receives its
 * payload. LoanRecordAdapter binds that payload's Data items.
 */
package com.sylalio.android.ui.loan.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.LoanByPageResponse;

import io.reactivex.Flowable;

public interface LoanRecordContract {

    interface Model extends BaseModel {
        Flowable<BaseRespose<LoanByPageResponse>> queryLoanByPage(int page,int pageSize);
    }

    interface View extends BaseView {
        /**
         * This is called once per requested page, with only that page's result.
         */
        void showQueryLoanByPageResult(LoanByPageResponse loanList);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void queryLoanByPageRequest(int page,int pageSize);

    }
}
