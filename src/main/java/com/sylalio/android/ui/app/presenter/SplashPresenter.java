/*
 * Fetches the dictionary map through the model, unwraps the response, stores the map in AppManager
 * and then tells the view whether the query succeeded. The subscription is registered with
 * rxManager.
 */
package com.sylalio.android.ui.app.presenter;

import com.orhanobut.logger.Logger;
import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.bean.DictBean;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.app.contract.SplashContract;

import java.util.List;
import java.util.Map;

public class SplashPresenter extends SplashContract.Presenter {

    @Override
    public void queryAllDictionaryRequest() {
        // RxHelper.handleResult turns each BaseRespose into its payload, which is why the
        // subscriber is typed on the Map itself rather than the wrapper.
        rxManager.addSubscribe(mModel.queryAllDictionary()
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<Map<String, List<DictBean>>>(mContext, true) {
                    @Override
                    protected void _onNext(Map<String, List<DictBean>> response) {
                        // A null payload returns early, so the view gets neither a success nor a
                        // failure callback.
                        if (response == null) return;
                        Logger.d("更新数据字典");
                        // Stored before showQueryResult(true), so the view can already read the
                        // dictionaries when it reacts.
                        AppManager.getInstance().setDicts(response);
                        mView.showQueryResult(true);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showQueryResult(false);
                        mView.showErrorMsg(message);
                    }
        }));
    }

}
