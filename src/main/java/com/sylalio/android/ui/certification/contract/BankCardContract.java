/*
 * Declares the three roles of the bank-card screen. The Model returns one Flowable of BaseRespose
 * per server call, the Presenter starts each request, and the View gets one callback per result.
 * BasePresenter's type parameters bind the Presenter to this contract's View and Model.
 */
package com.sylalio.android.ui.certification.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.BankCardBinResponse;
import com.sylalio.android.bean.api.response.OcrRecognizeResponse;
import com.sylalio.android.bean.api.response.SupportBankResponse;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

public interface BankCardContract {
    interface View extends BaseView {

        void showOcrBankResult(OcrRecognizeResponse response);

        void showBankCardBinResult(BankCardBinResponse response);

        void showBindBankResult(String result);

        void showQuerySupportBanksResult(ArrayList<SupportBankResponse> list);

        void showUpLoadBankResult(String result);
    }
    interface Model extends BaseModel  {

        /**
         * ocrType is a parameter here, while the Presenter's ocrBankRequest takes only the image,
         * so the presenter has to supply the type itself.
         */
        Flowable<BaseRespose<OcrRecognizeResponse>> ocrRecognize(String ocrType, String imgBase64);

        Flowable<BaseRespose<BankCardBinResponse>> getBankCardBin(String cardNo);

        Flowable<BaseRespose<String>> bindBank(Map<String, Object> map);

        Flowable<BaseRespose<ArrayList<SupportBankResponse>>> querySupportBanks();

        Flowable<BaseRespose<String>> uploadAttachment(Map<String, Object> map);
    }
    /**
     * uploadBankRequest has no Model call of the same name; uploadAttachment is the only upload
     * the Model offers.
     */
    abstract class Presenter extends BasePresenter<BankCardContract.View,BankCardContract.Model> {

        public abstract void ocrBankRequest(String imgBase64);

        public abstract void getBankCardBinRequest(String cardNo);

        public abstract void bindBankRequest(Map<String, Object> map);

        public abstract void querySupportBanksRequest();

        public abstract void uploadBankRequest(Map<String, Object> map);

    }
}
