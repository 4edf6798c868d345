/*
 * Contract for login. Presenter.loginRequest takes a mobile number and password, the Model's login
 * returns a BaseRespose wrapping UserResponse, and the View receives that UserResponse through
 * showLoginResult.
 */
package com.sylalio.android.ui.account.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.UserResponse;

import io.reactivex.Flowable;

public interface LoginContract {

    interface View extends BaseView {
        void showLoginResult(UserResponse data);
    }

    interface Model extends BaseModel {
        Flowable<BaseRespose<UserResponse>> login(String mobile, String password, String sysId, int platform, String loginPlace);
    }

    abstract class Presenter extends BasePresenter<LoginContract.View, LoginContract.Model> {

        /**
         * Model.login also needs sysId, platform and loginPlace, so the presenter implementation
         * supplies those three values itself.
         */
        public abstract void loginRequest(String mobile, String password);
    }

}
