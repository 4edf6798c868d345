/*
 * Connects PersonSocietyActivity's annotated fields to the views under a given root view, and
 * clears them again. The constructor looks up each id and assigns the matching field. unbind nulls
 * those fields so the activity no longer holds its views, and it may run only once per binding.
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

public class PersonSocietyActivity_ViewBinding<T extends PersonSocietyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PersonSocietyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every field is required, so each lookup throws if the id is missing or the view has another
    // type.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.tvRelatives = Utils.findRequiredViewAsType(source, R.id.tv_relatives, "field 'tvRelatives'", TextView.class);
    target.tvRelativesName = Utils.findRequiredViewAsType(source, R.id.tv_relatives_name, "field 'tvRelativesName'", TextView.class);
    target.tvRelativesPhone = Utils.findRequiredViewAsType(source, R.id.tv_relatives_phone, "field 'tvRelativesPhone'", TextView.class);
    target.tvFriend = Utils.findRequiredViewAsType(source, R.id.tv_friend, "field 'tvFriend'", TextView.class);
    target.tvFriendName = Utils.findRequiredViewAsType(source, R.id.tv_friend_name, "field 'tvFriendName'", TextView.class);
    target.tvFriendPhone = Utils.findRequiredViewAsType(source, R.id.tv_friend_phone, "field 'tvFriendPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ntb = null;
    target.tvRelatives = null;
    target.tvRelativesName = null;
    target.tvRelativesPhone = null;
    target.tvFriend = null;
    target.tvFriendName = null;
    target.tvFriendPhone = null;

    this.target = null;
  }
}
