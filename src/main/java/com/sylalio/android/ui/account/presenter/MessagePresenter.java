/*
 * Loads one page of the message center by passing pageNum and pageSize straight to the model. It
 * shows the response in the view, or shows the error message on failure. No paging state is kept
 * here, so the caller chooses every page.
 */
package com.sylalio.android.ui.account.presenter;

import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.bean.api.response.MessageCenterResponse;
import com.sylalio.android.ui.account.contract.MessageContract;

/**
 * Function：全部消息
 */

public class MessagePresenter extends MessageContract.Presenter {

    /**
     * 获取消息中心信息
     */
    @Override
    public void messageCenterRequest(int pageNum, int pageSize) {
        rxManager.addSubscribe(mModel.messageCenter(pageNum, pageSize)
                .compose(RxSchedulers.io_main()).compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<MessageCenterResponse>(mContext, false) {
                    @Override
                    protected void _onNext(MessageCenterResponse messageCenterResponse) {
                        // A null response is dropped silently, so the view is neither updated nor
                        // shown an error.
                        if (messageCenterResponse != null) {
                            mView.showMessageCenter(messageCenterResponse);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failures are shown as the message text produced for this subscriber.
                        mView.showErrorMsg(message);
                    }
                }));
    }
}
