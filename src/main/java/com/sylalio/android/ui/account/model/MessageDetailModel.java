/*
 * Model that sends an inner message's id and isRead flag to the Api service and returns its
 * Flowable, carrying the untyped Object body the contract declares.
 */
package com.sylalio.android.ui.account.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.ui.account.contract.MessageDetailContract;

import io.reactivex.Flowable;

public class MessageDetailModel implements MessageDetailContract.Model {
    @Override
    public Flowable<BaseRespose<Object>> updateUserInnerMessage(long id, int isRead) {
        return Api.getDefault(HostType.RELEASE)
                .updateUserInnerMessage(ApiConstants.getCommonParams(""), id, isRead);
    }
}
