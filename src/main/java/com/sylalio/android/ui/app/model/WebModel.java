/*
 * Forwards the id and status, plus the common request parameters, to the release-host API's update
 * call and returns its Flowable for the presenter to compose.
 */
package com.sylalio.android.ui.app.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.ui.app.contract.WebContract;

import io.reactivex.Flowable;

public class WebModel implements WebContract.Model{

    @Override
    public Flowable<BaseRespose<Object>> updateUserInnerMessage(long id, int status) {

        return Api.getDefault(HostType.RELEASE).updateUserInnerMessage(ApiConstants.getCommonParams(""),id, status);

    }
}
