/*
 * Fetches the credential information for a creditAwardNo from the model. It shows a non-null
 * result in the view, or shows the error message on failure. The number is forwarded unchecked.
 */
package com.sylalio.android.ui.account.presenter;

import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.bean.api.response.CredentialInfoResponse;
import com.sylalio.android.ui.account.contract.PersonIDCardContract;

/**
 * Function：我的证件
 */

public class PersonIDCardPresenter extends PersonIDCardContract.Presenter {
    /**
     * 获取证件信息根据借款编号
     */
    @Override
    public void getCredentialInfoRequest(String creditAwardNo) {
        rxManager.addSubscribe(mModel.getCredentialInfo(creditAwardNo)
                .compose(RxSchedulers.io_main()).compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<CredentialInfoResponse>(mContext, true) {
                    @Override
                    protected void _onNext(CredentialInfoResponse credentialInfoResponse) {
                        // A null result is skipped, so the view receives nothing on that path, not
                        // even an error.
                        if (credentialInfoResponse != null) {
                            mView.showCredentialInfo(credentialInfoResponse);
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
