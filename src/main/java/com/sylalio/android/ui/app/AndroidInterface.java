/*
 * Passes calls from a web page's JavaScript to native code. A page calls call(code, msg) on the
 * exposed object, and the call is re-posted to the main thread before it reaches the listener
 * given at construction and is logged.
 */
package com.sylalio.android.ui.app;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.orhanobut.logger.Logger;

/**
 * JS交互接口
 */
public class AndroidInterface {
    public static final int JS_CODE_SUCCEED = 1; // JS认证成功
    public static final int JS_CODE_FAILURE = 2; // JS认证失败
    /**
     * Receives every call unchanged. The documented codes are 1 and 2, but any int from the page
     * is passed through.
     */
    private OnZhiMaListener listener; // 设置监听
    private Handler deliver;

    public interface OnZhiMaListener {
        /**
         * @param code 认证成功1，失败2
         * @param msg  芝麻认证message
         */
        void onAuth(int code, String msg);
    }

    public AndroidInterface(OnZhiMaListener listener) {
        // JavaScript bridge methods run on a WebView background thread, so calls are handed to the
        // main looper, where view work such as WebActivity's toast and finish is allowed.
        this.deliver = new Handler(Looper.getMainLooper());
        this.listener = listener;
    }

    @JavascriptInterface
    public void call(final int code, String msg) {
        this.deliver.post(new Runnable() {
            @Override
            public void run() {
                listener.onAuth(code, msg);
                Logger.e("收到的JS回调code：" + code + "msg："+msg);
            }
        });
    }
}
