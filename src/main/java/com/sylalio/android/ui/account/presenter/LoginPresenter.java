/*
 * Handles login. onStart caches the device id from AppManager, and loginRequest validates the
 * phone number and password with checkLogin. It then sends the number, the hashed password and the
 * cached device id to the model. On a non-null response it records the user with AppManager before
 * handing the response to the view; failures go to showErrorMsg.
 */
package com.sylalio.android.ui.account.presenter;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.bean.api.response.UserResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.account.contract.LoginContract;

/**
 * Function：登录
 */

public class LoginPresenter extends LoginContract.Presenter {

    /**
     * Stays null until onStart finds a non-empty id in AppManager. Until then it is sent as null.
     */
    private String deviceId; //设备号

    @Override
    public void onStart() {
        super.onStart();
        // Only overwritten when the manager has a non-empty id. Otherwise the value from an
        // earlier onStart is kept.
        if (!StringUtils.isEmpty(AppManager.getInstance().getDeviceId()))
            deviceId = AppManager.getInstance().getDeviceId();
    }

    /**
     * 用户登录
     */
    @Override
    public void loginRequest(String phoneNumber, String password) {
        if (!checkLogin(phoneNumber, password)) {
            return;
        }
        // The server receives the SHA-256 hex digest of the MD5 hex digest, not the typed
        // password.
        String secretPassword = EncryptUtils.encryptSHA256ToString(EncryptUtils.encryptMD5ToString(password)); //上传密码进行加密
        rxManager.addSubscribe(mModel.login(phoneNumber, secretPassword, deviceId,
                3, "")
                .compose(RxSchedulers.io_main()).compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<UserResponse>(mContext, true) {
                    @Override
                    protected void _onNext(UserResponse userResponse) {
                        // A null response is ignored. Otherwise loginSuccess runs first, so
                        // app-wide login state is updated before the view reacts.
                        if (userResponse != null) {
                            AppManager.getInstance().loginSuccess(userResponse);
                            mView.showLoginResult(userResponse);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * 用户登录相关输入验证
     */
    private boolean checkLogin(String phoneNumber, String password) {
        if (StringUtils.isEmpty(phoneNumber)) {
            mView.showErrorMsg("手机号不能为空");
            return false;
        }
        // The error text here is worded differently from the other account presenters'
        // phone-number message.
        if (!RegexUtils.isMobileExact(phoneNumber)) {
            mView.showErrorMsg("请输入正确手机号");
            return false;
        }
        // Login only requires a non-empty password; the 6–20 length rule of the other screens is
        // not applied.
        if (StringUtils.isEmpty(password)) {
            mView.showErrorMsg("密码不能为空");
            return false;
        }
        return true;
    }

}
