/*
 * Runs startup requests for a main screen: a version check that hands any result to an update
 * dialog, a dictionary download stored in AppManager, and, for logged-in users, a main-account
 * fetch also stored there. Each call registers its subscription with rxManager and unwraps the
 * result through RxHelper.handleResult. The calls share no state with each other and can be made
 * in any order.
 */
package com.sylalio.android.ui.main.presenter;

import com.blankj.utilcode.util.AppUtils;
import com.orhanobut.logger.Logger;
import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.api.RxHelper;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.bean.DictBean;
import com.sylalio.android.bean.api.response.MainAccountResponse;
import com.sylalio.android.bean.api.response.VersionResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.main.contract.MainContract;

import java.util.List;
import java.util.Map;

public class MainPresenter extends MainContract.Presenter {

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void checkVersionRequest() {
        // Sends the literal "2" with the installed version name. Any non-null response is passed
        // to showUpdateDialog, so whether the user is prompted rests on what the server returns or
        // on how the view handles it.
        rxManager.addSubscribe(mModel.getAppVersionNo("2", AppUtils.getAppVersionName())
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<VersionResponse>(mContext,false) {
                    @Override
                    protected void _onNext(VersionResponse versionResponse) {
                        if (versionResponse != null) {
                            mView.showUpdateDialog(versionResponse);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message);
                    }
                })
        );
    }

    @Override
    public void queryAllDictionaryRequest() {
        // This is the only request here whose RxSubscriber gets true as its second argument. A
        // null map leaves the stored dictionaries unchanged, and errors are dropped silently.
        rxManager.addSubscribe(mModel.queryAllDictionary()
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.handleResult())
                .subscribeWith(new RxSubscriber<Map<String, List<DictBean>>>(mContext,true) {
                    @Override
                    protected void _onNext(Map<String, List<DictBean>> map) {
                        if (map != null) {
                            Logger.d("更新数据字典");
                            AppManager.getInstance().setDicts(map);
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                })
        );
    }

    @Override
    public void getMainAccountRequest() {
        // Skipped entirely when the user is logged out. A null response only logs and keeps the
        // previously stored account, and errors are ignored.
        if (AppManager.getInstance().isLogin()) {
            rxManager.addSubscribe(mModel.getMainAccount()
                    .compose(RxSchedulers.io_main())
                    .compose(RxHelper.handleResult())
                    .subscribeWith(new RxSubscriber<MainAccountResponse>(mContext,false) {
                        @Override
                        protected void _onNext(MainAccountResponse mainAccountResponse) {
                            if (mainAccountResponse != null) {
                                AppManager.getInstance().setMainAccountResponse(mainAccountResponse);
                            } else {
                                Logger.d("主账户获取失败");
                            }
                        }

                        @Override
                        protected void _onError(String message) {

                        }
                    })
            );
        }
    }

}
