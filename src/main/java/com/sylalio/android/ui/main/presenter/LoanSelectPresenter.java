/*
 * Drives a loan-selection screen: it loads banner pictures, fetches the user's latest credit
 * award, and decides where to send the user after a loan mode is picked.
 * getLatestCreditAwardRequest stores the award in the AppManager singleton, chains a status query
 * for its award number, and shows or hides the view's raise-limit display. checkStatus and goStep
 * read that stored award rather than a local copy. The canLoan flag links the two paths: a failed
 * award fetch clears it, and the next checkStatus refetches instead of routing. Every request is
 * registered with rxManager and passed through RxSchedulers.io_main and RxHelper.handleResult.
 */
package com.sylalio.android.ui.main.presenter;

import com.orhanobut.logger.Logger;
import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.bean.api.response.CreditApplyStatusResponse;
import com.sylalio.android.bean.api.response.LatestCreditAwardResponse;
import com.sylalio.android.bean.api.response.PictureResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.main.contract.LoanSelectContract;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 极速值贷页面
 * </pre>
 */

public class LoanSelectPresenter extends LoanSelectContract.Presenter {

    /**
     * Picture type codes sent to getBanner; only the banner code is used here.
     */
    public static final int PIC_TYPE_SPLASH = 1;//闪屏图
    public static final int PIC_TYPE_BANNER = 2;//Banner图
    public static final int PIC_TYPE_POP = 3;//弹窗图

    /**
     * Terminal codes sent to getBanner; this screen always sends the app code.
     */
    public static final int TERMINAL_TYPE_PC = 1;//设备类型:PC
    public static final int TERMINAL_TYPE_H5 = 2;//设备类型:H5
    public static final int TERMINAL_TYPE_APP = 3;//设备类型:APP

    /**
     * Last result of queryCreditApplyStatusRequest; a null response leaves the previous value in
     * place.
     */
    private CreditApplyStatusResponse creditApplyStatus;//最新申请关闭状态
    /**
     * Starts true, so the first checkStatus routes the user directly. Only an award fetch error
     * sets it false, and only a successful fetch sets it back.
     */
    private boolean canLoan = true;//是否已获取到最新授信单号以及条件信息

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getBannerRequest() {
        // Asks for app-terminal banner pictures. The view is updated only when the list is
        // non-null, and errors go to showErrorMsg.
        rxManager.addSubscribe(mModel.getBanner(TERMINAL_TYPE_APP,PIC_TYPE_BANNER)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<ArrayList<PictureResponse>>(mContext,false) {
                    @Override
                    protected void _onNext(ArrayList<PictureResponse> pictureResponse) {
                        if (pictureResponse != null) {
                            mView.showBanner(pictureResponse);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                })
        );
    }

    @Override
    public void getLatestCreditAwardRequest() {
        // When the user is logged out no request is made, so canLoan and the stored award keep
        // their earlier values.
        if (AppManager.getInstance().isLogin()) {
            rxManager.addSubscribe(mModel.getLatestCreditAward()
                    .compose(RxSchedulers.io_main())
                    .compose(RxHelper.handleResult())
                    .subscribeWith(new RxSubscriber<LatestCreditAwardResponse>(mContext,false) {
                        @Override
                        protected void _onNext(LatestCreditAwardResponse latestCreditAwardResponse) {
                            // Any successful response, even a null one, re-enables routing in
                            // checkStatus.
                            canLoan = true;
                            if (latestCreditAwardResponse != null) {
                                // Stored in the singleton so that checkHasOrder, checkCreditState
                                // and goStep read this award later.
                                AppManager.getInstance().setLatestCreditAwardResponse(latestCreditAwardResponse);
                                Logger.d("保存授信号："+ latestCreditAwardResponse.getCreditAwardNo());
                                AppManager.getInstance().setCreditAwardNo(latestCreditAwardResponse.getCreditAwardNo());
                                // A status query is chained only when the award carries a number.
                                if (latestCreditAwardResponse != null && latestCreditAwardResponse.getCreditAwardNo() != null)
                                queryCreditApplyStatusRequest(latestCreditAwardResponse.getCreditAwardNo());
                            }
                            // Reads the stored award, not the response, so a null response falls
                            // back to whatever award was stored earlier. The raise-limit display
                            // shows only for the succeeded status and is hidden otherwise,
                            // including when nothing is stored.
                            if (AppManager.getInstance().getLatestCreditAwardResponse() != null)
                            if (AppManager.getInstance().getLatestCreditAwardResponse().getStatus() == LatestCreditAwardResponse.STATUS_CODE_SUCCEED) {//授信通过
                                mView.showIncrease(true);//显示提额
                            } else {
                                mView.showIncrease(false);//隐藏提额
                            }else mView.showIncrease(false);//隐藏提额
                        }

                        @Override
                        protected void _onError(String message) {
                            mView.showErrorMsg(message);
                            // Marks the award data as missing, so the next checkStatus refetches
                            // instead of routing the user.
                            canLoan = false;
                            mView.showIncrease(false);//隐藏提额
                        }
                    })
            );
        }
    }

    @Override
    public void queryCreditApplyStatusRequest(String creditAwardNo) {
        // A null result keeps the previous creditApplyStatus, and errors are only shown to the
        // user.
        rxManager.addSubscribe(mModel.queryCreditApplyStatus(creditAwardNo)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<CreditApplyStatusResponse>(mContext,false) {
                    @Override
                    protected void _onNext(CreditApplyStatusResponse creditApplyStatusResponse) {
                        if (creditApplyStatusResponse != null) {
                            creditApplyStatus = creditApplyStatusResponse;
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                })
        );
    }

    @Override
    public void checkStatus(int mode) {//校验条件
        // Logged-out users only get the login dialog; nothing else is checked.
        if (checkLoginState()) {//如果已经登录了，再校验订单状态
            if (!canLoan) {//缺少必要信息
                // This only starts a fetch; the user must trigger checkStatus again to be routed
                // once the data arrives.
                getLatestCreditAwardRequest();//只要之前没成功一定再获取
            } else {//正常情况
                // Without a stored award the user goes straight to goStep, which then yields step
                // 0.
                if (checkHasOrder()) {//有单
                // Waiting and succeeded statuses proceed to goStep, review and failure show a
                // hint, and invalidated shows the credit-fail dialog for the mode. Any other
                // status does nothing.
                if (checkCreditState() == LatestCreditAwardResponse.STATUS_CODE_WAIT) {//可以去申请
                    goStep(mode);
                } else if (checkCreditState() == LatestCreditAwardResponse.STATUS_CODE_REVIEW) {//申请中
                    mView.showStatusHint("您有一笔审核中的订单，您可前往借款列表查看申请进度。");
                } else if (checkCreditState() == LatestCreditAwardResponse.STATUS_CODE_SUCCEED) {//过件已打款
                    goStep(mode);
                } else if (checkCreditState() == LatestCreditAwardResponse.STATUS_CODE_FAILURE) {//没有授信，也没有还款中的借款
                    mView.showStatusHint("您的授信未通过，暂无法借款。");
                } else if (checkCreditState() == LatestCreditAwardResponse.STATUS_CODE_INVALIDATED) {//洗白失败，弹出洗白失败弹窗
                    mView.showCreditFail(mode);
                }
                } else {//没单
                    goStep(mode);
                }
            }
        } else {
            mView.showLoginDialog();
        }
    }

    /**
     * Saves the mode in AppManager and picks the step passed to the view: 0 with no stored award,
     * 1 with an award, 2 if the bank card is bound, and 3 whenever face recognition is done. The
     * face check runs last, so bank card false and face true still gives 3.
     */
    public void goStep(int mode) {
        AppManager.getInstance().setLoanMode(mode);
        int step = 0;
        if (checkHasOrder()) {
            step = 1;
            if (AppManager.getInstance().getLatestCreditAwardResponse().getBankCardBindingStatus() == LatestCreditAwardResponse.STATUS_CODE_TRUE) {
                step = 2;
            }
            if (AppManager.getInstance().getLatestCreditAwardResponse().getFaceRecognitionStatus() == LatestCreditAwardResponse.STATUS_CODE_TRUE) {
                step = 3;
            }
        }
        mView.goStep(mode, step);
    }

    public boolean checkLoginState() {
        return AppManager.getInstance().isLogin();
    }

    public boolean checkHasOrder() {
        return AppManager.getInstance().getLatestCreditAwardResponse() != null;
    }

    /**
     * Reads the stored award without a null check; checkStatus calls it only after checkHasOrder
     * has returned true.
     */
    public int checkCreditState() {
        return AppManager.getInstance().getLatestCreditAwardResponse().getStatus();
    }
}
