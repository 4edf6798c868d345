/*
 * Declares the View, Model and Presenter for the credit flow: data authorization, zmxy
 * authorization, application status, bank card lookup, award, quota raise and advance loan. Each
 * Model call returns a Flowable of BaseRespose, and each result goes to one View callback.
 * Presenter methods name their id parameter creditAwardNo, while the Model calls name it
 * requestId.
 */
package com.sylalio.android.ui.certification.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.AccountBankCardResponse;
import com.sylalio.android.bean.api.response.CreditApplyStatusResponse;
import com.sylalio.android.bean.api.response.ZmxyAuthResponse;

import io.reactivex.Flowable;

import java.util.Map;

public interface CreditContract {
    interface View extends BaseView {

        void showCreditDataAuthResult(String data);

        /**
         * Takes a String, while Model.zmxyAuth emits a ZmxyAuthResponse, so the presenter has to
         * pass a String rather than the response itself.
         */
        void showZmxyAuthResult(String data);

        void showCreditApplyStatusResult(CreditApplyStatusResponse response);

        void showAccountBankCardResult(AccountBankCardResponse response);

        void showCreditAwardResult(Object data);

        /**
         * Boxed Boolean: a null result arrives as null, and unboxing it throws
         * NullPointerException.
         */
        void showCheckRaiseResult(Boolean data);

        void showRaiseQuotaResult(Object data);

        void showAdvanceLoanResult(String data);
    }
    interface Model extends BaseModel  {

        Flowable<BaseRespose<String>> creditDataAuth(String requestId, String phone, String productType);

        Flowable<BaseRespose<ZmxyAuthResponse>> zmxyAuth(String requestId, String name, String idCard, String productId);

        Flowable<BaseRespose<CreditApplyStatusResponse>> queryCreditApplyStatus(String requestId);

        Flowable<BaseRespose<AccountBankCardResponse>> getAccountBankCard();

        Flowable<BaseRespose<Object>> creditAward(String requestId);

        Flowable<BaseRespose<Boolean>> checkRaiseQuota(String requestId);

        Flowable<BaseRespose<Object>> raiseQuota(String requestId);

        /**
         * The only Model call here that takes a parameter map; every other call takes separate
         * strings or nothing.
         */
        Flowable<BaseRespose<String>> advanceLoan(Map<String, Object> map);
    }
    abstract class Presenter extends BasePresenter<View,Model> {

        public abstract void creditDataAuthRequest(String creditAwardNo, String phone, String productType);

        public abstract void zmxyAuthRequest(String creditAwardNo, String name, String idCard, String productType);

        public abstract void queryCreditApplyStatusRequest(String creditAwardNo);

        /**
         * The only request without an argument, like getAccountBankCard in the Model.
         */
        public abstract void getAccountBankCardRequest();

        public abstract void creditAwardRequest(String creditAwardNo);

        public abstract void checkRaiseRequest(String creditAwardNo);

        public abstract void raiseQuotaRequest(String creditAwardNo);

        public abstract void advanceLoanRequest(Map<String, Object> map);

    }
}
