/*
 * Sets out the MVP contract for the loan selection screen. The model offers three Flowable
 * requests: credit apply status by award number, the latest credit award, and banner pictures by
 * terminal and picture type. The presenter's request methods drive these calls and report back
 * through the view's callbacks for login prompts, expired credit, step navigation, hints, the
 * increase link and banners.
 */
package com.sylalio.android.ui.main.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.CreditApplyStatusResponse;
import com.sylalio.android.bean.api.response.LatestCreditAwardResponse;
import com.sylalio.android.bean.api.response.PictureResponse;

import io.reactivex.Flowable;

import java.util.ArrayList;

public interface LoanSelectContract {

    interface Model extends BaseModel {
        Flowable<BaseRespose<CreditApplyStatusResponse>> queryCreditApplyStatus(String creditAwardNo);

        Flowable<BaseRespose<LatestCreditAwardResponse>> getLatestCreditAward();

        Flowable<BaseRespose<ArrayList<PictureResponse>>> getBanner(int terminalType, int picType);
    }

    interface View extends BaseView {

        void showLoginDialog();

        /**
         * mode is one of LoanSelectFragment's MODE_CODE_* values and is kept so the expired-credit
         * flow can restart in that mode.
         */
        void showCreditFail(int mode);

        /**
         * LoanSelectFragment maps step to an activity through its STEP_CODE_* values, and uses
         * mode only at the loan step.
         */
        void goStep(int mode, int step);

        void showStatusHint(String s);

        void showIncrease(boolean isShow);

        void showBanner(ArrayList<PictureResponse> banner);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        /**
         * LoanSelectFragment calls this with MODE_CODE_LARGE or MODE_CODE_PETTY when one of its
         * loan entries is tapped.
         */
        public abstract void checkStatus(int mode);

        public abstract void queryCreditApplyStatusRequest(String creditAwardNo);

        public abstract void getLatestCreditAwardRequest();

        public abstract void getBannerRequest();
    }
}
