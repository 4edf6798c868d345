/*
 * Serves the personal-center screen with two independent lookups keyed by the same creditAwardNo:
 * the application status and the loan information. Each passes a non-null result to its own view
 * method and sends failures to showErrorMsg. Nothing orders the two calls, so their results may
 * reach the view in either order.
 */
package com.sylalio.android.ui.account.presenter;

import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.bean.api.response.CreditApplyStatusResponse;
import com.sylalio.android.bean.api.response.CreditAwardInfoResponse;
import com.sylalio.android.ui.account.contract.PersonCenterContract;

/**
 * Function：申请信息
 */

public class PersonCenterPresenter extends PersonCenterContract.Presenter {
    /**
     * 获取借款申请状态
     */
    @Override
    public void queryCreditApplyStatusRequest(String creditAwardNo) {
        // This subscriber is built with true, where queryCreditAwardInfoRequest passes false, so
        // the two lookups differ in that setting.
        rxManager.addSubscribe(mModel.queryCreditApplyStatus(creditAwardNo)
                .compose(RxSchedulers.io_main()).compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<CreditApplyStatusResponse>(mContext, true) {
                    @Override
                    protected void _onNext(CreditApplyStatusResponse creditApplyStatusResponse) {
                        // A null status is ignored, and the view gets neither a result nor an
                        // error.
                        if (creditApplyStatusResponse != null) {
                            mView.showCreditApplyStatusResult(creditApplyStatusResponse);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                }));

    }

    /**
     * 根据申请单号获取借款信息
     */
    @Override
    public void queryCreditAwardInfoRequest(String creditAwardNo) {
        // The creditAwardNo is passed unchanged; this presenter does not check it for empty or
        // null.
        rxManager.addSubscribe(mModel.queryCreditAwardInfo(creditAwardNo)
                .compose(RxSchedulers.io_main()).compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<CreditAwardInfoResponse>(mContext, false) {
                    @Override
                    protected void _onNext(CreditAwardInfoResponse creditAwardInfoResponse) {
                        // A null result is dropped without telling the view.
                        if (creditAwardInfoResponse != null) {
                            mView.showCreditAwardInfo(creditAwardInfoResponse);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors from either lookup use the same showErrorMsg, so the view cannot
                        // tell which one failed.
                        mView.showErrorMsg(message);
                    }
                }));

    }
}
