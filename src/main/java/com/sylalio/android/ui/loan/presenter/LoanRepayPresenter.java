/*
 * Drives the repay flow: the bank card lookup, prepay, SMS sending and payment confirmation, each
 * one an RxSubscriber chain registered with rxManager. onStart generates two separate request ids,
 * one for prepay and one for confirmation, and every later call of each kind reuses its id until
 * onStart runs again. The prepay, confirmation and SMS results each give the view only a repay
 * order number, and the number from prepay is the input that sendsms and confirmpay take. Prepay
 * and SMS sending both start the view's countdown before the request is sent.
 */
package com.sylalio.android.ui.loan.presenter;

import com.orhanobut.logger.Logger;
import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.AccountBankCardResponse;
import com.sylalio.android.bean.api.response.LoanConfimpayResponse;
import com.sylalio.android.bean.api.response.LoanPrepayResponse;
import com.sylalio.android.bean.api.response.LoanSendsmsResponse;
import com.sylalio.android.ui.loan.contract.LoanRepayContract;

import java.util.Random;

/**
 * @desc : 还款请求屏蔽view-model层交互,
 *          同时对相应请求的回调结果分发
 */
public class LoanRepayPresenter extends LoanRepayContract.Presenter {

    /**
     * This field is reused for both suffixes, so after onStart it holds only the second value.
     */
    private int rannum;
    private String reqIdPrepay;        //时间戳加五位随机数组成的请求号
    /**
     * This id is kept apart from reqIdPrepay so the two steps never send the same request id.
     */
    private String reqIdConfimpay;        //时间戳加五位随机数组成的请求号

    @Override
    public void onStart() {
        super.onStart();

        Random rdm = new Random();
        // This gives a suffix from 10000 to 99999, for example 0.2 × 90000 = 18000 and 18000 +
        // 10000 = 28000, appended to the millisecond timestamp.
        rannum = (int) (rdm.nextDouble() * 90000) + 10000;
        reqIdPrepay = "" + System.currentTimeMillis() + rannum;

        // The second draw comes from the same Random and reads the clock again, so the two ids can
        // share a timestamp but differ in suffix.
        rannum = (int) (rdm.nextDouble() * 90000) + 10000;
        reqIdConfimpay = "" + System.currentTimeMillis() + rannum;

        Logger.d("当前生成reqIdPrepay:" + reqIdPrepay + "reqIdConfimpay:" + reqIdConfimpay);
    }

    /**
     * The card lookup has no request id and passes false to RxSubscriber, where the prepay,
     * confirmation and SMS calls pass true.
     */
    @Override
    public void getAccountBankCardRequest() {

        rxManager.addSubscribe(mModel.getAccountBankCard()
                .compose(RxSchedulers.<BaseRespose<AccountBankCardResponse>>io_main())
                .compose(RxHelper.<AccountBankCardResponse>handleResult())
                .subscribeWith(new RxSubscriber<AccountBankCardResponse>(mContext, false) {
                    @Override
                    protected void _onNext(AccountBankCardResponse result) {
                        if (null != result) {                  //只管将正常结果分发处理
                            mView.showAccountBankCardResult(result);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    @Override
    public void prepayRequest(String loanOrderNo, int termNo) {

        // The countdown starts before the request is sent, so it runs even if prepay fails.
        mView.showCountDown();
        rxManager.addSubscribe(mModel.prepay(reqIdPrepay,loanOrderNo,termNo)
                .compose(RxSchedulers.<BaseRespose<LoanPrepayResponse>>io_main())
                .compose(RxHelper.<LoanPrepayResponse>handleResult())
                .subscribeWith(new RxSubscriber<LoanPrepayResponse>(mContext, true) {
                    @Override
                    protected void _onNext(LoanPrepayResponse result) {
                        if (null != result) {                  //只管将正常结果分发处理
                           // Only the repay order number is passed on; the other fields of the
                           // response are not used here.
                           mView.showPrepayResult(result.getRepayOrderNo());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    @Override
    public void confimpayRequest(String repayOrderNo, String smsCode) {

        // reqIdConfimpay is fixed from onStart, so repeated confirmations in one session send the
        // same id.
        rxManager.addSubscribe(mModel.confirmpay(reqIdConfimpay,repayOrderNo,smsCode)
                .compose(RxSchedulers.<BaseRespose<LoanConfimpayResponse>>io_main())
                .compose(RxHelper.<LoanConfimpayResponse>handleResult())
                .subscribeWith(new RxSubscriber<LoanConfimpayResponse>(mContext, true) {
                    @Override
                    protected void _onNext(LoanConfimpayResponse result) {
                        if (null != result) {                  //只管将正常结果分发处理
                            mView.showConfimpayResult(result.getRepayOrderNo());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    @Override
    public void sendsms(String repayOrderNo) {

        // As with prepay, the countdown starts before the SMS request, so a failed send still
        // shows it.
        mView.showCountDown();
        rxManager.addSubscribe(mModel.sendsms(repayOrderNo)
                .compose(RxSchedulers.<BaseRespose<LoanSendsmsResponse>>io_main())
                .compose(RxHelper.<LoanSendsmsResponse>handleResult())
                .subscribeWith(new RxSubscriber<LoanSendsmsResponse>(mContext, true) {
                    @Override
                    protected void _onNext(LoanSendsmsResponse result) {
                        if (null != result) {                  //只管将正常结果分发处理
                            // The SMS response also yields a repay order number, which the view
                            // can use for the confirmation step.
                            mView.showSendsmsResult(result.getRepayOrderNo());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

}
