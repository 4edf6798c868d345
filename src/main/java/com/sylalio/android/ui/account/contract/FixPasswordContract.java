/*
 * MVP contract for changing a password. The Presenter takes the user's input, calls the Model's
 * two Flowable requests, and reports back through the View's countdown and result callbacks.
 */
package com.sylalio.android.ui.account.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.api.BaseRespose;

import io.reactivex.Flowable;

public interface FixPasswordContract {
    interface View extends BaseView {
        void showCountDown();

        void showAlterPasswordResult();
    }

    interface Model extends BaseModel {
        Flowable<BaseRespose<String>> getCode(String phone, int type);

        Flowable<BaseRespose<String>> alterPassword(String phone, String password, String msgCode);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Takes only the phone number, while Model.getCode also needs a type, so the presenter
         * implementation picks the type value.
         */
        public abstract void getCodeRequest(String phone);

        /**
         * confirmPwd has no counterpart in Model.alterPassword, which takes only phone, password
         * and msgCode.
         */
        public abstract void alterPasswordRequest(String phone, String password, String confirmPwd , String msgCode);
    }

}
