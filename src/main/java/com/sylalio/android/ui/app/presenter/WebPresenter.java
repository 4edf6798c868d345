/*
 * Sends the update through the model, unwraps the response with RxHelper, and passes the payload
 * to the view, or the error message on failure. The subscriber is registered with rxManager.
 */
package com.sylalio.android.ui.app.presenter;

import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.ui.app.contract.WebContract;

public class WebPresenter extends WebContract.Presenter {

    @Override
    public void updateUserInnerMessageRequest(long id, int status){
        rxManager.addSubscribe(mModel.updateUserInnerMessage(id, status)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<Object>(mContext, false) {
                    @Override
                    protected void _onNext(Object updateUserInnerMessageResponse) {
                        // There is no null check here, so whatever payload arrives is forwarded to
                        // the view unchanged.
                        mView.showUpdateUserInnerMessage(updateUserInnerMessageResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }
}
