/*
 * Marks an in-app message with the given status by sending its id and status to the model. It
 * passes whatever the call yields to the view, or the error message on failure.
 */
package com.sylalio.android.ui.account.presenter;

import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.ui.account.contract.MessageDetailContract;

/**
 * Function：消息详情
 */

public class MessageDetailPresenter extends MessageDetailContract.Presenter {
    /**
     * 更新用户站内消息 状态 （已读未读）
     */
    @Override
    public void updateUserInnerMessageRequest(long innerMessageId, int status) {
        rxManager.addSubscribe(mModel.updateUserInnerMessage(innerMessageId, status)
                .compose(RxSchedulers.io_main()).compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<Object>(mContext, false) {
                    @Override
                    protected void _onNext(Object data) {
                        // There is no null check here, unlike the other presenters in this
                        // package; the payload goes to the view as it arrives.
                        mView.showUpdateUserInnerMessage(data);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failures are shown as the message text produced for this subscriber.
                        mView.showErrorMsg(message);
                    }
                }));
    }
}
