/*
 * Contract for loading a bank card record. The request takes no arguments, so nothing here selects
 * which account is queried. The View receives the AccountBankCardResponse through
 * showAccountBankCardResult.
 */
package com.sylalio.android.ui.account.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.AccountBankCardResponse;

import io.reactivex.Flowable;

public interface PersonBankCardContract {
    interface View extends BaseView {
        void showAccountBankCardResult(AccountBankCardResponse data);
    }

    interface Model extends BaseModel {
        Flowable<BaseRespose<AccountBankCardResponse>> getAccountBankCard();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * No parameters, matching Model.getAccountBankCard.
         */
        public abstract void getAccountBankCardRequest();
    }

}
