/*
 * Forwards the real-name calls to the Api service from Api.getDefault(HostType.RELEASE).
 * openAccount and creditAwardApply build the common params from the caller's request id, while
 * every other call here builds them from an empty string. getLatestCreditAward maps to the Api
 * method queryLatestCreditAward.
 */
package com.sylalio.android.ui.certification.model;

import com.sylalio.android.api.Api;
import com.sylalio.android.api.ApiConstants;
import com.sylalio.android.api.HostType;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.bean.api.response.CreditAwardApplyResponse;
import com.sylalio.android.bean.api.response.LatestCreditAwardResponse;
import com.sylalio.android.bean.api.response.MainAccountResponse;
import com.sylalio.android.bean.api.response.OcrRecognizeResponse;
import com.sylalio.android.bean.api.response.OpenAccountResponse;
import com.sylalio.android.ui.certification.contract.RealNameContract;

import io.reactivex.Flowable;

import java.util.Map;

public class RealNameModel implements RealNameContract.Model {

    @Override
    public Flowable<BaseRespose<OcrRecognizeResponse>> ocrRecognize(String ocrType, String imgBase64) {
        return Api.getDefault(HostType.RELEASE).ocrRecognize(ApiConstants.getCommonParams(""), ocrType, imgBase64);
    }

    @Override
    public Flowable<BaseRespose<OpenAccountResponse>> openAccount(String requestId, Map<String, Object> map) {
        // The request id goes only into getCommonParams, not as a separate argument as in
        // CreditModel, so any change to how getCommonParams uses its argument affects this call
        // and creditAwardApply.
        return Api.getDefault(HostType.RELEASE).openAccount(ApiConstants.getCommonParams(requestId), map);
    }

    @Override
    public Flowable<BaseRespose<MainAccountResponse>> getMainAccount() {
        return Api.getDefault(HostType.RELEASE).getMainAccount(ApiConstants.getCommonParams(""));
    }

    @Override
    public Flowable<BaseRespose<CreditAwardApplyResponse>> creditAwardApply(String requestId) {
        // No argument besides the common params, so the request id is the only data sent per call.
        return Api.getDefault(HostType.RELEASE).creditAwardApply(ApiConstants.getCommonParams(requestId));
    }

    @Override
    public Flowable<BaseRespose<LatestCreditAwardResponse>> getLatestCreditAward() {
        return Api.getDefault(HostType.RELEASE).queryLatestCreditAward(ApiConstants.getCommonParams(""));
    }

    @Override
    public Flowable<BaseRespose<String>> uploadAttachment(Map<String, Object> map) {
        return Api.getDefault(HostType.RELEASE).uploadAttachment(ApiConstants.getCommonParams(""),map);
    }
}
