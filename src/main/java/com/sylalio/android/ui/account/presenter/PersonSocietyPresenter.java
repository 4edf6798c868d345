/*
 * Loads the contact list tied to a creditAwardNo from the model and hands it to the view as an
 * ArrayList. Failures are shown through showErrorMsg.
 */
package com.sylalio.android.ui.account.presenter;

import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.bean.api.response.ContactsInfoResponse;
import com.sylalio.android.ui.account.contract.PersonSocietyContract;

import java.util.ArrayList;

/**
 * Function：社会关系
 */

public class PersonSocietyPresenter extends PersonSocietyContract.Presenter {

    @Override
    public void queryCreditAwardContactsRequest(String creditAwardNo) {
        // The creditAwardNo goes to the model unchecked, and the result is typed as a list of
        // ContactsInfoResponse.
        rxManager.addSubscribe(mModel.queryCreditAwardContacts(creditAwardNo)
                .compose(RxSchedulers.io_main()).compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<ArrayList<ContactsInfoResponse>>(mContext, true) {
                    @Override
                    protected void _onNext(ArrayList<ContactsInfoResponse> contactsInfoResponse) {
                        // Only a null list is filtered out; an empty list still reaches the view,
                        // which must handle zero contacts.
                        if (contactsInfoResponse != null) {
                            mView.showQueryCreditAwardContacts(contactsInfoResponse);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failures are shown as the message text produced for this subscriber.
                        mView.showErrorMsg(message);
                    }
                }));
    }
}
