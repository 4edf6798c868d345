/*
 * Sends the loan request and passes a successful LoanResponse to the view. onStart generates a
 * request id that every later loanRequest call reuses until onStart runs again, so onStart must
 * run before the first request. Errors surface as a message string through showErrorMsg.
 */
package com.sylalio.android.ui.loan.presenter;

import com.orhanobut.logger.Logger;
import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.LoanResponse;
import com.sylalio.android.ui.loan.contract.LoanConfirmContract;

import java.util.Map;
import java.util.Random;

/**
 * @desc : 放款请求屏蔽view-model层交互,
 *          同时对相应请求的回调结果分发
 */
public class LoanConfirmPresenter extends LoanConfirmContract.Presenter {

    /**
     * Holds the five-digit random suffix that is appended to the timestamp.
     */
    private int rannum;
    private String reqId;        //时间戳加五位随机数组成的请求号

    @Override
    public void onStart() {
        super.onStart();

        Random rdm = new Random();
        // nextDouble is in [0, 1), so the product truncates to 0 through 89999 and adding 10000
        // gives 10000 through 99999; for example, 0.5 gives 45000 + 10000 = 55000.
        rannum = (int) (rdm.nextDouble() * 90000) + 10000;
        reqId = "" + System.currentTimeMillis() + rannum;

        Logger.d("当前生成reqId:" + reqId);
    }

    @Override
    public void loanRequest(Map<String, Object> loanData) {

        // handleResult turns the Flowable of BaseRespose into one of LoanResponse, and the
        // disposable from subscribeWith is handed to rxManager.
        rxManager.addSubscribe(mModel.loan(reqId, loanData)
                .compose(RxSchedulers.<BaseRespose<LoanResponse>>io_main())
                .compose(RxHelper.<LoanResponse>handleResult())
                .subscribeWith(new RxSubscriber<LoanResponse>(mContext, true) {
                    @Override
                    protected void _onNext(LoanResponse result) {
                        if (null != result) {                  //只管将正常结果分发处理
                            mView.showLoanResult(result);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Any failure in the chain reaches the view only as this message.
                        mView.showErrorMsg(message);
                    }
                }));

    }

}
