/*
 * Contract for listing the contacts tied to a credit award number. The Model returns a BaseRespose
 * wrapping an ArrayList of ContactsInfoResponse, and the View receives that list in
 * showQueryCreditAwardContacts. Both signatures name the concrete ArrayList, so implementations
 * cannot substitute another List type.
 */
package com.sylalio.android.ui.account.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.ContactsInfoResponse;

import io.reactivex.Flowable;

import java.util.ArrayList;

public interface PersonSocietyContract {
    interface View extends BaseView {
        void showQueryCreditAwardContacts(ArrayList<ContactsInfoResponse> data);
    }

    interface Model extends BaseModel {
        Flowable<BaseRespose<ArrayList<ContactsInfoResponse>>> queryCreditAwardContacts(String creditAwardNo);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void queryCreditAwardContactsRequest(String creditAwardNo);
    }

}
