/*
 * Sets out the MVP contract for the main screen. The model returns each of its three calls as a
 * Flowable of BaseRespose: the version check, the main account and the dictionary query. Each
 * presenter request takes no arguments, so the implementation must supply the app id and version
 * itself.
 */
package com.sylalio.android.ui.main.contract;

import com.zentalia.common.base.BaseModel;
import com.zentalia.common.base.BasePresenter;
import com.zentalia.common.base.BaseView;
import com.sylalio.android.bean.DictBean;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.MainAccountResponse;
import com.sylalio.android.bean.api.response.VersionResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface MainContract {

    interface Model extends BaseModel {
        /**
         * Takes an app id and the current version number. The result reaches the view through
         * showUpdateDialog.
         */
        Flowable<BaseRespose<VersionResponse>> getAppVersionNo(String appId,String version);
        Flowable<BaseRespose<MainAccountResponse>> getMainAccount();
        /**
         * Each key maps to its list of DictBean entries.
         */
        Flowable<BaseRespose<Map<String, List<DictBean>>>> queryAllDictionary();
    }

    interface View extends BaseView {
        public void showUpdateDialog(VersionResponse responses);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        /**
         * Drives getAppVersionNo; its result goes to the view's only callback.
         */
        public abstract void checkVersionRequest();
        public abstract void getMainAccountRequest();
        public abstract void queryAllDictionaryRequest();
    }
}
