/*
 * Requests one page of the user's loans and passes the unwrapped page to the view. The chain goes
 * from the model through the io_main schedulers and handleResult to an RxSubscriber, which
 * rxManager holds.
 */
package com.sylalio.android.ui.loan.presenter;

import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.LoanByPageResponse;
import com.sylalio.android.ui.loan.contract.LoanRecordContract;

/**
 * @desc : 我的借款记录列表请求屏蔽view-model层交互
 */
public class LoanRecordPresenter extends LoanRecordContract.Presenter {

    /**
     * The caller tracks pageNum and pageSize; the presenter keeps no paging state, so repeated
     * calls with the same numbers fetch the same page again.
     */
    @Override
    public void queryLoanByPageRequest(int pageNum, int pageSize) {

        rxManager.addSubscribe(mModel.queryLoanByPage(pageNum, pageSize)
                .compose(RxSchedulers.<BaseRespose<LoanByPageResponse>>io_main())
                .compose(RxHelper.<LoanByPageResponse>handleResult())
                .subscribeWith(new RxSubscriber<LoanByPageResponse>(mContext, false) {
                    @Override
                    protected void _onNext(LoanByPageResponse result) {
                        if (null != result) {                  //只管将正常结果分发处理
                            mView.showQueryLoanByPageResult(result);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure, the view gets only the message and no indication of which
                        // page failed.
                        mView.showErrorMsg(message);
                    }
                }));
    }

}
