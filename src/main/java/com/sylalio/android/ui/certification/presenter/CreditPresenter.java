/*
 * Drives the credit-award steps, including data authorisation, Zhima credit authorisation, the
 * status query, award, quota checks and raises, and advance loans. Each method sends one request
 * through mModel and returns the answer to mView. All but one take the caller's creditAwardNo and
 * pass it through unchanged, so the caller must hold the number issued earlier in the flow. Every
 * request passes through RxSchedulers.io_main() and RxHelper.handleResult() before its subscriber,
 * and is registered with the shared rxManager. Most failures surface as mView.showErrorMsg;
 * advanceLoanRequest is the exception.
 */
package com.sylalio.android.ui.certification.presenter;

import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.bean.api.response.AccountBankCardResponse;
import com.sylalio.android.bean.api.response.CreditApplyStatusResponse;
import com.sylalio.android.bean.api.response.ZmxyAuthResponse;
import com.sylalio.android.ui.certification.contract.CreditContract;

import java.util.Map;

/**
 * 授信流程
 */

public class CreditPresenter extends CreditContract.Presenter {
    /**
     * 授信数据授权操作
     */
    @Override
    public void creditDataAuthRequest(String creditAwardNo, String authDataType, String data) {

        // authDataType and data are forwarded untouched, so their format is agreed between the
        // caller and the server, not checked here.
        rxManager.addSubscribe(mModel.creditDataAuth(creditAwardNo, authDataType, data)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<String>(mContext, false) {
                    @Override
                    protected void _onNext(String s) {
                        // The string is forwarded without a null check, unlike the response-object
                        // handlers below.
                        mView.showCreditDataAuthResult(s);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);

                    }
                }));
    }

    /**
     * 芝麻信用授权
     */
    @Override
    public void zmxyAuthRequest(String creditAwardNo, String name, String idCardNo, String authDataType) {

        // The name and ID card number go straight to the model. Nothing is trimmed or validated in
        // this method.
        rxManager.addSubscribe(mModel.zmxyAuth(creditAwardNo, name, idCardNo, authDataType)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<ZmxyAuthResponse>(mContext, false) {
                    @Override
                    protected void _onNext(ZmxyAuthResponse zmxyAuthResponse) {
                        if (zmxyAuthResponse != null) {
                            // Only the authorisation URL is extracted; the rest of the response
                            // object is not passed on to the view.
                            mView.showZmxyAuthResult(zmxyAuthResponse.getAuthUrl());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * 查询授信申请状态
     */
    @Override
    public void queryCreditApplyStatusRequest(String creditAwardNo) {

        // The whole status object goes to the view, so any interpretation of the status values
        // happens there.
        rxManager.addSubscribe(mModel.queryCreditApplyStatus(creditAwardNo)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<CreditApplyStatusResponse>(mContext, false) {
                    @Override
                    protected void _onNext(CreditApplyStatusResponse creditApplyStatusResponse) {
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
     * 获取用户银行卡信息
     */
    @Override
    public void getAccountBankCardRequest() {
        // This is the only method here that needs no creditAwardNo; the model decides whose card
        // is returned.
        rxManager.addSubscribe(mModel.getAccountBankCard()
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<AccountBankCardResponse>(mContext, false) {
                    @Override
                    protected void _onNext(AccountBankCardResponse response) {
                        if (response != null) {
                            mView.showAccountBankCardResult(response);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * 授信
     */
    @Override
    public void creditAwardRequest(String creditAwardNo) {

        // The payload is typed as Object, and the view receives it uncast. A success signal
        // therefore depends only on _onNext being reached, not on the value's contents.
        rxManager.addSubscribe(mModel.creditAward(creditAwardNo)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<Object>(mContext, true) {
                    @Override
                    protected void _onNext(Object o) {
                        mView.showCreditAwardResult(o);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * 判断是否可以提额
     */
    @Override
    public void checkRaiseRequest(String creditAwardNo) {
        // The answer is a boxed Boolean, handed to the view without a null check.
        rxManager.addSubscribe(mModel.checkRaiseQuota(creditAwardNo)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<Boolean>(mContext, false) {
                    @Override
                    protected void _onNext(Boolean canRaise) {
                        mView.showCheckRaiseResult(canRaise);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * 提额
     */
    @Override
    public void raiseQuotaRequest(String creditAwardNo) {

        // This mirrors creditAwardRequest: an Object payload, a true flag on the subscriber, and
        // the value passed on uncast.
        rxManager.addSubscribe(mModel.raiseQuota(creditAwardNo)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<Object>(mContext, true) {
                    @Override
                    protected void _onNext(Object o) {
                        mView.showRaiseQuotaResult(o);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * 预支借款
     */
    @Override
    public void advanceLoanRequest(Map<String, Object> mapAttr) {

        // The request body is a caller-built map, forwarded untouched to the model.
        rxManager.addSubscribe(mModel.advanceLoan(mapAttr)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<String>(mContext, false) {
                    @Override
                    protected void _onNext(String str) {
                        mView.showAdvanceLoanResult(str);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failures go to the same view method as successes. The view therefore
                        // receives the error message text in place of a result string and must
                        // tell the two apart itself.
                        mView.showAdvanceLoanResult(message);
                    }
                }));
    }


}
