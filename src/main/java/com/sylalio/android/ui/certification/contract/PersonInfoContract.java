/*
 * Declares the personal-info step. The Presenter sends a parameter map to create credit award
 * info, and it uploads a device info string tied to a credit award number. Both Model calls return
 * a Flowable of BaseRespose of String, and the View gets each result as a String.
 */
package com.sylalio.android.ui.certification.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.api.BaseRespose;

import io.reactivex.Flowable;

import java.util.Map;

public interface PersonInfoContract {
    interface View extends BaseView {

        void showUploadResult(String s);

        void showUploadDeviceInfoResult(String s);
    }
    interface Model extends BaseModel  {

        Flowable<BaseRespose<String>> creatCreditAwardInfo(Map<String, Object> map);

        Flowable<BaseRespose<String>> uploadDeviceInfo(String creditAwardNo, String deviceInfo);
    }
    abstract class Presenter extends BasePresenter<View,Model> {

        public abstract void uploadPersonInfoRequest(Map<String, Object> map);

        public abstract void uploadDeviceInfoRequest(String creditAwardNo, String deviceInfo);
    }
}
