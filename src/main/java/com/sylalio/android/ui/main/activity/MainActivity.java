/*
 * Hosts the home screen: a three-tab bar over three fragments that are all added to one container
 * once and then switched by hiding and showing them, so each keeps its state. The selected index
 * lives in currentTabPosition, which is saved with the instance state, read back in initFragment
 * and applied again by selectTab on every onResume. The presenter is asked for a version check at
 * creation and on each UpdateEvent, and for account data on each resume, and its version result
 * comes back through showUpdateDialog. Login, gesture-password checks and notification intents are
 * routed from here to other activities.
 */
package com.sylalio.android.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.rx.RxBus;
import com.zentalia.common.rx.RxSchedulers;
import com.sylalio.android.R;
import com.sylalio.android.api.RxSubscriber;
import com.sylalio.android.bean.TabEntity;
import com.sylalio.android.bean.api.response.MessageCenterResponse;
import com.sylalio.android.bean.api.response.UserResponse;
import com.sylalio.android.bean.api.response.VersionResponse;
import com.sylalio.android.bean.event.SelectTabEvent;
import com.sylalio.android.bean.event.UpdateEvent;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.manage.update.UpdateManager;
import com.sylalio.android.ui.account.activity.LoginActivity;
import com.sylalio.android.ui.account.activity.MessageDetailActivity;
import com.sylalio.android.ui.app.activity.GestureActivity;
import com.sylalio.android.ui.app.activity.GestureSettingActivity;
import com.sylalio.android.ui.app.activity.WebActivity;
import com.sylalio.android.ui.main.contract.MainContract;
import com.sylalio.android.ui.main.fragment.LoanSelectFragment;
import com.sylalio.android.ui.main.fragment.LoanStoreFragment;
import com.sylalio.android.ui.main.fragment.MineFragment;
import com.sylalio.android.ui.main.model.MainModel;
import com.sylalio.android.ui.main.presenter.MainPresenter;
import com.sylalio.android.widget.DialogUtils;

import java.io.Serializable;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

/**
 * 首页
 *
 */
public class MainActivity extends BaseActivity<MainPresenter, MainModel> implements MainContract.View {

    /**
     * Window in milliseconds for the double back press in onBackPressed, 2000 ms.
     */
    public static final int INTERVAL = 2 * 1000;
    /**
     * Request code that onActivityResult answers with the gesture-password prompt once a login
     * succeeds.
     */
    public static final int REQUEST_CODE_LOGIN = 0x01;
    public static final int REQUEST_CODE_QRCODE = 0x02;
    public static final String HOME_CURRENT_TAB_POSITION = "HOME_CURRENT_TAB_POSITION";//恢复最后一次tab

    /**
     * Intent extra key read in initView; FROM_SPLASH as its value turns on the one-time gesture
     * check in onResume.
     */
    public static final String FROM = "from";
    public static final int FROM_SPLASH = 0x01;

    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    /**
     * Tab titles; initTab reads the two icon arrays below by the same index, so all three must
     * have equal length and follow the fragment order used in switchTo.
     */
    private String[] mTitles = {"借款", "消费分期", "我的"};
    private int[] mIconUnSelectIds = {
            R.drawable.ic_loan_normal, R.drawable.ic_store_normal, R.drawable.ic_mine_normal};
    private int[] mIconSelectIds = {
            R.drawable.ic_loan_selected, R.drawable.ic_store_selected, R.drawable.ic_mine_selected};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private LoanSelectFragment loanSelectFragment;
    private LoanStoreFragment loanStoreFragment;
    private MineFragment mineFragment;
    private int currentTabPosition;//当前tab索引
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long firstTime = 0;
    /**
     * Launch source taken from the FROM extra; set to 0 once the gesture screen is opened.
     */
    private int fromCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Handles a notification payload before the tabs are built, so the target screen opens on
        // top of this one.
        showNotification();
        fromCode = getIntent().getIntExtra(FROM, 0);
        initTab();
        initEvent();
    }

    /**
     * Listens on the app-wide bus: a SelectTabEvent forces the first tab, and an UpdateEvent runs
     * the version check again. Both subscriptions are held by rxManager and scheduled through
     * RxSchedulers.io_main.
     */
    private void initEvent() {
        rxManager.addSubscribe(RxBus.getDefault().toFlowable(SelectTabEvent.class)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<SelectTabEvent>(this, false) {
                    @Override
                    protected void _onNext(SelectTabEvent selectTabEvent) {
                        currentTabPosition = 0;
                        selectTab(currentTabPosition);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }));

        rxManager.addSubscribe(RxBus.getDefault().toFlowable(UpdateEvent.class)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<UpdateEvent>(mContext, false) {
                    @Override
                    protected void _onNext(UpdateEvent updateEvent) {
                        mPresenter.checkVersionRequest();
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores or creates the fragments here; the selectTab call in onResume then relies on
        // all three fields being set.
        initFragment(savedInstanceState);
        tabLayout.measure(0, 0);
        mPresenter.checkVersionRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes account data on every return to the screen, then applies the saved tab;
        // because selectTab goes through switchTo, the Mine tab still requires a login at this
        // point.
        mPresenter.getMainAccountRequest();
        selectTab(currentTabPosition);
        // Stays true until showGestureVerify opens the gesture screen and clears fromCode; if
        // there is no remembered user or no gesture answer, the check runs again on each resume.
        if (fromCode == FROM_SPLASH) {
            //每次app真正启动进入时只手势验证一次；
            showGestureVerify();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in initFragment, so the selected tab survives recreation of the activity.
        outState.putInt(HOME_CURRENT_TAB_POSITION, currentTabPosition);
    }

    @Override
    protected void onDestroy() {
        DialogUtils.cancelDialog();//取消dialog
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled or failed results; the two request checks below are tested
        // independently.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_CODE_LOGIN) {
            // After a successful login, an empty stored gesture answer means no gesture password
            // is set yet, so the user is offered the chance to create one.
            String answer = AppManager.getInstance().getAnswer();
            if (StringUtils.isEmpty(answer)) {
                showGestureDialog();
            }
        }
        // Result of the avatar crop; the returned intent is handed to the Mine fragment.
        if (requestCode == PhotoPicker.CROP_CODE) {
            mineFragment.changeAvatar(data);
        }
    }

    private void initFragment(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Defaults to the first tab when there is no saved state.
        currentTabPosition = 0;
        if (savedInstanceState != null) {
            // On recreation the FragmentManager already holds the fragments, so they are found by
            // the same tags used in the add calls below instead of being added twice, and the
            // transaction commits empty.
            loanSelectFragment = (LoanSelectFragment) fm.findFragmentByTag("loanSelectFragment");
            loanStoreFragment = (LoanStoreFragment) fm.findFragmentByTag("loanStoreFragment");
            mineFragment = (MineFragment) fm.findFragmentByTag("mineFragment");
            currentTabPosition = savedInstanceState.getInt(HOME_CURRENT_TAB_POSITION);
        } else {
            loanSelectFragment = new LoanSelectFragment();
            loanStoreFragment = new LoanStoreFragment();
            mineFragment = new MineFragment();
            // All three share fl_body and start out visible; switchTo hides the other two when
            // selectTab runs in onResume.
            transaction.add(R.id.fl_body, loanSelectFragment, "loanSelectFragment");
            transaction.add(R.id.fl_body, loanStoreFragment, "loanStoreFragment");
            transaction.add(R.id.fl_body, mineFragment, "mineFragment");
        }
        transaction.commit();
    }

    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
        // A tap on a tab goes through switchTo; reselecting the current tab does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchTo(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Shows the fragment for the given position and hides the other two, recording the position
     * only after the commit; a position outside 0 to 2 changes nothing.
     */
    private void switchTo(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        switch (position) {
            case 0:
                transaction.hide(loanStoreFragment);
                transaction.hide(mineFragment);
                transaction.show(loanSelectFragment);
                transaction.commitAllowingStateLoss();//走到这里时可能Activity的状态已经保存了，这时无法提交，采用此方法
                currentTabPosition = position;
                break;
            case 1:
                transaction.hide(loanSelectFragment);
                transaction.hide(mineFragment);
                transaction.show(loanStoreFragment);
                transaction.commitAllowingStateLoss();
                currentTabPosition = position;
                break;
            case 2:
                // The Mine tab needs a login; without one the bar is set back to the stored tab,
                // for example from tab 1 the bar returns to 1 while currentTabPosition stays 1,
                // and the login dialog opens.
                if (AppManager.getInstance().isLogin()) {
                    transaction.hide(loanSelectFragment);
                    transaction.hide(loanStoreFragment);
                    transaction.show(mineFragment);
                    transaction.commitAllowingStateLoss();
                    currentTabPosition = position;
                } else {
                    tabLayout.setCurrentTab(currentTabPosition);//选回上次tab
                    showLoginDialog();
                }
                break;
        }
    }

    public void showLoginDialog() {
        // The confirm button starts LoginActivity for a result, which comes back to
        // onActivityResult with REQUEST_CODE_LOGIN.
        DialogUtils.showCommonDialog(this, "提示", "您还没有登录，请先登录", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(LoginActivity.class, REQUEST_CODE_LOGIN);
            }
        });
    }

    public void showGestureDialog() {
        DialogUtils.showCommonDialog(this, "提示", "登录成功！您没有设置手势密码，是否设置", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(GestureSettingActivity.class);
            }
        });
    }

    /**
     * Switches the fragments and moves the tab highlight to match; used where the position comes
     * from code rather than from a tap.
     */
    public void selectTab(int currentTabPosition) {
        switchTo(currentTabPosition);
        tabLayout.setCurrentTab(currentTabPosition);
    }

    private void showGestureVerify() {
        // The gesture screen opens only when both a remembered login and a stored gesture answer
        // exist.
        String answer = AppManager.getInstance().getAnswer();
        UserResponse user = AppManager.getInstance().getRemberLoginState();
        if (user != null && !StringUtils.isEmpty(answer)) {
            startActivity(GestureActivity.class);
            fromCode = 0;
        }
    }

    private void showNotification() {
        // A MessageCenterResponse.Data extra under "data" picks the target: type 1 opens the
        // message detail with the same object, type 2 opens its directUrl in WebActivity under its
        // title, and any other type opens nothing.
        Serializable serializable = getIntent().getSerializableExtra("data");
        if (serializable != null) {
            MessageCenterResponse.Data data = (MessageCenterResponse.Data) serializable;
            if (data.getMsgType() == 1) {
                Intent intent = new Intent(this, MessageDetailActivity.class);
                intent.putExtra("data", data);
                this.startActivity(intent);
            } else if (data.getMsgType() == 2) {
                WebActivity.launcher(this, data.getTitle(), data.getDirectUrl());
            }
        }
    }

    /**
     * 双击back退出app
     */
    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // Example: a first press at 10000 ms minus 0 exceeds 2000, so the toast shows and
        // firstTime becomes 10000; a second press at 11500 gives 1500, which ends the process.
        if (secondTime - firstTime > INTERVAL) {
            showShortToast("再按一次退出程序");
            firstTime = secondTime;
        } else {
            System.exit(0);
        }
    }

    @Override
    public void showUpdateDialog(VersionResponse versionResponses) {
        // Each version result builds a new UpdateManager around the response and runs
        // checkUpdate(false) on it.
        UpdateManager updateManager = new UpdateManager(this, versionResponses);
        updateManager.checkUpdate(false);
    }
}
