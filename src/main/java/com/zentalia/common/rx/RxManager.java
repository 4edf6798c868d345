/*
 * Collects disposables so a screen can cancel all of them in one call.
 */
package com.zentalia.common.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 统一管理订阅，页面销毁时一并取消
 */
public class RxManager {

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void addSubscribe(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void clear() {
        // clear disposes every held subscription but leaves the container usable, so addSubscribe
        // still works afterwards.
        mDisposables.clear();
    }
}
