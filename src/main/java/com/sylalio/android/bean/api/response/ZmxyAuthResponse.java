/*
 * Holds only the address of the authorisation page to open.
 */
package com.sylalio.android.bean.api.response;

import java.io.Serializable;

/**
 * 芝麻信用授权返回bean
 */
public class ZmxyAuthResponse implements Serializable {

    // 授权页地址
    private String authUrl;

    public String getAuthUrl() {
        return authUrl;
    }
}
