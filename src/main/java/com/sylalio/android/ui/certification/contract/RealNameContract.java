/*
 * Declares the real-name step: ID card OCR, account opening, the main account, credit award
 * application and ID card upload. The View receives plain values rather than the
 * OcrRecognizeResponse the Model emits, for example a name and ID number from the front side. Two
 * View callbacks take no arguments and only signal completion.
 */
package com.sylalio.android.ui.certification.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.CreditAwardApplyResponse;
import com.sylalio.android.bean.api.response.LatestCreditAwardResponse;
import com.sylalio.android.bean.api.response.MainAccountResponse;
import com.sylalio.android.bean.api.response.OcrRecognizeResponse;
import com.sylalio.android.bean.api.response.OpenAccountResponse;

import io.reactivex.Flowable;

import java.util.Map;

public interface RealNameContract {
    interface View extends BaseView {

        void showCheckHint(String s);

        void showTowOpenAccountResult();

        void showUpLoadIdCardResult();

        void showOcrFaceResult(String name, String idNumber);

        void showOcrBackResult(String s,String longTerm, String address);
    }
    interface Model extends BaseModel  {

        Flowable<BaseRespose<OcrRecognizeResponse>> ocrRecognize(String ocrType, String imgBase64);

        /**
         * openAccount and creditAwardApply take a request id, but the matching Presenter methods
         * do not, so the presenter supplies that id itself.
         */
        Flowable<BaseRespose<OpenAccountResponse>> openAccount(String reqId, Map<String, Object> map);

        Flowable<BaseRespose<MainAccountResponse>> getMainAccount();

        Flowable<BaseRespose<CreditAwardApplyResponse>> creditAwardApply(String reqId);

        Flowable<BaseRespose<LatestCreditAwardResponse>> getLatestCreditAward();

        Flowable<BaseRespose<String>> uploadAttachment(Map<String, Object> map);
    }
    abstract class Presenter extends BasePresenter<View,Model> {

        /**
         * ocrType is an int here but a String in Model.ocrRecognize, so the presenter has to
         * convert it before the call.
         */
        public abstract void ocrRequest(int ocrType, String imgBase64);

        public abstract void openAccountRequest(Map<String, Object> map);

        public abstract void getMainAccountRequest();

        public abstract void creditAwardApplyRequest();

        public abstract void getLatestCreditAwardRequest();

        public abstract void uploadIdCardRequest(Map<String, Object> map);

        /**
         * Takes the form's five fields as separate strings, not as a map like openAccountRequest.
         */
        public abstract void identification(String name, String idNumber,String issued,String usefulLife,String cardImage);

    }
}
