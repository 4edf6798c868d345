/*
 * Fetches the repayment plan for one loan order and hands the unwrapped list to the view. Failures
 * reach the view as a message, and the subscription is held by rxManager.
 */
package com.sylalio.android.ui.loan.presenter;

import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.LoanRepayPlanResponse;
import com.sylalio.android.ui.loan.contract.LoanRepayPlanContract;

import java.util.ArrayList;

/**
 * @desc : 还款计划列表请求屏蔽view-model层交互,
 */
public class LoanRepayPlanPresenter extends LoanRepayPlanContract.Presenter {


    @Override
    public void queryRepayPlanRequest(String loanOrderNo) {

        // The generic type is the whole ArrayList, so handleResult unwraps the list itself and not
        // single plan entries.
        rxManager.addSubscribe(mModel.queryRepayPlan(loanOrderNo)
                .compose(RxSchedulers.<BaseRespose<ArrayList<LoanRepayPlanResponse>>>io_main())
                .compose(RxHelper.<ArrayList<LoanRepayPlanResponse>>handleResult())
                .subscribeWith(new RxSubscriber<ArrayList<LoanRepayPlanResponse>>(mContext, false) {
                    @Override
                    protected void _onNext(ArrayList<LoanRepayPlanResponse> result) {
                        // An empty but non-null list still reaches the view; only null is dropped.
                        if (null != result) {                  //只管将正常结果分发处理
                            mView.showRepayPlanResult(result);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }
}
