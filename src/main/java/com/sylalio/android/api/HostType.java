/*
 * Integer host types for ApiConstants.getHost, where only RELEASE (1) is mapped.
 */
package com.sylalio.android.api;

/**
 * host类型
 */
public class HostType {

    // 预发
    public static final int RELEASE = 1;
    public static final int TYPE_COUNT = 1;
}
