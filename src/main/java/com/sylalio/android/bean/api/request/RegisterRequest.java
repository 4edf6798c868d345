/*
 * Holds an account registration request with login name, phone, password, SMS code, secret code,
 * share code and an int source code, filled through setters only. The constants list the source
 * codes and a default channel code, for which this class has no field.
 */
package com.sylalio.android.bean.api.request;

/**
 * 注册请求
 */

public class RegisterRequest {

    /**
     * Source codes run 1 to 4, then jump to 9 for the other case.
     */
    public static final int SOURCE_CODE_PC = 1;
    public static final int SOURCE_CODE_IOS = 2;
    public static final int SOURCE_CODE_ANDROID = 3;
    public static final int SOURCE_CODE_WECHAT = 4;
    public static final int SOURCE_CODE_OTHER = 9;

    /**
     * 默认渠道号
     */
    public static final String DEFAULT_CHANNEL_CODE = "7d5563f495e525dedb0b69d4a53e6bf7";


    /**
     * loginName : string
     * msgCode : string
     * password : string
     * phone : string
     * secretCode : string
     * sourceCode : 0
     * shareCodeUsed : string
     */

    private String loginName;
    private String msgCode;
    private String password;
    private String phone;
    private String secretCode;
    /**
     * Unset, sourceCode reads 0, which matches none of the SOURCE_CODE constants.
     */
    private int sourceCode;
    private String shareCodeUsed;

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSecretCode(String secretCode) {
        this.secretCode = secretCode;
    }

    public void setSourceCode(int sourceCode) {
        this.sourceCode = sourceCode;
    }

    public void setShareCodeUsed(String shareCodeUsed) {
        this.shareCodeUsed = shareCodeUsed;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }
}
