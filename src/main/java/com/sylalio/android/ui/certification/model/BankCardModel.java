/*
 * Implements the bank-card Model as one-line pass-throughs to the Api service, with no caching,
 * retry or threading of its own. Each method only builds and returns the Flowable and never
 * subscribes to it. Subscribing, scheduling and error handling are left to the caller.
 */
package com.sylalio.android.ui.certification.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.BankCardBinResponse;
import com.sylalio.android.bean.api.response.OcrRecognizeResponse;
import com.sylalio.android.bean.api.response.SupportBankResponse;
import com.sylalio.android.ui.certification.contract.BankCardContract;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

/**
 * Each call prepends ApiConstants.getCommonParams("") to its arguments. Every request goes through
 * Api.getDefault(HostType.RELEASE), matching the other certification models.
 */
public class BankCardModel implements BankCardContract.Model{
    @Override
    public Flowable<BaseRespose<OcrRecognizeResponse>> ocrRecognize(String ocrType, String imgBase64) {
        // ocrType is forwarded as given, and the image is sent as a Base64 string, not as bytes.
        return Api.getDefault(HostType.RELEASE).ocrRecognize(ApiConstants.getCommonParams(""), ocrType, imgBase64);
    }

    @Override
    public Flowable<BaseRespose<BankCardBinResponse>> getBankCardBin(String cardNo) {
        return Api.getDefault(HostType.RELEASE).getBankCardBin(ApiConstants.getCommonParams(""), cardNo);
    }

    @Override
    public Flowable<BaseRespose<String>> bindBank(Map<String, Object> map) {
        return Api.getDefault(HostType.RELEASE).bindBank(ApiConstants.getCommonParams(""), map);
    }

    @Override
    public Flowable<BaseRespose<ArrayList<SupportBankResponse>>> querySupportBanks() {
        // Sends nothing beyond the common params.
        return Api.getDefault(HostType.RELEASE).querySupportBanks(ApiConstants.getCommonParams(""));
    }

    @Override
    public Flowable<BaseRespose<String>> uploadAttachment(Map<String, Object> map) {
        // Same Api call as uploadAttachment in the liveness and real-name models; only the map
        // contents differ between callers.
        return Api.getDefault(HostType.RELEASE).uploadAttachment(ApiConstants.getCommonParams(""), map);
    }
}
