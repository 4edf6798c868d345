/*
 * Declares the MVP contract for the web screen: the presenter passes an id and a status to the
 * model's update call, and the view receives the untyped Object payload of the response.
 */
package com.sylalio.android.ui.app.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.api.BaseRespose;

import io.reactivex.Flowable;

public interface WebContract {

    interface View extends BaseView {
        void showUpdateUserInnerMessage(Object updateUserInnerMessageResponse);
    }

    interface Model extends BaseModel {
        Flowable<BaseRespose<Object>> updateUserInnerMessage(long id, int status);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void updateUserInnerMessageRequest(long id, int status);

    }
}
