/*
 * Runs the forgot-password screen. forgetPasswordRequest validates the phone number, the new
 * password, its confirmation and the SMS code with checkForget. It then sends the phone number,
 * the hashed password and the code to the model. getCodeRequest first checks the phone number with
 * checkShortMsg, then starts the countdown and requests a code of type MSG_TYPE_FORGET. Both flows
 * report results or server messages to mView, and both subscriptions are added to rxManager.
 */
package com.sylalio.android.ui.account.presenter;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.app.C;
import com.sylalio.android.ui.account.contract.ForgetPasswordContract;

/**
 * Function：忘记密码
 */

public class ForgetPasswordPresenter extends ForgetPasswordContract.Presenter {

    /**
     * 忘记密码
     */
    @Override
    public void forgetPasswordRequest(String phoneNumber, String password, String passwordAgain, String codeId) {
        // Returns quietly because checkForget has already shown the reason for failing.
        if (!checkForget(phoneNumber, password, passwordAgain, codeId)) {
            return;
        }
        // Only the SHA-256 hex digest of the MD5 hex digest is passed to the model, never the raw
        // password.
        String secret_password = EncryptUtils.encryptSHA256ToString(EncryptUtils.encryptMD5ToString(password)); //上传密码进行加密
        rxManager.addSubscribe(mModel.forgetPassword(phoneNumber, secret_password, codeId)
                .compose(RxSchedulers.io_main()).compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<String>(mContext, false) {
                    @Override
                    protected void _onNext(String data) {
                        // Success carries no data to the view; the returned string is dropped.
                        mView.showForgetPasswordResult();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * 获取验证码
     */
    @Override
    public void getCodeRequest(String phoneNumber) {
        // The phone number is validated before the countdown starts, so an empty or malformed
        // number starts neither the countdown nor a request.
        if (!checkShortMsg(phoneNumber)) {
            return;
        }
        // 开始倒计时
        mView.showCountDown();
        // The countdown is already running at this point, so if this request fails only the error
        // message reports it.
        rxManager.addSubscribe(mModel.getCode(phoneNumber, C.MSG_TYPE_FORGET)
                .compose(RxSchedulers.io_main()).compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<String>(mContext, false) {
                    @Override
                    protected void _onNext(String data) {
                        // A successful send reuses showErrorMsg to show the code-sent notice.
                        mView.showErrorMsg("验证码已发送");
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * 获取验证码的相关输入验证
     */
    private boolean checkShortMsg(String phoneNumber) {
        // An empty or null number is reported before the format check, which gives it its own
        // message.
        if (StringUtils.isEmpty(phoneNumber)) {
            mView.showErrorMsg("手机号不能为空");
            return false;
        }
        // RegexUtils.isMobileExact requires the whole string to match the library's mobile-number
        // pattern; partial matches fail.
        if (!RegexUtils.isMobileExact(phoneNumber)) {
            mView.showErrorMsg("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /**
     * 忘记密码的相关输入验证
     */
    private boolean checkForget(String phoneNumber, String password, String passwordAgain, String msgCode) {
        // Repeats checkShortMsg's two phone checks, so a bad number stops the reset even if the
        // code was requested earlier.
        if (StringUtils.isEmpty(phoneNumber)) {
            mView.showErrorMsg("手机号不能为空");
            return false;
        }
        if (!RegexUtils.isMobileExact(phoneNumber)) {
            mView.showErrorMsg("请输入正确的手机号码");
            return false;
        }
        if (StringUtils.isEmpty(password)) {
            mView.showErrorMsg("请输入密码");
            return false;
        }
        int passWordLength = password.length();
        // Lengths from 6 to 20 inclusive pass. For example, 21 characters fail here before the
        // passwords are compared.
        if (passWordLength < 6 || passWordLength > 20) {
            mView.showErrorMsg("请输入6-20位密码");
            return false;
        }
        // The comparison is exact and case-sensitive, so "Abc123" and "abc123" count as different.
        if (!password.equals(passwordAgain)) {
            mView.showErrorMsg("两次输入的密码不一致");
            return false;
        }
        // The code is only checked for being non-empty; its content is verified by the server.
        if (StringUtils.isEmpty(msgCode)) {
            mView.showErrorMsg("请输入验证码");
            return false;
        }
        return true;
    }

}
