/*
 * Fragment counterpart of BaseActivity: onCreateView inflates and binds the layout, builds the
 * presenter and model through BaseActivity.newInstance, then runs initPresenter and initView. View
 * bindings are released in onDestroyView, while the presenter and subscriptions are released in
 * onDestroy.
 */
package com.zentalia.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zentalia.common.rx.RxManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：绑定视图，按泛型参数创建 Presenter 和 Model
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {

    public T mPresenter;
    public E mModel;
    public RxManager rxManager = new RxManager();
    protected View rootView;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // A recreated view, for example on return from the back stack, gets a fresh presenter and
        // model here.
        mPresenter = BaseActivity.newInstance(this, 0);
        mModel = BaseActivity.newInstance(this, 1);
        if (mPresenter != null) {
            // The presenter's context is the host activity.
            mPresenter.mContext = getActivity();
        }
        initPresenter();
        initView();
        return rootView;
    }

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();

    public void showShortToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(getActivity(), cls), requestCode);
    }

    @Override
    public void onDestroyView() {
        // Unbinding here and not in onDestroy matters because the view can be destroyed while the
        // fragment lives on, and the next onCreateView binds again.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        rxManager.clear();
    }
}
