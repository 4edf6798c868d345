/*
 * Wires the model, view and presenter for a loan detail screen. The model returns a loan trial
 * from a parameter map and a loan config for an amount type, each as a Flowable of BaseRespose.
 * The presenter's two request methods drive those calls, and the view receives the unwrapped
 * payloads.
 */
package com.sylalio.android.ui.loan.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.LoanConfigResponse;
import com.sylalio.android.bean.api.response.LoanTrialResponse;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * This mirrors LoanLargeDetailContract. Here too the presenter alone decides which amountType
 * queryLoanConfig receives, since its request method has no parameter.
 */
public interface LoanPettyDetailContract {

    interface Model extends BaseModel {
        Flowable<BaseRespose<LoanTrialResponse>> loanTrial(Map<String, Object> params);

        /**
         * The amountType is an int code chosen by the presenter.
         */
        Flowable<BaseRespose<LoanConfigResponse>> queryLoanConfig(int amountType);
    }

    interface View extends BaseView {
        /**
         * The view gets the payload without the BaseRespose wrapper, so the presenter unwraps it.
         */
        void showLoanTrialResult(LoanTrialResponse loan);
        void showLoanConfigResult(LoanConfigResponse config);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loanTrialRequest(Map<String, Object> params);
        public abstract void queryLoanConfigRequest();
    }
}
