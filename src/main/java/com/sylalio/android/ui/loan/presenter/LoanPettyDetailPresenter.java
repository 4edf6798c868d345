/*
 * Runs the trial and configuration requests for one detail screen and sends the unwrapped results
 * to the view. Each request builds its chain in the same order: the model Flowable, the io_main
 * schedulers, handleResult to unwrap the BaseRespose, and then an RxSubscriber whose disposable
 * goes to rxManager. A null result is dropped silently, and errors reach the view as a message.
 */
package com.sylalio.android.ui.loan.presenter;

import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.LoanConfigResponse;
import com.sylalio.android.bean.api.response.LoanTrialResponse;
import com.sylalio.android.ui.loan.contract.LoanPettyDetailContract;

import java.util.Map;

/**
 * @desc : 小额试算请求屏蔽view-model层交互,
 */
public class LoanPettyDetailPresenter extends LoanPettyDetailContract.Presenter {


    /**
     * The trial map is passed straight to the model; any validation is up to the caller.
     */
    @Override
    public void loanTrialRequest(Map<String, Object> loanTrialData) {

        rxManager.addSubscribe(mModel.loanTrial(loanTrialData)
                .compose(RxSchedulers.<BaseRespose<LoanTrialResponse>>io_main())
                .compose(RxHelper.<LoanTrialResponse>handleResult())
                .subscribeWith(new RxSubscriber<LoanTrialResponse>(mContext, false) {
                    @Override
                    protected void _onNext(LoanTrialResponse result) {
                        if (null != result) {                  //只管将正常结果分发处理
                            mView.showLoanTrialResult(result);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Trial errors and configuration errors both use showErrorMsg, so the view
                        // cannot tell from the call which request failed.
                        mView.showErrorMsg(message);
                    }
                }));
    }

    @Override
    public void queryLoanConfigRequest() {

        // The amount type is fixed at 1 here, while the other detail presenter passes 2; this
        // number alone decides which configuration is requested.
        rxManager.addSubscribe(mModel.queryLoanConfig(1)
                .compose(RxSchedulers.<BaseRespose<LoanConfigResponse>>io_main())
                .compose(RxHelper.<LoanConfigResponse>handleResult())
                .subscribeWith(new RxSubscriber<LoanConfigResponse>(mContext, false) {
                    @Override
                    protected void _onNext(LoanConfigResponse result) {
                        if (null != result) {                  //只管将正常结果分发处理
                            mView.showLoanConfigResult(result);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A configuration failure shows only the message and leaves any earlier
                        // configuration on screen untouched.
                        mView.showErrorMsg(message);
                    }
                }));
    }
}
