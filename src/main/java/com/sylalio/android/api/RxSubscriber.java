/*
 * Base subscriber for requests. It shows a blocking progress dialog from onStart and closes it on
 * the first value, an error or completion. It passes results to the subclass's _onNext and
 * user-facing error text to its _onError.
 */
package com.sylalio.android.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.io.IOException;

import io.reactivex.subscribers.DisposableSubscriber;
import retrofit2.HttpException;

/**
 * 统一的订阅者：可选加载框，错误转成给用户看的文字
 */
public abstract class RxSubscriber<T> extends DisposableSubscriber<T> {

    private final Context mContext;
    private final boolean mShowDialog;
    private ProgressDialog mDialog;

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.mShowDialog = showDialog;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The dialog needs a live Activity; with any other context, or with a finishing Activity,
        // the request runs without one.
        if (mShowDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            mDialog = new ProgressDialog(mContext);
            mDialog.setMessage("加载中...");
            mDialog.setCancelable(false);
            mDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        dismissDialog();
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        // IOException covers connection failures and HttpException covers non-2xx responses, and
        // both give the same network message; any other error shows its own message or the
        // fallback text.
        if (e instanceof IOException || e instanceof HttpException) {
            _onError("网络异常，请检查网络");
        } else {
            _onError(e.getMessage() != null ? e.getMessage() : "请求失败，请稍后再试");
        }
    }

    @Override
    public void onComplete() {
        dismissDialog();
    }

    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Clearing the field turns later calls into no-ops, so onNext followed by onComplete
        // dismisses the dialog only once.
        mDialog = null;
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
