/*
 * Read-only name and identity number of the main account; nothing here sets them, so missing
 * values stay null.
 */
package com.sylalio.android.bean.api.response;

import java.io.Serializable;

/**
 * 主账户信息返回bean
 */
public class MainAccountResponse implements Serializable {

    // 真实姓名
    private String realName;
    // 证件号
    private String credentialNo;

    public String getRealName() {
        return realName;
    }

    public String getCredentialNo() {
        return credentialNo;
    }
}
