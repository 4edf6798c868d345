/*
 * Turns a stream of API reply envelopes into a stream of their payloads, so subscribers see either
 * the data or a ServerException. handleResult builds a transformer that checks each envelope with
 * BaseRespose.success and loginFail, hands successful payloads to createData and turns every other
 * code into Flowable.error. The resulting chain subscribes upstream on the io scheduler and
 * delivers items and errors on the Android main thread.
 */
package com.sylalio.android.api;

import com.orhanobut.logger.Logger;
import com.sylalio.android.bean.api.BaseRespose;
import com.sylalio.android.manage.AppManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

    /**
     * A success code emits returnData, when there is one, and then completes. Any other code becomes a ServerException
     * error, after logging out on "100005" and swapping in fixed texts for five known codes.
     */
    public static <T> FlowableTransformer<BaseRespose<T>, T> handleResult() {
        return new FlowableTransformer<BaseRespose<T>, T>() {
            @Override
            public Flowable<T> apply(Flowable<BaseRespose<T>> upstream) {
                // flatMap is needed because each envelope becomes a whole Flowable: one item or
                // none on success, or an error that ends the stream, so with several envelopes
                // upstream the first failure stops the rest.
                return upstream.flatMap(new Function<BaseRespose<T>, Flowable<T>>() {
                    @Override
                    public Flowable<T> apply(BaseRespose<T> result) {
                        // The log text comes from BaseRespose.toString, so it includes the full
                        // payload.
                        Logger.d("result from api : " + result);
                        Flowable<T> tFlowable;
                        if (result.success()) {
                            tFlowable = createData(result.returnData);
                        } else {
                            if(result.loginFail()){
                                // Logging out does not replace the error: a 100005 reply still
                                // falls through and reaches subscribers as a ServerException.
                                AppManager.getInstance().loginOut();
                            }
                            // Codes outside these five keep the server's returnMsg, which becomes
                            // the exception message even when it is null.
                            if ("101009".equals(result.returnCode)) {
                                result.returnMsg = "您有一笔审核中的订单，您可前往借款列表查看申请进度";
                            }
                            else if ("101010".equals(result.returnCode)) {
                                result.returnMsg = "您有一笔还款中的订单，请结清后进行操作";
                            }
                            else if ("101011".equals(result.returnCode)) {
                                result.returnMsg = "您的授信未通过，暂无法借款";
                            }
                            else if ("101027".equals(result.returnCode)) {
                                result.returnMsg = "提额认证审批中，请稍后再试";
                            }
                            else if ("101028".equals(result.returnCode)) {
                                result.returnMsg = "您没有新增认证数据，无需申请提额";
                            }
                            tFlowable = Flowable.error(new ServerException(result.returnMsg));
                        }
                        return tFlowable;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

            }
        };
    }

    /**
     * Wraps one value as a single-item Flowable. With BUFFER, the item is held until it is
     * requested. A null value (a success without payload) completes with no item.
     */
    private static <T> Flowable<T> createData(final T data) {
        // Any exception thrown while emitting is passed to onError instead of escaping subscribe.
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) throws Exception {
                try {
                    if (data != null) {
                        emitter.onNext(data);
                    }
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

}
