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
 * The presenter's queryLoanConfigRequest takes no argument, so it must choose the amountType passed
 * to the model. Trial results use the same response type as LoanTrialAdapter's rows.
 */
public interface LoanLargeDetailContract {

    interface Model extends BaseModel {
        Flowable<BaseRespose<LoanTrialResponse>> loanTrial(Map<String, Object> params);

        Flowable<BaseRespose<LoanConfigResponse>> queryLoanConfig(int amountType);
    }

    interface View extends BaseView {
        void showLoanTrialResult(LoanTrialResponse loan);
        void showLoanConfigResult(LoanConfigResponse config);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loanTrialRequest(Map<String, Object> params);
        public abstract void queryLoanConfigRequest();
    }
}
