/*
 * Binds GestureActivity's views by id from the given root view: the forget text, the lock layout
 * and the hint text. Debounced clicks on the forget view are routed to clickForget. unbind
 * reverses this once by nulling the fields and removing the click listener, and a second call
 * throws IllegalStateException.
 */
package com.sylalio.android.ui.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentalia.gesture.GestureLockLayout;
import com.sylalio.android.R;

public class GestureActivity_ViewBinding<T extends GestureActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the forget view, so unbind can remove the listener from the same view it was set on.
   */
  private View view2131231193;

  @UiThread
  public GestureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the root. The quoted text names the field and method in the
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'forget' and method 'clickForget'");
    target.forget = Utils.castView(view, R.id.tv_forget, "field 'forget'", TextView.class);
    view2131231193 = view;
    // Debouncing drops rapid repeat taps, so one tap runs clickForget once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickForget();
      }
    });
    target.mGestureLockLayout = Utils.findRequiredViewAsType(source, R.id.l_lock_view, "field 'mGestureLockLayout'", GestureLockLayout.class);
    target.mHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHintText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forget = null;
    target.mGestureLockLayout = null;
    target.mHintText = null;

    view2131231193.setOnClickListener(null);
    view2131231193 = null;

    // Clearing the target is what makes a second unbind fail fast.
    this.target = null;
  }
}
