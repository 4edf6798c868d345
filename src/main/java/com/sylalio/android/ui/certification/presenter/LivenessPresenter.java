/*
 * Sends face data for liveness checks through mModel and reports the outcomes to mView. Each
 * request passes through RxSchedulers.io_main() and RxHelper.handleResult(), is subscribed with
 * the flag set to true, and is added to the shared rxManager. Neither handler checks its payload
 * for null.
 */
package com.sylalio.android.ui.certification.presenter;

import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.ui.certification.contract.LivenessContract;

import java.util.Map;

/**
 * 活体检测
 */

public class LivenessPresenter extends LivenessContract.Presenter {
    /**
     * 通过用户图片进行人脸识别
     *
     * @param base64Str     用户图片的base64编码
     */
    @Override
    public void faceRecognizeRequest(String creditAwardNo, String base64Str, int type) {
        // creditAwardNo, the Base64 image and the int type are all forwarded unchanged. The
        // meaning of type is set by the caller and the server.
        rxManager.addSubscribe(mModel.faceRecognize(creditAwardNo, base64Str, type)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<String>(mContext, true) {
                    @Override
                    protected void _onNext(String s) {
                        mView.showFaceRecognizeResult(s);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);

                    }
                }));

    }

    /**
     * 上传人像
     */
    @Override
    public void uploadFaceRequest(Map<String, Object> mapAttr) {

        // The same uploadAttachment call serves bank-card uploads in BankCardPresenter; only the
        // view callback differs.
        rxManager.addSubscribe(mModel.uploadAttachment(mapAttr)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<String>(mContext, true) {
                    @Override
                    protected void _onNext(String s) {
                        mView.showUpLoadFaceResult(s);

                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);

                    }
                }));


    }


}
