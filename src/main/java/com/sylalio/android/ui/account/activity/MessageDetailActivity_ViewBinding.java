/*
 * Copies the message detail screen's title bar and three text views into an activity's fields, and
 * clears them again later. The constructor is marked for the UI thread. unbind nulls every bound
 * field and the stored target, so it can run only once.
 */
package com.sylalio.android.ui.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;

public class MessageDetailActivity_ViewBinding<T extends MessageDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails fast if the layout has no view with this id or the view is of another type; the quoted
    // field name appears in that error.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ntb = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;

    this.target = null;
  }
}
