/*
 * Network source for the main screen's presenter: each method wraps one call on the
 * Api.getDefault(HostType.RELEASE) client, prefixed by ApiConstants.getCommonParams(""), and
 * returns its Flowable without subscribing. It covers the app version check for an appId and
 * version, the full dictionary map, and the main account data.
 */
package com.sylalio.android.ui.main.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.DictBean;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.MainAccountResponse;
import com.sylalio.android.bean.api.response.VersionResponse;
import com.sylalio.android.ui.main.contract.MainContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class MainModel implements MainContract.Model{

    @Override
    public Flowable<BaseRespose<VersionResponse>> getAppVersionNo(String appId,String version) {
        return Api.getDefault(HostType.RELEASE).getAppVersionNo(ApiConstants.getCommonParams(""),appId,version);
    }

    @Override
    public Flowable<BaseRespose<Map<String,List<DictBean>>>> queryAllDictionary() {
        // The whole dictionary arrives as one map from a string key to its list of DictBean
        // entries.
        return Api.getDefault(HostType.RELEASE).queryAllDictionary(ApiConstants.getCommonParams(""));
    }

    @Override
    public Flowable<BaseRespose<MainAccountResponse>> getMainAccount() {
        return Api.getDefault(HostType.RELEASE).getMainAccount(ApiConstants.getCommonParams(""));
    }
}
