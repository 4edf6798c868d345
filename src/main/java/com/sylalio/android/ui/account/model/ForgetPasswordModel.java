/*
 * Model for resetting a forgotten password. Both methods hand back the Api service's Flowable
 * directly and do no validation, so null or empty arguments reach the service as given.
 */
package com.sylalio.android.ui.account.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.ui.account.contract.ForgetPasswordContract;

import io.reactivex.Flowable;

/**
 * Thin wrapper over Api.getDefault(HostType.RELEASE). Common params are built from "" for every call.
 */
public class ForgetPasswordModel implements ForgetPasswordContract.Model {
    @Override
    public Flowable<BaseRespose<String>> getCode(String phone, int type) {
        // Same request as FixPasswordModel.getCode: phone and type pass through in order after the
        // common parameters.
        return Api.getDefault(HostType.RELEASE)
                         .getCode(ApiConstants.getCommonParams(""), phone, type);
    }

    @Override
    public Flowable<BaseRespose<String>> forgetPassword(String phone, String password, String msgCode) {
        // The contract's forgetPassword maps onto the service method forgetPasswd, keeping phone,
        // password and msgCode in that order.
        return Api.getDefault(HostType.RELEASE)
                       .forgetPasswd(ApiConstants.getCommonParams(""), phone, password, msgCode);
    }
}
