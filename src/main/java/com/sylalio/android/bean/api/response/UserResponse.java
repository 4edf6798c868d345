/*
 * Login result with the token and ids; the fixed serialVersionUID keeps a cached copy readable
 * after compatible changes to the class.
 */
package com.sylalio.android.bean.api.response;

import java.io.Serializable;

/**
 * 登录返回bean（存入 ACache）
 */
public class UserResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    // 登录令牌
    private String token;
    // 用户id
    private long userId;
    // 账户id
    private long accountId;
    // 手机号
    private String phone;

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
    }

    public long getAccountId() {
        return accountId;
    }

    public String getPhone() {
        return phone;
    }
}
