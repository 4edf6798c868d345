/*
 * Base for screens built on a presenter and a model. onCreate inflates the layout, binds views,
 * builds the presenter and model from the subclass's type arguments, records the activity in
 * ActivityStackManager and then calls the subclass hooks. onDestroy undoes these steps.
 */
package com.zentalia.common.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.widget.Toast;

import com.zentalia.common.manage.ActivityStackManager;
import com.zentalia.common.rx.RxManager;
import com.zentalia.common.widget.StatusBarCompat;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity 基类：绑定视图，按泛型参数创建 Presenter 和 Model
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {

    public T mPresenter;
    public E mModel;
    public Context mContext;
    /**
     * Holds this activity's own subscriptions, which are cleared in onDestroy together with the
     * presenter's.
     */
    public RxManager rxManager = new RxManager();
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since the views it looks up exist only after
        // inflation.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        // Index 0 is the presenter argument and 1 the model argument; either can come back null,
        // so later code checks before use.
        mPresenter = newInstance(this, 0);
        mModel = newInstance(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        // Paired with removeActivity in onDestroy, so the stack holds only activities that have
        // not been destroyed.
        ActivityStackManager.getInstance().addActivity(this);
        // The hooks run after the presenter and model exist, so subclasses can wire them together
        // here; initPresenter always runs before initView.
        initPresenter();
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    /**
     * 按子类声明的第 i 个泛型参数创建实例；原始类型的子类得到 null
     */
    @SuppressWarnings("unchecked")
    static <O> O newInstance(Object o, int i) {
        // Only the direct superclass of the runtime class is read, so the type arguments count
        // only when the concrete class extends the base class directly.
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            // Needs a public no-argument constructor; an argument that is not a plain class fails
            // the cast, and that or any constructor error is caught and gives null.
            return ((Class<O>) ((ParameterizedType) type).getActualTypeArguments()[i]).newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * 状态栏着主题的 colorPrimaryDark
     */
    public void setStatusBarColor() {
        TypedValue value = new TypedValue();
        boolean found = getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, value, true);
        // Falls back to black when the theme defines no colorPrimaryDark.
        StatusBarCompat.setStatusBarColor(this, found ? value.data : Color.BLACK);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs in the reverse order of setup: subscriptions first, then view bindings,
        // then the stack entry.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        rxManager.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityStackManager.getInstance().removeActivity(this);
    }
}
