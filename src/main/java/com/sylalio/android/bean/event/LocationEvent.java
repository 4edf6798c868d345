/*
 * Location result holder with setters only; nothing here reads the values back, and unset values
 * stay 0.0 or null.
 */
package com.sylalio.android.bean.event;

/**
 * 定位结果事件（LocationManger 发出）
 */
public class LocationEvent {

    private double latitude;
    private double longitude;
    // 行政区划代码
    private String regionCode;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
}
