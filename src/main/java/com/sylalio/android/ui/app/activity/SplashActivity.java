/*
 * Runs at launch. It restores a remembered login into AppManager, then asks the presenter to load
 * all dictionaries. The presenter answers through showQueryResult. On success, a one-second timer
 * opens MainActivity, or GuideActivity when AppManager reports the app as not yet launched, and
 * then a launch marker is saved. On failure, a reload image and hint appear, and tapping the image
 * repeats the query.
 */
package com.sylalio.android.ui.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zentalia.common.base.BaseActivity;
import com.sylalio.android.R;
import com.sylalio.android.bean.api.response.MessageCenterResponse;
import com.sylalio.android.bean.api.response.UserResponse;
import com.sylalio.android.manage.AppManager;
import com.sylalio.android.ui.app.contract.SplashContract;
import com.sylalio.android.ui.app.model.SplashModel;
import com.sylalio.android.ui.app.presenter.SplashPresenter;
import com.sylalio.android.ui.main.activity.MainActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity<SplashPresenter, SplashModel> implements SplashContract.View {

    @BindView(R.id.iv_splash_reload)
    ImageView ivSplashReload;
    @BindView(R.id.tv_splash_reload_hint)
    TextView tvSplashReloadHint;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initPresenter() {
        // The presenter must receive this view and the model before initView sends any request.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        //先登录，在查询字典
        UserResponse user = AppManager.getInstance().getRemberLoginState();
        // Null means no login was remembered. The dictionary query still runs either way.
        if (user != null){
            AppManager.getInstance().loginSuccess(user);
        }
        mPresenter.queryAllDictionaryRequest();
    }

    //延迟一秒后跳转
    private void initSplash() {
        // Disposed with the screen at destroy, so a closed splash starts nothing.
        rxManager.addSubscribe(Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        //判断是否是第一次开启应用
                        if (AppManager.getInstance().isLauched()) {
                            // The FROM extra set to FROM_SPLASH lets MainActivity tell this entry
                            // path apart.
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            intent.putExtra(MainActivity.FROM, MainActivity.FROM_SPLASH);
                            // If this splash was started with a MessageCenterResponse.Data extra,
                            // it is forwarded so MainActivity receives it.
                            if(getIntent().getSerializableExtra("data") != null){
                                MessageCenterResponse.Data data= (MessageCenterResponse.Data) getIntent().getSerializableExtra("data");
                                intent.putExtra("data",data);
                            }
                            startActivity(intent);
                        } else {
                            startActivity(GuideActivity.class);
                        }
                        //跳转之后修改标记
                        SPUtils.getInstance().put("lauchcount", 1);
                        // Finishes after starting the next screen, so Back does not return to the
                        // splash.
                        finish();
                    }
                }));
    }

    @OnClick(R.id.iv_splash_reload)
    public void onViewClicked() {
        // Repeats the same query. A success then reaches showQueryResult(true) and starts the
        // timer.
        mPresenter.queryAllDictionaryRequest();
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showQueryResult(boolean succeed) {
        if (succeed) {
            // Each successful result starts its own one-second timer through rxManager.
            initSplash();
        }else{
            // Failure reveals the reload controls. Nothing in this class hides them again.
            ivSplashReload.setVisibility(View.VISIBLE);
            tvSplashReloadHint.setVisibility(View.VISIBLE);
        }
    }
}
