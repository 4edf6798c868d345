/*
 * Account page that binds its rows with ButterKnife, sends each tapped row to an activity, dialog
 * or event, and fills its header from account data cached in AppManager. The message count is
 * requested through the presenter on resume, whenever the fragment becomes visible, and on
 * pull-to-refresh. Results come back through the MineContract.View callbacks near the end
 * (showMessageCount, showIncrease, showErrorMsg, showLogoutHint). initPresenter links this view
 * and MineModel to the presenter that those requests go through.
 */
package com.sylalio.android.ui.main.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.zentalia.common.base.BaseFragment;
import com.zentalia.common.rx.RxBus;
import com.zentalia.common.widget.NormalTitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylalio.android.R;
import com.sylalio.android.bean.api.response.LatestCreditAwardResponse;
import com.sylalio.android.bean.api.response.MessageCountResponse;
import com.sylalio.android.bean.event.UpdateEvent;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.account.activity.FixPasswordActivity;
import com.sylalio.android.ui.account.activity.MessageActivity;
import com.sylalio.android.ui.account.activity.PersonCenterActivity;
import com.sylalio.android.ui.app.activity.AboutActivity;
import com.sylalio.android.ui.app.activity.GestureActivity;
import com.sylalio.android.ui.app.activity.GestureSettingActivity;
import com.sylalio.android.ui.certification.activity.CreditActivity;
import com.sylalio.android.ui.loan.activity.LoanRecordActivity;
import com.sylalio.android.ui.main.contract.MineContract;
import com.sylalio.android.ui.main.model.MineModel;
import com.sylalio.android.ui.main.presenter.MinePresenter;
import com.sylalio.android.widget.DialogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

@SuppressWarnings("unused")
public class MineFragment extends BaseFragment<MinePresenter, MineModel> implements MineContract.View {

    @BindView(R.id.iv_mine_avatar)
    CircleImageView ivMineAvatar;

    @BindView(R.id.tv_mine_phone)
    TextView tvMinePhone;
    /**
     * Shows the cached real name, or a fixed placeholder when there is no account data or the name
     * is empty.
     */
    @BindView(R.id.tv_mine_authur)
    TextView tvMineAuthur;
    @BindView(R.id.ll_mine_info)
    LinearLayout llMineInfo;
    @BindView(R.id.ntb)
    NormalTitleBar titleBar;
    /**
     * A pull here only re-requests the message count; showMessageCount is what ends the refresh
     * animation.
     */
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Hidden unless the latest cached credit award has the success status; see onHiddenChanged.
     */
    @BindView(R.id.tv_mine_increase)
    TextView tvMineIncrease;
    @BindView(R.id.rl_mine_about_mine)
    RelativeLayout rlMineAboutMine;
    @BindView(R.id.rl_mine_change_pwd)
    RelativeLayout rlMineChangePwd;
    @BindView(R.id.rl_mine_check_update)
    RelativeLayout rlMineCheckUpdate;
    @BindView(R.id.rl_mine_finger_pwd)
    RelativeLayout rlMineFingerPwd;
    @BindView(R.id.rl_mine_follw_wechat)
    RelativeLayout rlMineFollwWechat;
    @BindView(R.id.rl_mine_loan_list)
    RelativeLayout rlMineLoanList;
    @BindView(R.id.rl_mine_mine_info)
    RelativeLayout rlMineMineInfo;
    @BindView(R.id.tv_mine_login_out)
    TextView tvMineLoginOut;

    private String name;

    @OnClick({R.id.ll_mine_info, R.id.iv_mine_avatar,
            R.id.tv_mine_increase, R.id.rl_mine_mine_info, R.id.rl_mine_loan_list, R.id.rl_mine_follw_wechat,
            R.id.rl_mine_change_pwd, R.id.rl_mine_finger_pwd, R.id.tv_mine_login_out,
            R.id.rl_mine_about_mine,R.id.rl_mine_check_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_mine_about_mine:
                startActivity(AboutActivity.class);
                break;
            // Posts an UpdateEvent on the RxBus, so the version check is left to whichever
            // subscriber handles that event.
            case R.id.rl_mine_check_update:
                RxBus.getDefault().post(new UpdateEvent());
                break;
            case R.id.rl_mine_finger_pwd:
                checkHasGesture();
                break;
            case R.id.rl_mine_change_pwd:
                startActivity(FixPasswordActivity.class);
                break;
            case R.id.tv_mine_increase:
                // FROM_INCREASE is sent as the FROM extra so CreditActivity can tell it was opened
                // from the increase entry.
                Intent intent = new Intent(getActivity(), CreditActivity.class);
                intent.putExtra(CreditActivity.FROM, CreditActivity.FROM_INCREASE);
                startActivity(intent);
                break;
            case R.id.rl_mine_mine_info:
                startActivity(PersonCenterActivity.class);
                break;
            case R.id.rl_mine_loan_list:
                startActivity(LoanRecordActivity.class);
                break;
            case R.id.rl_mine_follw_wechat:
                showFocusDialog();
                break;
            case R.id.tv_mine_login_out:
                showExitDialog();
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // These labels must stay in this order, because pickPhoto treats position 0 as the camera
        // and position 1 as the album.
        options.add("拍照");
        options.add("从相册选择");
        titleBar.setBackVisibility(false);
        titleBar.setTitleText("我的");
        titleBar.setRightImagSrc(R.drawable.ic_mine_msg);
        titleBar.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MessageActivity.class);
            }
        });
        // Replaces the default refresh handling with a single message-count request.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.messageCountRequest();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs only when the fragment is being shown again, so each switch back re-reads
        // AppManager's cache and the header never keeps stale data.
        if(!hidden) {
            mPresenter.messageCountRequest();
            // Falls back to the placeholder both when no account response is cached and when its
            // real name is empty.
            if(AppManager.getInstance().getMainAccountResponse()!=null) {
                String name = AppManager.getInstance().getMainAccountResponse().getRealName();
                if(StringUtils.isEmpty(name)) {
                    tvMineAuthur.setText("未实名");
                }else {
                    tvMineAuthur.setText(name);
                }
            }else {
                tvMineAuthur.setText("未实名");
            }
            if(AppManager.getInstance().getUserResponse()!=null) {
                tvMinePhone.setText(AppManager.getInstance().getUserResponse().getPhone());
            }else{
                showShortToast("UserResponse为空");
            }
            if(AppManager.getInstance().getLatestCreditAwardResponse()!=null) {
                // The increase entry is shown only for the success status; a missing award
                // response or any other status hides it.
                if(AppManager.getInstance().getLatestCreditAwardResponse().getStatus()==LatestCreditAwardResponse.STATUS_CODE_SUCCEED) {
                    showIncrease(true);
                }else {
                    showIncrease(false);
                }
            }else{
                showIncrease(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onHiddenChanged, this makes the count refresh both when the host resumes and
        // when this fragment is shown again.
        mPresenter.messageCountRequest();
    }

    @Override
    public void onDestroy() {
        // Dismisses any dialog DialogUtils is still holding before the fragment is destroyed.
        DialogUtils.cancelDialog();
        super.onDestroy();
    }

    private void showFocusDialog(){
        // The fixed account name is copied to the clipboard before the dialog opens, so it is
        // ready to paste once the other app is launched.
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText("示例公众号");
        DialogUtils.showFocusDialog(getActivity(), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLaunchIntentForPackage returns null when the package is not installed, which
                // is the case handled by the toast below.
                Intent intent = getActivity().getPackageManager()
                        .getLaunchIntentForPackage("com.tencent.mm");
                if (intent != null) {
                    startActivity(intent);
                } else {
                    showShortToast("您可能未安装微信，请安装");
                }
            }
        });
    }


    /**
     * Reads the camera path extra from the picker result and loads that file into the avatar with
     * Glide.
     */
    public void changeAvatar(Intent data) {
        String cameraPath = data.getStringExtra(PhotoPicker.KEY_CAMEAR_PATH);
        Glide.with(getContext()).load(Uri.fromFile(new File(cameraPath))).into(ivMineAvatar);
    }

    /**
     * Labels for the photo-source list shown by pickPhoto, filled in initView.
     */
    private ArrayList<String> options = new ArrayList<>();

    /**
     * Both branches start the picker against the host activity, so the picked or captured photo
     * comes back to that activity rather than to this fragment.
     */
    private void pickPhoto() {
        DialogUtils.showPositionListDialog(getActivity(), "提示", options, new DialogUtils.OnListDialogItemPositionListener() {
            @Override
            public void onClickItem(int which) {
                switch (which) {
                    case 0:
                        PhotoPicker.builder().setOpenCamera(true).setCrop(true).start(getActivity());
                        break;
                    case 1:
                        // Album branch: one photo only, no preview, and a square 1:1 crop drawn in
                        // the primary color.
                        PhotoPicker.builder()
                                .setPhotoCount(1)
                                .setPreviewEnabled(false)
                                .setCrop(true).setCropXY(1,1)
                                .setCropColors(R.color.colorPrimary,R.color.colorPrimary)
                                .start(getActivity());
                        break;
                }
            }
        });
    }

    /**
     * 显示退出登录提示
     */
    public void showExitDialog() {
        DialogUtils.showCommonDialog(getActivity(), "提示", "您确认要退出登录？", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout is requested only from the confirm button; the server's reply comes back
                // through showLogoutHint or showErrorMsg.
                mPresenter.logoutRequest();
            }
        });
    }

    private void checkHasGesture(){
        // An empty stored gesture answer means none has been set, so the setup screen opens;
        // otherwise GestureActivity opens with the SETTING flag set to true.
        if(StringUtils.isEmpty(AppManager.getInstance().getAnswer())){
            startActivity(GestureSettingActivity.class);
        }else{
            Intent intent = new Intent(getActivity(),GestureActivity.class);
            intent.putExtra(GestureActivity.SETTING,true);
            startActivity(intent);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }


    @Override
    public void showLogoutHint(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showMessageCount(MessageCountResponse messageCountResponse) {
        // For example, a count of 3 shows the icon with the marker and 0 shows the plain one;
        // either way the pull-to-refresh is then finished.
        if(messageCountResponse.getCount() > 0) {
            titleBar.setRightImagSrc(R.drawable.ic_mine_msg_have);
        }else {
            titleBar.setRightImagSrc(R.drawable.ic_mine_msg);
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public void showIncrease(boolean isShow) {
        if(isShow) {
            tvMineIncrease.setVisibility(View.VISIBLE);
        }else{
            tvMineIncrease.setVisibility(View.GONE);
        }
    }

    @Override
    public void initPresenter() {
        // Hands this view and the MineModel to the presenter, which uses the model for requests
        // and this view for results.
        mPresenter.setVM(this, mModel);
    }
}
