package com.sylalio.android.ui.loan.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.LoanResponse;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * The model call needs a reqId but the presenter's request does not, so the presenter supplies the
 * reqId itself.
 */
public interface LoanConfirmContract {

    interface Model extends BaseModel {
        Flowable<BaseRespose<LoanResponse>> loan(String reqId, Map<String, Object> params);
    }

    interface View extends BaseView {
        void showLoanResult(LoanResponse loan);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loanRequest(Map<String, Object> params);
    }
}
