/*
 * Wraps the bank-card calls of the certification flow, each following one pattern: it takes a
 * request from mModel, applies RxSchedulers.io_main() and then RxHelper.handleResult(), and
 * subscribes an RxSubscriber that forwards the typed payload or an error message to mView. Every
 * subscriber is handed to the shared rxManager, so the requests are tracked in one place rather
 * than held individually. The methods share no state of their own and need no call order between
 * them. Any ordering, such as reading the card bin before binding, is left to the view that calls
 * them.
 */
package com.sylalio.android.ui.certification.presenter;

import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.bean.api.response.BankCardBinResponse;
import com.sylalio.android.bean.api.response.OcrRecognizeResponse;
import com.sylalio.android.bean.api.response.SupportBankResponse;
import com.sylalio.android.ui.certification.contract.BankCardContract;

import java.util.ArrayList;
import java.util.Map;

/**
 * 银行卡
 */

public class BankCardPresenter extends BankCardContract.Presenter {
    /**
     * 银行卡OCR识别
     */
    @Override
    public void ocrBankRequest(String ocrImgBase64) {

        // The first argument fixes the recognition kind to "bank". The image arrives already
        // Base64-encoded, so this method does no conversion. This subscriber is built with true as
        // its second flag, as are the upload subscriber here and several in the sibling
        // presenters.
        rxManager.addSubscribe(mModel.ocrRecognize("bank", ocrImgBase64)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<OcrRecognizeResponse>(mContext, true) {
                    @Override
                    protected void _onNext(OcrRecognizeResponse response) {
                        // A null payload is dropped silently: the view gets neither a result nor
                        // an error, so a screen waiting on this callback stays as it was.
                        if (response != null) {
                            mView.showOcrBankResult(response);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // The server's message is discarded and the view always receives the same
                        // fixed text, whatever the cause of the failure.
                        mView.showErrorMsg("银行卡识别失败");
                    }
                }));

    }

    /**
     * 获取银行卡信息
     */
    @Override
    public void getBankCardBinRequest(String cardNo) {
        // The card number is passed straight through with no format check. This subscriber uses
        // false as its second flag, unlike the OCR request.
        rxManager.addSubscribe(mModel.getBankCardBin(cardNo)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<BankCardBinResponse>(mContext, false) {
                    @Override
                    protected void _onNext(BankCardBinResponse response) {
                        if (response != null) {
                            mView.showBankCardBinResult(response);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                }));

    }

    /**
     * 查询支持的银行
     */
    @Override
    public void querySupportBanksRequest() {
        // The payload is an ArrayList of SupportBankResponse. An empty list is not null, so it
        // still reaches the view.
        rxManager.addSubscribe(mModel.querySupportBanks()
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<ArrayList<SupportBankResponse>>(mContext, false) {
                    @Override
                    protected void _onNext(ArrayList<SupportBankResponse> response) {
                        if (response != null) {
                            mView.showQuerySupportBanksResult(response);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * 绑定银行卡
     */
    @Override
    public void bindBankRequest(Map<String, Object> bankCardMap) {

        // The caller builds the whole request body as a map; its keys are not checked here. The
        // result is a plain String.
        rxManager.addSubscribe(mModel.bindBank(bankCardMap)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<String>(mContext, false) {
                    @Override
                    protected void _onNext(String s) {

                        if (s != null) {
                            mView.showBindBankResult(s);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);

                    }
                }));
    }

    /**
     * 上传银行卡信息
     */
    @Override
    public void uploadBankRequest(Map<String, Object> mapAttr) {

        // This sends the map to the same uploadAttachment endpoint that LivenessPresenter uses for
        // portraits, so the map contents alone tell the server which kind of file it is.
        rxManager.addSubscribe(mModel.uploadAttachment(mapAttr)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<String>(mContext, true) {
                    @Override
                    protected void _onNext(String s) {
                        // Unlike the other methods here, there is no null check, so a null string
                        // from the server reaches the view as is.
                        mView.showUpLoadBankResult(s);

                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);

                    }
                }));
    }


}
