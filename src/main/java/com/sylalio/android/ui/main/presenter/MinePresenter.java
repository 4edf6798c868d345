/*
 * Backs a profile screen with two requests. Logout clears the session in AppManager only after the
 * server call succeeds, then shows a hint. The message-count query runs only for logged-in users.
 * Both register with rxManager and unwrap their results via RxHelper.handleResult.
 */
package com.sylalio.android.ui.main.presenter;

import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.bean.api.response.MessageCountResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.main.contract.MineContract;

/**
 * <pre>
 *     desc   : 我的页面presenter
 * </pre>
 */

public class MinePresenter extends MineContract.Presenter {

    @Override
    public void logoutRequest() {
        rxManager.addSubscribe(mModel.logout()
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<String>(mContext,false) {
                    @Override
                    protected void _onNext(String s) {
                        // Local session state is cleared only here; if the logout call fails, the
                        // error is swallowed and the user stays logged in locally.
                        AppManager.getInstance().loginOut();
                        mView.showLogoutHint("退出成功");
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                })
        );
    }

    @Override
    public void messageCountRequest() {
        if (AppManager.getInstance().isLogin()) {
            // A null response leaves the shown count unchanged, and errors go to showErrorMsg.
            rxManager.addSubscribe(mModel.messageCount(1)//消息中心消息数量
                    .compose(RxSchedulers.io_main())
                    .compose(RxHelper.handleResult())
                    .subscribeWith(new RxSubscriber<MessageCountResponse>(mContext,false) {
                        @Override
                        protected void _onNext(MessageCountResponse messageCountResponse) {
                            if (messageCountResponse != null) {
                                mView.showMessageCount(messageCountResponse);
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            mView.showErrorMsg(message);
                        }
                    })
            );
        }
    }
}
