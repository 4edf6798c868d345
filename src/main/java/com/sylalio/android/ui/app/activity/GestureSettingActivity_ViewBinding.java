/*
 * Binds four GestureSettingActivity views by id from the given root: the gesture lock layout, a
 * display view, the setting hint text and the reset text. No click listeners are attached, so
 * unbind only nulls the four fields and the target. Calling unbind twice throws
 * IllegalStateException.
 */
package com.sylalio.android.ui.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentalia.gesture.GestureLockDisplayView;
import com.zentalia.gesture.GestureLockLayout;
import com.sylalio.android.R;

public class GestureSettingActivity_ViewBinding<T extends GestureSettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GestureSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required and typed. A missing id, or a view of another class, throws at bind
    // time with the quoted field name in the message.
    target.mGestureLockLayout = Utils.findRequiredViewAsType(source, R.id.l_gesture_view, "field 'mGestureLockLayout'", GestureLockLayout.class);
    target.mLockDisplayView = Utils.findRequiredViewAsType(source, R.id.l_display_view, "field 'mLockDisplayView'", GestureLockDisplayView.class);
    target.mSettingHintText = Utils.findRequiredViewAsType(source, R.id.tv_setting_hint, "field 'mSettingHintText'", TextView.class);
    target.mResetText = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'mResetText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGestureLockLayout = null;
    target.mLockDisplayView = null;
    target.mSettingHintText = null;
    target.mResetText = null;

    // Clearing the target makes any later unbind call throw instead of nulling fields twice.
    this.target = null;
  }
}
