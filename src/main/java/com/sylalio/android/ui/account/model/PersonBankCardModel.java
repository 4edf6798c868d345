/*
 * Model for the bank card lookup. The service call receives only the common parameters, since the
 * contract's method takes no arguments, and the Flowable is returned directly.
 */
package com.sylalio.android.ui.account.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.AccountBankCardResponse;
import com.sylalio.android.ui.account.contract.PersonBankCardContract;

import io.reactivex.Flowable;

public class PersonBankCardModel implements PersonBankCardContract.Model {

    @Override
    public Flowable<BaseRespose<AccountBankCardResponse>> getAccountBankCard() {
        return Api.getDefault(HostType.RELEASE)
                       .getAccountBankCard(ApiConstants.getCommonParams(""));
    }
}
