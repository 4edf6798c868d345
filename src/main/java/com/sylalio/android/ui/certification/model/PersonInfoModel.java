/*
 * Forwards the personal-info calls to the Api service from Api.getDefault(HostType.RELEASE),
 * building common params from an empty string. creatCreditAwardInfo sends a map built by the
 * caller. uploadDeviceInfo sends the credit award number and device info as two strings, and
 * neither method subscribes.
 */
package com.sylalio.android.ui.certification.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.ui.certification.contract.PersonInfoContract;

import io.reactivex.Flowable;

import java.util.Map;

public class PersonInfoModel implements PersonInfoContract.Model{
    @Override
    public Flowable<BaseRespose<String>> creatCreditAwardInfo(Map<String, Object> map) {
        return Api.getDefault(HostType.RELEASE).creatCreditAwardInfo(ApiConstants.getCommonParams(""),map);
    }

    @Override
    public Flowable<BaseRespose<String>> uploadDeviceInfo(String creditAwardNo, String deviceInfo) {
        return Api.getDefault(HostType.RELEASE).uploadDeviceInfo(ApiConstants.getCommonParams(""),creditAwardNo, deviceInfo);
    }
}
