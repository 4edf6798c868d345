/*
 * Campaign picture: reqUrl is the image to load and directUrl the page opened on tap; either may
 * be null.
 */
package com.sylalio.android.bean.api.response;

import java.io.Serializable;

/**
 * 活动图片返回bean
 */
public class PictureResponse implements Serializable {

    // 图片名称
    private String picName;
    // 图片地址
    private String reqUrl;
    // 点击跳转地址
    private String directUrl;

    public String getPicName() {
        return picName;
    }

    public String getReqUrl() {
        return reqUrl;
    }

    public String getDirectUrl() {
        return directUrl;
    }
}
