/*
 * Model for registration and code requests. Unlike the other models here, register builds its
 * common parameters from the caller's reqId. getCode uses the same fixed argument as the other
 * models.
 */
package com.sylalio.android.ui.account.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.ui.account.contract.RegisterContract;

import io.reactivex.Flowable;

import java.util.Map;

public class RegisterModel implements RegisterContract.Model {
    @Override
    public Flowable<BaseRespose<String>> register(String reqId, Map<String, Object> params) {
        // The params map goes through as is, so its keys and values are entirely the caller's
        // responsibility.
        return Api.getDefault(HostType.RELEASE)
                       .register(ApiConstants.getCommonParams(reqId), params);
    }

    @Override
    public Flowable<BaseRespose<String>> getCode(String phone, int type) {
        // Identical in form to the code requests in the password models: phone and type follow the
        // common parameters.
        return Api.getDefault(HostType.RELEASE)
                         .getCode(ApiConstants.getCommonParams(""), phone, type);
    }
}
