/*
 * Sets out the MVP contract for the "mine" screen. The model fetches a message count filtered by
 * an isRead flag and logs out with a String payload. The presenter's no-argument requests drive
 * these calls, and the view shows the count and a logout hint, and toggles the increase option.
 */
package com.sylalio.android.ui.main.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.MessageCountResponse;

import io.reactivex.Flowable;

public interface MineContract {

    interface Model extends BaseModel {
        Flowable<BaseRespose<MessageCountResponse>> messageCount(int isRead);

        Flowable<BaseRespose<String>> logout();
    }

    interface View extends BaseView {
        public void showMessageCount(MessageCountResponse res);

        public void showLogoutHint(String s);

        public void showIncrease(boolean isShow);

    }

    abstract class Presenter extends BasePresenter<View,Model> {

        /**
         * Takes no argument, so the implementation picks the isRead value passed to messageCount.
         */
        public abstract void messageCountRequest();

        public abstract void logoutRequest();
    }
}
