/*
 * Runs a single loan trial. The presenter forwards a parameter map to the model, and the view
 * receives the unwrapped LoanTrialResponse. LoanTrialAdapter binds that response's RepayPlan rows.
 */
package com.sylalio.android.ui.loan.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.LoanTrialResponse;

import io.reactivex.Flowable;

import java.util.Map;

public interface LoanTrialContract {

    interface Model extends BaseModel {

        /**
         * The map's keys are chosen by the caller. Its signature matches loanTrial in the detail
         * contracts.
         */
        Flowable<BaseRespose<LoanTrialResponse>> loanTrial(Map<String, Object> params);
    }

    interface View extends BaseView {

        void showLoanTrialResult(LoanTrialResponse loan);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void loanTrialRequest(Map<String, Object> params);
    }
}
