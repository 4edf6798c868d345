/*
 * Contract for updating one inner message's read flag. The Presenter sends an id and an isRead
 * value to the Model, and the View receives the untyped Object response body in
 * showUpdateUserInnerMessage.
 */
package com.sylalio.android.ui.account.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.api.BaseRespose;

import io.reactivex.Flowable;

public interface MessageDetailContract {

    interface View extends BaseView {
        void showUpdateUserInnerMessage(Object data);
    }

    interface Model extends BaseModel {
        /**
         * isRead is a plain int; MessageListAdapter treats 1 as one state and every other value as
         * the other.
         */
        Flowable<BaseRespose<Object>> updateUserInnerMessage(long id, int isRead);
    }

    abstract class Presenter extends BasePresenter<MessageDetailContract.View, MessageDetailContract.Model> {
        public abstract void updateUserInnerMessageRequest(long id,int isRead);
    }

}
