/*
 * Holds the view, the model and a subscription manager; mContext is filled in by the base activity
 * or fragment, and setVM assigns the pair before calling onStart so overrides can use both.
 */
package com.zentalia.common.base;

import android.content.Context;

import com.zentalia.common.rx.RxManager;

/**
 * Presenter 基类：持有 View、Model 和订阅管理
 */
public abstract class BasePresenter<V, M> {

    public Context mContext;
    public V mView;
    public M mModel;
    public RxManager rxManager;

    public BasePresenter() {
        rxManager = new RxManager();
    }

    /**
     * 关联 View 和 Model，随后调用 onStart()
     */
    public void setVM(V v, M m) {
        this.mView = v;
        this.mModel = m;
        onStart();
    }

    public void onStart() {
    }

    public void onDestroy() {
        rxManager.clear();
    }
}
