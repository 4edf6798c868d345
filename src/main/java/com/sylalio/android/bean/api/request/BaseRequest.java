package com.sylalio.android.bean.api.request;

/**
 * 请求 bean 基类
 */
public class BaseRequest {
}
