package com.sylalio.android.ui.loan.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.AccountBankCardResponse;
import com.sylalio.android.bean.api.response.LoanConfimpayResponse;
import com.sylalio.android.bean.api.response.LoanPrepayResponse;
import com.sylalio.android.bean.api.response.LoanSendsmsResponse;

import io.reactivex.Flowable;

public interface LoanRepayContract {

    /**
     * The model's prepay takes a loanId that prepayRequest does not, so the presenter has to hold
     * it. Check argument order: confimpayRequest takes (code, payCardId), but confirmpay takes
     * (payCardId, phone, smsCode).
     */
    interface Model extends BaseModel {
        Flowable<BaseRespose<LoanPrepayResponse>> prepay(String planNo, String loanId, int term);

        Flowable<BaseRespose<AccountBankCardResponse>> getAccountBankCard();

        Flowable<BaseRespose<LoanSendsmsResponse>> sendsms(String phone);

        Flowable<BaseRespose<LoanConfimpayResponse>> confirmpay(String payCardId, String phone, String smsCode);
    }

    interface View extends BaseView {

        void showAccountBankCardResult(AccountBankCardResponse data);
        void showPrepayResult(String money);
        void showConfimpayResult(String money);
        void showSendsmsResult(String resultS);
        void showCountDown();
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void prepayRequest(String planNo, int term);
        public abstract void sendsms(String phone);
        public abstract void confimpayRequest(String code, String payCardId);
        public abstract void getAccountBankCardRequest();
    }
}
