/*
 * Network source for the account page's presenter: logout and the message count, each returned as
 * the API's Flowable without subscribing.
 */
package com.sylalio.android.ui.main.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.MessageCountResponse;
import com.sylalio.android.ui.main.contract.MineContract;

import io.reactivex.Flowable;

/**
 * Both requests use the Api.getDefault(HostType.RELEASE) client with common params built the same way.
 */
public class MineModel implements MineContract.Model {

    @Override
    public Flowable<BaseRespose<String>> logout() {
        return Api.getDefault(HostType.RELEASE).logout(ApiConstants.getCommonParams(""));
    }

    @Override
    public Flowable<BaseRespose<MessageCountResponse>> messageCount(int isRead) {
        // isRead is sent unchanged as the second argument, and the MessageCountResponse it yields
        // is what MineFragment.showMessageCount uses to switch the title bar icon.
        return Api.getDefault(HostType.RELEASE).messageCount(ApiConstants.getCommonParams(""),isRead);
    }
}
