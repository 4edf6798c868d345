/*
 * Fetches the account's bank-card information from the model with no arguments. It shows a
 * non-null result in the view, or shows the error message on failure.
 */
package com.sylalio.android.ui.account.presenter;

import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.bean.api.response.AccountBankCardResponse;
import com.sylalio.android.ui.account.contract.PersonBankCardContract;

/**
 * Function：银行卡信息
 */

public class PersonBankCardPresenter extends PersonBankCardContract.Presenter {
    /**
     * 获取银行卡信息
     */
    @Override
    public void getAccountBankCardRequest() {
        rxManager.addSubscribe(mModel.getAccountBankCard()
                .compose(RxSchedulers.io_main()).compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<AccountBankCardResponse>(mContext, false) {
                    @Override
                    protected void _onNext(AccountBankCardResponse accountBankCardResponse) {
                        // A null response is skipped, so the view keeps what it had and gets no
                        // error either.
                        if (accountBankCardResponse != null) {
                            mView.showAccountBankCardResult(accountBankCardResponse);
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
