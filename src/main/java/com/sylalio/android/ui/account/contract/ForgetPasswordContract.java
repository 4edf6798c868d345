/*
 * MVP contract for resetting a forgotten password. The Presenter calls the Model's code and reset
 * requests, and the View reacts through showCountDown and showForgetPasswordResult.
 */
package com.sylalio.android.ui.account.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.api.BaseRespose;

import io.reactivex.Flowable;

public interface ForgetPasswordContract {
    interface View extends BaseView {
        void showCountDown();

        void showForgetPasswordResult();
    }

    interface Model extends BaseModel {
        Flowable<BaseRespose<String>> getCode(String phone, int type);

        Flowable<BaseRespose<String>> forgetPassword(String phone, String password, String msgCode);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Only the phone number comes in here, while Model.getCode also takes a type, so the
         * implementation supplies that int.
         */
        public abstract void getCodeRequest(String phone);

        /**
         * confirmPwd is not part of Model.forgetPassword, which receives phone, password and
         * msgCode only.
         */
        public abstract void forgetPasswordRequest(String phone, String password, String confirmPwd , String msgCode);
    }

}
