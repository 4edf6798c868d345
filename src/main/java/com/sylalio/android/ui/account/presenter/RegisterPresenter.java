/*
 * Runs registration. onStart builds a request serial number, reqId, from the current time and a
 * five-digit random number. registerRequest validates the inputs with checkRegister, then sends
 * reqId together with the map from getParams, which holds the hashed password. getCodeRequest
 * validates the phone number, starts the countdown and requests a code of type MSG_TYPE_REGISTER.
 * reqId is shared state: every registerRequest reuses the value from the last onStart, and it is
 * null if onStart has not run.
 */
package com.sylalio.android.ui.account.presenter;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.orhanobut.logger.Logger;
import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.app.C;
import com.sylalio.android.bean.api.request.RegisterRequest;
import com.sylalio.android.ui.account.contract.RegisterContract;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Function：注册
 */

public class RegisterPresenter extends RegisterContract.Presenter {

    /**
     * Set only in onStart, so repeated register attempts on the same start share one serial
     * number.
     */
    private String reqId; //请求流水号
    /**
     * Always in 10000–99999 once onStart has run, so it adds exactly five digits to reqId.
     */
    private int rannum;

    @Override
    public void onStart() {
        super.onStart();
        // 请求流水号：当前时间戳拼接五位随机数
        Random random = new Random();
        // nextDouble is in [0, 1), so the product is in [0, 90000) and truncates to 0–89999;
        // adding 10000 gives 10000–99999. For example, 0.5 gives 45000 + 10000 = 55000.
        rannum = (int) (random.nextDouble() * (99999 - 10000 + 1)) + 10000;
        // The leading "" makes both + operators join strings rather than add numbers. For example,
        // millis 1234567890123 and 55000 give "123456789012355000".
        reqId = "" + System.currentTimeMillis() + rannum;
        Logger.d("当前生成reqId:" + reqId);
    }

    /**
     * 注册
     */
    @Override
    public void registerRequest(String phoneNumber, String password, String msgCode, boolean isCheckArgeement) {
        // checkRegister has already shown the first failing reason, so nothing is sent.
        if (!checkRegister(phoneNumber, password, msgCode, isCheckArgeement)) {
            return;
        }
        // getParams is built at call time from the current inputs, while reqId comes from the last
        // onStart.
        rxManager.addSubscribe(mModel.register(reqId, getParams(phoneNumber, password, msgCode))
                .compose(RxSchedulers.io_main()).compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<String>(mContext, false) {
                    @Override
                    protected void _onNext(String data) {
                        // Success carries no data to the view; the returned string is dropped.
                        mView.showRegisterResult();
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
        // The phone number is validated first, so an invalid number starts no countdown.
        if (!checkShortMsg(phoneNumber)) {
            return;
        }
        // 开始倒计时
        mView.showCountDown();
        // The countdown is already running, so a failed request only shows its error message.
        rxManager.addSubscribe(mModel.getCode(phoneNumber, C.MSG_TYPE_REGISTER)
                .compose(RxSchedulers.io_main()).compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<String>(mContext, false) {
                    @Override
                    protected void _onNext(String data) {
                        // A successful send is shown as a notice through showErrorMsg.
                        mView.showErrorMsg("验证码已发送");
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * 请求注册参数集
     */
    public Map<String, Object> getParams(String phoneNumber, String password, String msgCode) {
        // 上传密码进行加密
        String secret_password = EncryptUtils.encryptSHA256ToString(EncryptUtils.encryptMD5ToString(password));
        // The map holds seven request fields. loginName and shareCodeUsed are always sent as empty
        // strings.
        Map<String, Object> map = new HashMap<>(8);
        map.put("loginName", ""); //登录名
        map.put("phone", phoneNumber); //手机号
        map.put("secretCode", "YOUR_SECRET_CODE"); //校验码
        map.put("sourceCode", RegisterRequest.SOURCE_CODE_ANDROID); //来源编码
        map.put("shareCodeUsed", ""); //使用的推荐码
        // Only the SHA-256 hex digest of the MD5 hex digest is put in the map, never the raw
        // password.
        map.put("password", secret_password); //密码
        map.put("msgCode", msgCode); //短信验证码
        return map;
    }

    /**
     * 获取验证码的相关输入验证
     */
    private boolean checkShortMsg(String phoneNumber) {
        // An empty or null number gets its own message before the format check runs.
        if (StringUtils.isEmpty(phoneNumber)) {
            mView.showErrorMsg("手机号不能为空");
            return false;
        }
        // RegexUtils.isMobileExact requires the whole string to match the library's mobile-number
        // pattern.
        if (!RegexUtils.isMobileExact(phoneNumber)) {
            mView.showErrorMsg("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /**
     * 注册相关输入验证
     */
    private boolean checkRegister(String phoneNumber, String password, String msgCode, boolean isCheckArgeement) {
        // Checks run in a fixed order, and only the first failure is shown to the user.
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
        // Both bounds are inclusive: 6 and 20 characters pass, while 5 and 21 fail.
        if (passWordLength < 6 || passWordLength > 20) {
            mView.showErrorMsg("请输入6-20位密码");
            return false;
        }
        // There is no confirmation-password comparison here, unlike the reset screens; only the
        // SMS code's presence is checked.
        if (StringUtils.isEmpty(msgCode)) {
            mView.showErrorMsg("请输入验证码");
            return false;
        }
        // The agreement is checked last, so this message appears only once every input field is
        // valid.
        if (!isCheckArgeement) {
            mView.showErrorMsg("请阅读并同意协议");
            return false;
        }
        return true;
    }

}
