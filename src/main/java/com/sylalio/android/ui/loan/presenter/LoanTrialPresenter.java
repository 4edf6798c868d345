/*
 * Sends a trial calculation request and shows a non-null result on the view, running the model
 * Flowable through io_main and handleResult and registering the subscription with rxManager.
 */
package com.sylalio.android.ui.loan.presenter;

import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.LoanTrialResponse;
import com.sylalio.android.ui.loan.contract.LoanTrialContract;

import java.util.Map;

/**
 * @desc : 试算请求屏蔽view-model层交互
 */
public class LoanTrialPresenter extends LoanTrialContract.Presenter {

    @Override
    public void loanTrialRequest(Map<String, Object> loanTrialData) {

        // RxSubscriber gets false, as the other query presenters pass, and the map goes to the
        // model without being copied or checked.
        rxManager.addSubscribe(mModel.loanTrial(loanTrialData)
                .compose(RxSchedulers.<BaseRespose<LoanTrialResponse>>io_main())
                .compose(RxHelper.<LoanTrialResponse>handleResult())
                .subscribeWith(new RxSubscriber<LoanTrialResponse>(mContext, false) {
                    @Override
                    protected void _onNext(LoanTrialResponse result) {
                        // Only a non-null result reaches showLoanTrialResult.
                        if (null != result) {                  //只管将正常结果分发处理
                            mView.showLoanTrialResult(result);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                }));
    }

}
