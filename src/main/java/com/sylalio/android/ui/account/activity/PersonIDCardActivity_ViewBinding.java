/*
 * Copies the identity document screen's title bar, two image views and four text views into a
 * PersonIDCardActivity's fields, and clears them on unbind. Direct assignment works because the
 * activity declares these fields without private and both classes share a package. unbind nulls
 * the stored target, so a second call throws.
 */
package com.sylalio.android.ui.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentalia.common.widget.NormalTitleBar;
import com.sylalio.android.R;

public class PersonIDCardActivity_ViewBinding<T extends PersonIDCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PersonIDCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or names a view of another type, and
    // the message names the field.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.ivIdCardFront = Utils.findRequiredViewAsType(source, R.id.iv_id_card_front, "field 'ivIdCardFront'", ImageView.class);
    target.ivIdCardBack = Utils.findRequiredViewAsType(source, R.id.iv_id_card_back, "field 'ivIdCardBack'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tvIdNumber'", TextView.class);
    target.tvIssued = Utils.findRequiredViewAsType(source, R.id.tv_Issued, "field 'tvIssued'", TextView.class);
    target.tvUsefulLife = Utils.findRequiredViewAsType(source, R.id.tv_useful_life, "field 'tvUsefulLife'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ntb = null;
    target.ivIdCardFront = null;
    target.ivIdCardBack = null;
    target.tvName = null;
    target.tvIdNumber = null;
    target.tvIssued = null;
    target.tvUsefulLife = null;

    this.target = null;
  }
}
