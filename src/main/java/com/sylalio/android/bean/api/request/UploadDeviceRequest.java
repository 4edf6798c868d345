/*
 * Holds a device information upload: a creditAwardNo and the device details as one string, with
 * getters and setters that pass values through unchanged.
 */
package com.sylalio.android.bean.api.request;

/**
 * 上传设备信息实体类
 */

public class UploadDeviceRequest extends BaseRequest {
    /**
     * creditAwardNo : string
     * deviceInfo : string
     */
    private String creditAwardNo;
    private String deviceInfo;
    public String getCreditAwardNo() {
        return creditAwardNo;
    }
    public void setCreditAwardNo(String creditAwardNo) {
        this.creditAwardNo = creditAwardNo;
    }
    public String getDeviceInfo() {
        return deviceInfo;
    }
    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
