/*
 * Provides the four backend calls of the repay flow as Flowables from the RELEASE host API: bank
 * card lookup, prepay, SMS sending and payment confirmation. The prepay result carries a repay
 * order number, and that number is the input that sendsms and confirmpay take.
 */
package com.sylalio.android.ui.loan.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.AccountBankCardResponse;
import com.sylalio.android.bean.api.response.LoanConfimpayResponse;
import com.sylalio.android.bean.api.response.LoanPrepayResponse;
import com.sylalio.android.bean.api.response.LoanSendsmsResponse;
import com.sylalio.android.ui.loan.contract.LoanRepayContract;

import io.reactivex.Flowable;

/**
 * @desc : 还款请求model实现
 */
public class LoanRepayModel implements LoanRepayContract.Model {


    @Override
    public Flowable<BaseRespose<AccountBankCardResponse>> getAccountBankCard() {
        // This call takes no arguments beyond the common parameters, which get an empty request
        // id.
        return Api.getDefault(HostType.RELEASE).
                getAccountBankCard(ApiConstants.getCommonParams(""));
    }

    @Override
    public Flowable<BaseRespose<LoanPrepayResponse>> prepay(String reqId, String loanOrderNo, int termNo) {
        // reqId comes from the presenter and fills the common parameters; loanOrderNo and termNo
        // select what is being prepaid.
        return Api.getDefault(HostType.RELEASE).
                prepay(ApiConstants.getCommonParams(reqId), loanOrderNo, termNo);
    }

    @Override
    public Flowable<BaseRespose<LoanConfimpayResponse>> confirmpay(String reqId, String repayOrderNo, String smsCode) {
        // This call uses its own presenter-generated reqId, separate from the prepay one, along
        // with the SMS code the user entered.
        return Api.getDefault(HostType.RELEASE).
                confirmpay(ApiConstants.getCommonParams(reqId), repayOrderNo, smsCode);
    }

    @Override
    public Flowable<BaseRespose<LoanSendsmsResponse>> sendsms(String repayOrderNo) {

        // Only this call and the card lookup in the repay flow send an empty request id.
        return Api.getDefault(HostType.RELEASE).
                sendsms(ApiConstants.getCommonParams(""), repayOrderNo);
    }



}
