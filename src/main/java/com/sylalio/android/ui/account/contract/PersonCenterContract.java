/*
 * Contract for two lookups keyed on the same creditAwardNo string. One lookup fetches a
 * CreditAwardInfoResponse and the other a CreditApplyStatusResponse. Each result goes to its own
 * View callback. The interface imposes no order between the two requests, so either may be issued
 * first or alone.
 */
package com.sylalio.android.ui.account.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.CreditApplyStatusResponse;
import com.sylalio.android.bean.api.response.CreditAwardInfoResponse;

import io.reactivex.Flowable;

public interface PersonCenterContract {
    interface View extends BaseView {
        void showCreditAwardInfo(CreditAwardInfoResponse creditAwardInfo);
        void showCreditApplyStatusResult(CreditApplyStatusResponse data);
    }

    interface Model extends BaseModel {
        Flowable<BaseRespose<CreditAwardInfoResponse>> queryCreditAwardInfo(String creditAwardNo);
        Flowable<BaseRespose<CreditApplyStatusResponse>> queryCreditApplyStatus(String creditAwardNo);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Pairs with Model.queryCreditAwardInfo and View.showCreditAwardInfo.
         */
        public abstract void queryCreditAwardInfoRequest(String creditAwardNo);
        /**
         * Pairs with Model.queryCreditApplyStatus and View.showCreditApplyStatusResult, using the
         * same key type as the info request.
         */
        public abstract void queryCreditApplyStatusRequest(String creditAwardNo);
    }

}
