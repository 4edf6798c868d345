/*
 * Holds the server and web page addresses the app uses, and builds the parameters sent with
 * requests. getHost maps a HostType value to a base address. getCommonParams reads the logged-in
 * user from AppManager and packs the app version, request id, token and user id into a map that
 * serves as the common form fields of ApiService calls.
 */
package com.sylalio.android.api;

import com.blankj.utilcode.util.AppUtils;
import com.orhanobut.logger.Logger;
import com.sylalio.android.manage.AppManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有host地址
 */
public class ApiConstants {

    /**
     * 预发环境
     */
    public static final String RELEASE_HOST = "https://cashloan-pre.loanapp.example/";//预发环境

    /**
     * 微信公众号地址
     */
    public static final String CONSUME_HOST = "http://wechat.payportal.example/weixin/weixinIndex";


    public static final String CONSUME_HELP_HOST = "http://wap.qidian.qq.com/ol/rest/view/2852153837_11056_1_1514971023";

    /**
     * 根据type 获取相对应的host
     *
     * @param type host类型
     * @return host地址，未知类型返回空串
     */
    public static String getHost(int type) {
        // Only HostType.RELEASE has a case. Any other value, for example 2, leaves host as the
        // empty string.
        String host = "";
        switch (type) {
            case HostType.RELEASE:
                host = RELEASE_HOST;
                break;
        }
        return host;
    }


    //----------------------------- 文件上传地址 -----------------------------

    public static final String FILE_HOST = "https://upload.loanapp.example";//   文件上传地址

    public static final String H5_HOST = " http://static.loanapp.example/cashloan/web/app/";


    public static final String BANK_LIST = H5_HOST + "view/mine/bankList.html";//   支持的银行列表

    public static final String CONSIGNATION = H5_HOST + "view/protocal/consignation.html";// 委托授权

    public static final String REGISTER = H5_HOST + "view/protocal/register.html";// 注册服务协议


    public static final String LOAN = H5_HOST + "view/protocal/loan.html";// 借款协议

    public static final String AUTHORIZATION = H5_HOST + "view/protocal/authorization.html";// 信息服务权

    public static final String CREDIT = H5_HOST + "view/protocal/credit.html";// 个人征信

    public static final String HELP_CENTER = H5_HOST + "view/mine/helpCenter.html";//   帮助中心


    /**
     * 获取公共参数
     *
     * @return 公共参数
     */
    public static Map<String, Object> getCommonParams(String requestId) {
        String token = "";
        long userId = 0;
        // With no user response, the map still carries all four keys, with token set to "" and
        // userId to 0, and an error is logged.
        if (AppManager.getInstance().getUserResponse() != null) {
            token = AppManager.getInstance().getUserResponse().getToken();
            userId = AppManager.getInstance().getUserResponse().getUserId();
        } else {
            Logger.e("UserResponse为空");
        }

        // 通用非空参数
        Map<String, Object> params = new HashMap<>(4);
        params.put("appVersion", AppUtils.getAppVersionName());
        params.put("reqId", requestId);
        params.put("token", token);
        params.put("userId", userId);

        Logger.d("获取公共参数");
        return params;
    }
}
