/*
 * Model for login. It returns the Api service's login Flowable directly, passing mobile, password,
 * sysId, platform and loginPlace after the common parameters, in the order received.
 */
package com.sylalio.android.ui.account.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.UserResponse;
import com.sylalio.android.ui.account.contract.LoginContract;

import io.reactivex.Flowable;

public class LoginModel implements LoginContract.Model {
    @Override
    public Flowable<BaseRespose<UserResponse>> login(String mobile, String password, String sysId, int platform, String loginPlace) {
        // No argument is checked or altered here, so null or empty values go to the service as
        // given.
        return Api.getDefault(HostType.RELEASE)
                       .login(ApiConstants.getCommonParams(""), mobile, password, sysId, platform, loginPlace);
    }
}
