/*
 * Sends the user's personal details and device information for a credit award and reports each
 * outcome to mView. Both methods use the same chain, RxSchedulers.io_main() followed by
 * RxHelper.handleResult(), with a flagged subscriber registered in rxManager. Neither checks the
 * returned string for null.
 */
package com.sylalio.android.ui.certification.presenter;

import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.ui.certification.contract.PersonInfoContract;

import java.util.Map;

/**
 * 个人信息
 */

public class PersonInfoPresenter extends PersonInfoContract.Presenter {
    /**
     * 上传客户相关信息
     */
    @Override
    public void uploadPersonInfoRequest(Map<String, Object> mapAttr) {

        // The caller-built map goes to creatCreditAwardInfo. The returned string is handed to the
        // view without inspection.
        rxManager.addSubscribe(mModel.creatCreditAwardInfo(mapAttr)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<String>(mContext, true) {
                    @Override
                    protected void _onNext(String s) {
                        mView.showUploadResult(s);
                    }

                    @Override
                    protected void _onError(String s) {
                        mView.showErrorMsg(s);
                    }
                }));

    }

    /**
     * 手机设备信息
     */
    @Override
    public void uploadDeviceInfoRequest(String creditAwardNo, String deviceInfo) {

        // deviceInfo is already a single string when it arrives here, so any serialisation of the
        // device details is the caller's job.
        rxManager.addSubscribe(mModel.uploadDeviceInfo(creditAwardNo, deviceInfo)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<String>(mContext, true) {
                    @Override
                    protected void _onNext(String s) {
                        mView.showUploadDeviceInfoResult(s);
                    }

                    @Override
                    protected void _onError(String s) {
                        mView.showErrorMsg(s);
                    }
                }));
    }


}
