/*
 * Declares the splash screen's MVP contract: the presenter's single request asks the model for a
 * dictionary map keyed by string, and the view learns only whether that query succeeded.
 */
package com.sylalio.android.ui.app.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.DictBean;
import com.sylalio.android.bean.api.BaseRespose;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface SplashContract {

    interface View extends BaseView {
        void showQueryResult(boolean isSuccess);
    }

    interface Model extends BaseModel {
        Flowable<BaseRespose<Map<String, List<DictBean>>>> queryAllDictionary();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void queryAllDictionaryRequest();
    }
}
