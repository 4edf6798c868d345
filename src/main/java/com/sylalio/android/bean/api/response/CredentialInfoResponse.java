/*
 * Read-only identity-card data: two image paths plus the text fields read from the card. Every
 * value is a String, the expiry date included, so no date parsing happens here. Absent fields stay
 * null.
 */
package com.sylalio.android.bean.api.response;

import java.io.Serializable;

/**
 * 身份证信息返回bean
 */
public class CredentialInfoResponse implements Serializable {

    // 身份证正面图片路径
    private String credentialFrontUrl;
    // 身份证反面图片路径
    private String credentialBackUrl;
    // 姓名
    private String realName;
    // 身份证号
    private String credentialNo;
    // 签发机关
    private String credentialDepartment;
    // 有效期
    private String credentialExpireDate;

    public String getCredentialFrontUrl() {
        return credentialFrontUrl;
    }

    public String getCredentialBackUrl() {
        return credentialBackUrl;
    }

    public String getRealName() {
        return realName;
    }

    public String getCredentialNo() {
        return credentialNo;
    }

    public String getCredentialDepartment() {
        return credentialDepartment;
    }

    /**
     * Returned as received; parse it before comparing or reformatting it.
     */
    public String getCredentialExpireDate() {
        return credentialExpireDate;
    }
}
