/*
 * Contract for a paged message list. The Presenter passes a page number and page size to
 * Model.messageCenter, and the View receives the MessageCenterResponse, whose Data entries are the
 * type MessageListAdapter renders.
 */
package com.sylalio.android.ui.account.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.MessageCenterResponse;

import io.reactivex.Flowable;

public interface MessageContract {

    interface View extends BaseView {
        void showMessageCenter(MessageCenterResponse data);
    }

    interface Model extends BaseModel {
        Flowable<BaseRespose<MessageCenterResponse>> messageCenter(int pageNum, int pageSize);
    }

    abstract class Presenter extends BasePresenter<MessageContract.View, MessageContract.Model> {
        /**
         * Takes the same two ints as Model.messageCenter, so an implementation can forward them as
         * given.
         */
        public abstract void messageCenterRequest(int pageNum, int pageSize);
    }

}
