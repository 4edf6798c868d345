/*
 * Fetches the repayment plan of one loan order. The presenter passes loanOrderNo to the model, and
 * the view receives the list. Each LoanRepayPlanResponse element is the row type that
 * LoanPlanAdapter binds.
 */
package com.sylalio.android.ui.loan.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.LoanRepayPlanResponse;

import io.reactivex.Flowable;

import java.util.ArrayList;

public interface LoanRepayPlanContract {

    interface Model extends BaseModel {
        /**
         * The payload is a list with one element per term.
         */
        Flowable<BaseRespose<ArrayList<LoanRepayPlanResponse>>> queryRepayPlan(String loanOrderNo);
    }

    interface View extends BaseView {
        void showRepayPlanResult(ArrayList<LoanRepayPlanResponse> planlist);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void queryRepayPlanRequest(String loanOrderNo);
    }
}
