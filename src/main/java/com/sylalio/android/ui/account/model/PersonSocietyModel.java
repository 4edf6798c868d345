/*
 * Model for a credit award's contacts. It passes creditAwardNo to the Api service after the common
 * parameters and returns the Flowable, whose body is an ArrayList of ContactsInfoResponse as the
 * contract requires.
 */
package com.sylalio.android.ui.account.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.ContactsInfoResponse;
import com.sylalio.android.ui.account.contract.PersonSocietyContract;

import io.reactivex.Flowable;

import java.util.ArrayList;

public class PersonSocietyModel implements PersonSocietyContract.Model {
    @Override
    public Flowable<BaseRespose<ArrayList<ContactsInfoResponse>>> queryCreditAwardContacts(String creditAwardNo) {
        return Api.getDefault(HostType.RELEASE)
                       .queryCreditAwardContacts(ApiConstants.getCommonParams(""), creditAwardNo);
    }
}
