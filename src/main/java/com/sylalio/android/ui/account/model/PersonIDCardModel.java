/*
 * Model that asks the Api service for credential info keyed by creditAwardNo and returns the
 * Flowable directly. The number is passed as given, with no check for null or empty.
 */
package com.sylalio.android.ui.account.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.CredentialInfoResponse;
import com.sylalio.android.ui.account.contract.PersonIDCardContract;

import io.reactivex.Flowable;

public class PersonIDCardModel implements PersonIDCardContract.Model {
    @Override
    public Flowable<BaseRespose<CredentialInfoResponse>> getCredentialInfo(String creditAwardNo) {
        return Api.getDefault(HostType.RELEASE)
                       .getCredentialInfo(ApiConstants.getCommonParams(""), creditAwardNo);
    }
}
