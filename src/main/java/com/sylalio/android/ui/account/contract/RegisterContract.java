/*
 * Contract for registration. The Presenter requests a verification code by phone and later submits
 * the registration. The Model's register takes a request id plus a free-form parameter map instead
 * of typed fields.
 */
package com.sylalio.android.ui.account.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.api.BaseRespose;

import io.reactivex.Flowable;

import java.util.Map;

public interface RegisterContract {

    interface View extends BaseView {
        void showCountDown();

        void showRegisterResult();
    }

    interface Model extends BaseModel {
        Flowable<BaseRespose<String>> getCode(String phone, int type);

        Flowable<BaseRespose<String>> register(String reqId, Map<String, Object> params);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Takes only the phone, while Model.getCode also needs a type, which the implementation
         * chooses.
         */
        public abstract void getCodeRequest(String phone);

        /**
         * The presenter receives typed fields and an agreement flag, but Model.register takes only
         * reqId and a Map, so the implementation must build both from these values.
         */
        public abstract void registerRequest(String phone, String registerNum, String pwd, boolean isAgreeService);
    }

}
