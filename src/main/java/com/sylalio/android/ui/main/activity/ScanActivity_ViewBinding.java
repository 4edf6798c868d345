/*
 * Finds the title bar and the scanner view in the given root view and assigns them to the
 * ScanActivity fields; findRequiredViewAsType throws if either is missing or has another type.
 * unbind clears both fields and the target, and a second call throws IllegalStateException.
 */
package com.sylalio.android.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;

public class ScanActivity_ViewBinding<T extends ScanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScanActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.zbarView = Utils.findRequiredViewAsType(source, R.id.zbar_view, "field 'zbarView'", ZBarView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ntb = null;
    target.zbarView = null;

    this.target = null;
  }
}
