/*
 * Model for changing a password. Each method returns the Api service's Flowable as is, adding no
 * threading, retry or error handling of its own, so those are left to whoever subscribes.
 */
package com.sylalio.android.ui.account.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.ui.account.contract.FixPasswordContract;

import io.reactivex.Flowable;

/**
 * Thin wrapper: each call goes to Api.getDefault(HostType.RELEASE) with common params built from "".
 */
public class FixPasswordModel implements FixPasswordContract.Model {
    @Override
    public Flowable<BaseRespose<String>> getCode(String phone, int type) {
        // phone and type are forwarded unchanged after the common parameters, so the type the
        // presenter picks goes straight to the service.
        return Api.getDefault(HostType.RELEASE)
                .getCode(ApiConstants.getCommonParams(""), phone, type);
    }

    @Override
    public Flowable<BaseRespose<String>> alterPassword(String phone, String password, String msgCode) {
        // The contract's alterPassword maps onto the service method alterPasswd, with the
        // arguments kept in order: phone, password, msgCode.
        return Api.getDefault(HostType.RELEASE)
                .alterPasswd(ApiConstants.getCommonParams(""), phone, password, msgCode);
    }
}
