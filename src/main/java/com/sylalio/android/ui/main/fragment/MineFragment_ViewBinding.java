/*
 * Binds fifteen views of a MineFragment into its fields and routes debounced clicks on eleven of
 * them (the avatar, info blocks, menu rows and logout text) to a single onViewClicked(View). Each
 * clickable view is looked up untyped, cast into its field and also kept in a private viewXxx
 * field. unbind needs these references because it nulls every target field first and only then
 * removes the listeners. The private fields are cleared in declaration order rather than binding
 * order, and each listener is cleared on its own. After unbind, target is null and another call
 * throws.
 */
package com.sylalio.android.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.common.widget.NormalTitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylalio.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * There are eleven private references, one per clickable view. A new clickable view needs both a
   * field here and a matching clear in unbind.
   */
  private View viewLlMineInfo;

  private View viewIvMineAvatar;

  private View viewTvMineIncrease;

  private View viewRlMineMineInfo;

  private View viewRlMineLoanList;

  private View viewRlMineFollwWechat;

  private View viewRlMineChangePwd;

  private View viewRlMineFingerPwd;

  private View viewTvMineLoginOut;

  private View viewRlMineAboutMine;

  private View viewRlMineCheckUpdate;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The avatar is requested as CircleImageView, so a view of another type under this id makes
    // the cast throw.
    view = Utils.findRequiredView(source, R.id.iv_mine_avatar, "field 'ivMineAvatar' and method 'onViewClicked'");
    target.ivMineAvatar = Utils.castView(view, R.id.iv_mine_avatar, "field 'ivMineAvatar'", CircleImageView.class);
    viewIvMineAvatar = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that arrive before it has re-enabled
    // itself after the previous one, and only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler in this constructor calls the same onViewClicked(View). The fragment tells
        // rows apart by the view, so the ids in the layout and in that method have to stay in
        // step.
        target.onViewClicked(p0);
      }
    });
    // The phone and tvMineAuthur texts are bound without listeners, so unbind nulls them but keeps
    // no private reference for them.
    target.tvMinePhone = Utils.findRequiredViewAsType(source, R.id.tv_mine_phone, "field 'tvMinePhone'", TextView.class);
    target.tvMineAuthur = Utils.findRequiredViewAsType(source, R.id.tv_mine_authur, "field 'tvMineAuthur'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_info, "field 'llMineInfo' and method 'onViewClicked'");
    target.llMineInfo = Utils.castView(view, R.id.ll_mine_info, "field 'llMineInfo'", LinearLayout.class);
    viewLlMineInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title bar is bound to R.id.ntb under the field name titleBar, and the refresh layout is
    // requested as the RefreshLayout API type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'titleBar'", NormalTitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_increase, "field 'tvMineIncrease' and method 'onViewClicked'");
    target.tvMineIncrease = Utils.castView(view, R.id.tv_mine_increase, "field 'tvMineIncrease'", TextView.class);
    viewTvMineIncrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The menu rows are all requested as RelativeLayout. Changing a row's root type in the layout
    // without changing the class here makes the cast throw at bind time.
    view = Utils.findRequiredView(source, R.id.rl_mine_about_mine, "field 'rlMineAboutMine' and method 'onViewClicked'");
    target.rlMineAboutMine = Utils.castView(view, R.id.rl_mine_about_mine, "field 'rlMineAboutMine'", RelativeLayout.class);
    viewRlMineAboutMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_change_pwd, "field 'rlMineChangePwd' and method 'onViewClicked'");
    target.rlMineChangePwd = Utils.castView(view, R.id.rl_mine_change_pwd, "field 'rlMineChangePwd'", RelativeLayout.class);
    viewRlMineChangePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_check_update, "field 'rlMineCheckUpdate' and method 'onViewClicked'");
    target.rlMineCheckUpdate = Utils.castView(view, R.id.rl_mine_check_update, "field 'rlMineCheckUpdate'", RelativeLayout.class);
    viewRlMineCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_finger_pwd, "field 'rlMineFingerPwd' and method 'onViewClicked'");
    target.rlMineFingerPwd = Utils.castView(view, R.id.rl_mine_finger_pwd, "field 'rlMineFingerPwd'", RelativeLayout.class);
    viewRlMineFingerPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_follw_wechat, "field 'rlMineFollwWechat' and method 'onViewClicked'");
    target.rlMineFollwWechat = Utils.castView(view, R.id.rl_mine_follw_wechat, "field 'rlMineFollwWechat'", RelativeLayout.class);
    viewRlMineFollwWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_loan_list, "field 'rlMineLoanList' and method 'onViewClicked'");
    target.rlMineLoanList = Utils.castView(view, R.id.rl_mine_loan_list, "field 'rlMineLoanList'", RelativeLayout.class);
    viewRlMineLoanList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_mine_info, "field 'rlMineMineInfo' and method 'onViewClicked'");
    target.rlMineMineInfo = Utils.castView(view, R.id.rl_mine_mine_info, "field 'rlMineMineInfo'", RelativeLayout.class);
    viewRlMineMineInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout entry is a TextView and, like the rows, only forwards the click to the fragment's
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_mine_login_out, "field 'tvMineLoginOut' and method 'onViewClicked'");
    target.tvMineLoginOut = Utils.castView(view, R.id.tv_mine_login_out, "field 'tvMineLoginOut'", TextView.class);
    viewTvMineLoginOut = view;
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
    // target is null only after a completed unbind, so this rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields are nulled before the listeners are removed. This works because the listeners
    // are reached through the private fields, not through target.
    target.ivMineAvatar = null;
    target.tvMinePhone = null;
    target.tvMineAuthur = null;
    target.llMineInfo = null;
    target.titleBar = null;
    target.refreshLayout = null;
    target.tvMineIncrease = null;
    target.rlMineAboutMine = null;
    target.rlMineChangePwd = null;
    target.rlMineCheckUpdate = null;
    target.rlMineFingerPwd = null;
    target.rlMineFollwWechat = null;
    target.rlMineLoanList = null;
    target.rlMineMineInfo = null;
    target.tvMineLoginOut = null;

    // Each setOnClickListener(null) drops the anonymous listener and, with it, the captured
    // target.
    viewLlMineInfo.setOnClickListener(null);
    viewLlMineInfo = null;
    viewIvMineAvatar.setOnClickListener(null);
    viewIvMineAvatar = null;
    viewTvMineIncrease.setOnClickListener(null);
    viewTvMineIncrease = null;
    viewRlMineMineInfo.setOnClickListener(null);
    viewRlMineMineInfo = null;
    viewRlMineLoanList.setOnClickListener(null);
    viewRlMineLoanList = null;
    viewRlMineFollwWechat.setOnClickListener(null);
    viewRlMineFollwWechat = null;
    viewRlMineChangePwd.setOnClickListener(null);
    viewRlMineChangePwd = null;
    viewRlMineFingerPwd.setOnClickListener(null);
    viewRlMineFingerPwd = null;
    viewTvMineLoginOut.setOnClickListener(null);
    viewTvMineLoginOut = null;
    viewRlMineAboutMine.setOnClickListener(null);
    viewRlMineAboutMine = null;
    viewRlMineCheckUpdate.setOnClickListener(null);
    viewRlMineCheckUpdate = null;

    this.target = null;
  }
}
