/*
 * Implements the splash model by calling the release-host API's dictionary query with the common
 * request parameters, returning the Flowable untouched so the presenter applies scheduling and
 * result unwrapping.
 */
package com.sylalio.android.ui.app.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.DictBean;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.ui.app.contract.SplashContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class SplashModel implements SplashContract.Model {
    @Override
    public Flowable<BaseRespose<Map<String, List<DictBean>>>> queryAllDictionary() {
        return Api.getDefault(HostType.RELEASE).queryAllDictionary(ApiConstants.getCommonParams(""));
    }
}
