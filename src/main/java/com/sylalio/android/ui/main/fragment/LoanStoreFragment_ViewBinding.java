/*
 * Generated ButterKnife binder that looks up the title bar and web container by id in the inflated
 * view and assigns them into the fragment's package-visible fields. unbind nulls those fields and
 * drops its own reference to the fragment.
 */
package com.sylalio.android.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;

public class LoanStoreFragment_ViewBinding<T extends LoanStoreFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LoanStoreFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, naming the field in
    // the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'titleBar'", NormalTitleBar.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.fragmentContainer = null;

    this.target = null;
  }
}
