package com.sylalio.android.ui.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylalio.android.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  private View viewIvSplashReload;

  @UiThread
  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_splash_reload, "field 'ivSplashReload' and method 'onViewClicked'");
    target.ivSplashReload = Utils.castView(view, R.id.iv_splash_reload, "field 'ivSplashReload'", ImageView.class);
    viewIvSplashReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvSplashReloadHint = Utils.findRequiredViewAsType(source, R.id.tv_splash_reload_hint, "field 'tvSplashReloadHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSplashReload = null;
    target.tvSplashReloadHint = null;

    viewIvSplashReload.setOnClickListener(null);
    viewIvSplashReload = null;

    this.target = null;
  }
}
