/*
 * Declares the liveness step's View, Model and Presenter. A face image is sent as Base64 for
 * recognition with a compare type, and attachments are uploaded from a parameter map. Both Model
 * calls return a Flowable of BaseRespose of String, and each result reaches the View as a String.
 */
package com.sylalio.android.ui.certification.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.api.BaseRespose;

import io.reactivex.Flowable;

import java.util.Map;

public interface LivenessContract {
    interface View extends BaseView {

        void showFaceRecognizeResult(String hint);


        void showUpLoadFaceResult(String s);
    }
    interface Model extends BaseModel  {

        Flowable<BaseRespose<String>> faceRecognize(String creditAwardNo, String base64, int faceCompareType);

        Flowable<BaseRespose<String>> uploadAttachment(Map<String, Object> map);
    }
    abstract class Presenter extends BasePresenter<View,Model> {

        public abstract void faceRecognizeRequest(String creditAwardNo, String faceBase64, int faceCompareType);

        public abstract void uploadFaceRequest(Map<String, Object> map);
    }
}
