/*
 * Contract for fetching credential info for a credit award number.
 * Presenter.getCredentialInfoRequest takes the number, Model.getCredentialInfo requests it, and
 * the View receives the CredentialInfoResponse through showCredentialInfo.
 */
package com.sylalio.android.ui.account.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.CredentialInfoResponse;

import io.reactivex.Flowable;

public interface PersonIDCardContract {
    interface View extends BaseView {
        void showCredentialInfo(CredentialInfoResponse data);
    }

    interface Model extends BaseModel {
        Flowable<BaseRespose<CredentialInfoResponse>> getCredentialInfo(String creditAwardNo);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getCredentialInfoRequest(String creditAwardNo);
    }

}
