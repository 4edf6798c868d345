/*
 * Plain holder for three strings about a device, its type, a token key and a location, read and
 * written through getters and setters that store values as given, with no checks or defaults
 * beyond null.
 */
package com.sylalio.android.bean;

/**
 * 设备信息对象
 */
public class DeviceInfo {
    /**
     * 设备类型
     */
    private String device;
    /**
     * 设备token信息
     */
    private String tokenKey;
    /**
     * 位置信息
     */
    private String location;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
