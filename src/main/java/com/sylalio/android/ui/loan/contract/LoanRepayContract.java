/*
 * Repayment flow contract. prepay, for a loan order and term, leads to a repay order number.
 * sendsms and confirmation each take a repayOrderNo, which is the value showPrepayResult delivers.
 * A separate call fetches the account bank card.
 */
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
     * The model's prepay takes a reqId that prepayRequest does not, so the presenter has to hold
     * it. Likewise confimpayRequest takes (repayOrderNo, smsCode), but confirmpay takes
     * (reqId, repayOrderNo, smsCode).
     */
    interface Model extends BaseModel {
        Flowable<BaseRespose<LoanPrepayResponse>> prepay(String reqId, String loanOrderNo, int termNo);

        Flowable<BaseRespose<AccountBankCardResponse>> getAccountBankCard();

        /**
         * This sends the SMS for one repay order. Its smsCode is later passed to confirmpay for
         * the same order.
         */
        Flowable<BaseRespose<LoanSendsmsResponse>> sendsms(String repayOrderNo);

        Flowable<BaseRespose<LoanConfimpayResponse>> confirmpay(String reqId, String repayOrderNo, String smsCode);
    }

    interface View extends BaseView {

        void showAccountBankCardResult(AccountBankCardResponse data);
        void showPrepayResult(String repayOrderNo);
        void showConfimpayResult(String repayOrderNo);
        void showSendsmsResult(String repayOrderNo);
        /**
         * This takes no argument, so the view decides the countdown's length and content.
         */
        void showCountDown();
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void prepayRequest(String loanOrderNo, int termNo);
        /**
         * It shares its name and parameter with the model's sendsms, but returns nothing; the
         * outcome reaches the view through showSendsmsResult.
         */
        public abstract void sendsms(String repayOrderNo);
        public abstract void confimpayRequest(String repayOrderNo, String smsCode);
        public abstract void getAccountBankCardRequest();
    }
}
