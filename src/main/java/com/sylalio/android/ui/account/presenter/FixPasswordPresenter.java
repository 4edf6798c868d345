/*
 * Runs the change-password screen. alterPasswordRequest checks the new password, its confirmation
 * and the SMS code with checkFix. It then hashes the password, sends it to the model with the
 * phone number, and shows either the success result or the server's message. getCodeRequest starts
 * the view's countdown and asks the model for a code of type MSG_TYPE_FIX. Every request is added
 * to rxManager, and its callbacks report back only through mView.
 */
package com.sylalio.android.ui.account.presenter;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.app.C;
import com.sylalio.android.ui.account.contract.FixPasswordContract;

/**
 * Function：修改密码
 */

public class FixPasswordPresenter extends FixPasswordContract.Presenter {

    /**
     * 修改密码
     */
    @Override
    public void alterPasswordRequest(String phoneNumber, String password,
                                     String passwordAgain, String codeId) {
        // Stops at the first failed check. checkFix has already shown its message, so no request
        // goes out.
        if (!checkFix(password, passwordAgain, codeId)) {
            return;
        }
        // The model gets the SHA-256 hex digest of the password's MD5 hex digest, not the text the
        // user typed.
        String secretPassword = EncryptUtils.encryptSHA256ToString(EncryptUtils.encryptMD5ToString(password)); //上传密码进行加密
        rxManager.addSubscribe(mModel.alterPassword(phoneNumber, secretPassword, codeId)
                .compose(RxSchedulers.io_main()).compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<String>(mContext, false) {
                    @Override
                    protected void _onNext(String data) {
                        // The response string is ignored; only success is signalled to the view.
                        mView.showAlterPasswordResult();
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
        // 开始倒计时
        mView.showCountDown();
        // The countdown has already started, so it keeps running even when this request fails and
        // the error message is shown. The phone number goes out without any format check in this
        // class.
        rxManager.addSubscribe(mModel.getCode(phoneNumber, C.MSG_TYPE_FIX)
                .compose(RxSchedulers.io_main()).compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<String>(mContext, false) {
                    @Override
                    protected void _onNext(String data) {
                        // A successful send is shown through showErrorMsg as a notice saying the
                        // code was sent.
                        mView.showErrorMsg("验证码已发送");
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * 修改密码的相关输入验证
     */
    private boolean checkFix(String password, String passwordAgain, String msgCode) {
        // Checks run in a fixed order and only the first failure is shown. For example, with
        // "abc12" the length check fails (5 < 6) before the two entries are compared.
        if (StringUtils.isEmpty(password)) {
            mView.showErrorMsg("请输入密码");
            return false;
        }
        int passWordLength = password.length();
        // Both bounds are inclusive: 6 and 20 characters pass, while 5 and 21 fail.
        if (passWordLength < 6 || passWordLength > 20) {
            mView.showErrorMsg("请输入6-20位密码");
            return false;
        }
        // The match must be exact. A null passwordAgain gives false here.
        if (!password.equals(passwordAgain)) {
            mView.showErrorMsg("两次输入的密码不一致");
            return false;
        }
        if (StringUtils.isEmpty(msgCode)) {
            mView.showErrorMsg("请输入验证码");
            return false;
        }
        return true;
    }

}
