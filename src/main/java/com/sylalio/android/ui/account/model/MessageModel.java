/*
 * Model for the message list. It forwards pageNum and pageSize to the Api service's messageCenter
 * after the common parameters and returns the resulting Flowable without adding any paging logic
 * of its own.
 */
package com.sylalio.android.ui.account.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.MessageCenterResponse;
import com.sylalio.android.ui.account.contract.MessageContract;

import io.reactivex.Flowable;

public class MessageModel implements MessageContract.Model {
    @Override
    public Flowable<BaseRespose<MessageCenterResponse>> messageCenter(int pageNum, int pageSize) {
        return Api.getDefault(HostType.RELEASE)
                       .messageCenter(ApiConstants.getCommonParams(""), pageNum, pageSize);
    }
}
