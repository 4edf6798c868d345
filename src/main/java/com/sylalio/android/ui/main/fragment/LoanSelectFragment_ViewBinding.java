/*
 * Binds the title bar, refresh layout, pager, dot strip and three clickable views of a
 * LoanSelectFragment into its fields. Clicks on tv_increase, ll_large and ll_petty all go to one
 * onViewClicked(View). unbind reverses this: it nulls the seven fields, detaches the three
 * listeners through the privately kept views, and finally clears target so that a repeat call
 * throws.
 */
package com.sylalio.android.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalia.common.widget.NormalTitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylalio.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoanSelectFragment_ViewBinding<T extends LoanSelectFragment> implements Unbinder {
  protected T target;

  /**
   * Each viewXxx field keeps one clickable view for unbind, which has already nulled the matching
   * target field by the time it removes the listener.
   */
  private View viewTvIncrease;

  private View viewLlLarge;

  private View viewLlPetty;

  @UiThread
  public LoanSelectFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field is titleBar but the id is R.id.ntb, so the layout has to keep that id.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'titleBar'", NormalTitleBar.class);
    // The requested type is the library's RefreshLayout API type rather than the
    // SmartRefreshLayout class, so the cast only checks that the found view is assignable to it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.lyDots = Utils.findRequiredViewAsType(source, R.id.ly_dots, "field 'lyDots'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_increase, "field 'tvIncrease' and method 'onViewClicked'");
    target.tvIncrease = Utils.castView(view, R.id.tv_increase, "field 'tvIncrease'", TextView.class);
    viewTvIncrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The three click handlers are identical, so onViewClicked must look at the passed view,
        // such as its id, to know which one was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_large, "field 'llLarge' and method 'onViewClicked'");
    target.llLarge = Utils.castView(view, R.id.ll_large, "field 'llLarge'", LinearLayout.class);
    viewLlLarge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_petty, "field 'llPetty' and method 'onViewClicked'");
    target.llPetty = Utils.castView(view, R.id.ll_petty, "field 'llPetty'", LinearLayout.class);
    viewLlPetty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.refreshLayout = null;
    target.viewpager = null;
    target.lyDots = null;
    target.tvIncrease = null;
    target.llLarge = null;
    target.llPetty = null;

    viewTvIncrease.setOnClickListener(null);
    viewTvIncrease = null;
    viewLlLarge.setOnClickListener(null);
    viewLlLarge = null;
    viewLlPetty.setOnClickListener(null);
    viewLlPetty = null;

    this.target = null;
  }
}
