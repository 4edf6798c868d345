/*
 * Forwards the liveness calls to the Api service from Api.getDefault(HostType.RELEASE), building
 * common params from an empty string each time. faceRecognize passes the credit award number, the
 * Base64 face image and the compare type in that order. uploadAttachment passes its map after the
 * common params.
 */
package com.sylalio.android.ui.certification.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.ui.certification.contract.LivenessContract;

import io.reactivex.Flowable;

import java.util.Map;

public class LivenessModel implements LivenessContract.Model {
    @Override
    public Flowable<BaseRespose<String>> faceRecognize(String creditAwardNo, String base64,int faceCompareType) {
        return Api.getDefault(HostType.RELEASE).faceRecognize(ApiConstants.getCommonParams(""),creditAwardNo,base64,faceCompareType);
    }


    @Override
    public Flowable<BaseRespose<String>> uploadAttachment(Map<String, Object> map) {
        return Api.getDefault(HostType.RELEASE).uploadAttachment(ApiConstants.getCommonParams(""),map);
    }
}
