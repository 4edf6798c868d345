/*
 * Holds process-wide app state in one lazily created instance: the logged-in user, account and
 * credit responses, loan data, dictionaries, device id and a location helper. init must receive a
 * Context before anything that touches ACache or location, because loginSuccess,
 * getRemberLoginState, loginOut and startLocation all pass that context on. Login state lives in
 * memory in userResponse and is mirrored to the "user" cache entry. loginOut clears both, along
 * with the related session fields, and then posts a SelectTabEvent. The launch count and gesture
 * answer are read and written through SPUtils instead of fields.
 */
package com.sylalio.android.manage;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.orhanobut.logger.Logger;
import com.zentalia.common.cache.ACache;
import com.zentalia.common.rx.RxBus;
import com.sylalio.android.bean.DictBean;
import com.sylalio.android.bean.LoanBean;
import com.sylalio.android.bean.api.response.LatestCreditAwardResponse;
import com.sylalio.android.bean.api.response.MainAccountResponse;
import com.sylalio.android.bean.api.response.UserResponse;
import com.sylalio.android.bean.event.SelectTabEvent;

import java.util.List;
import java.util.Map;

public class AppManager {

    /**
     * 单例
     */
    private static AppManager instance;

    /**
     * Plain stored int; this class only keeps it and gives it back.
     */
    private int LoanMode;

    private String creditAwardNo;

    /**
     * Public flag that this class never reads or changes after its initial false.
     */
    public boolean isUnlock        = false;
    /**
     * 定位管理器
     */
    private LocationManger locationManger;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 设备号
     */
    private String  deviceId;
    /**
     * 最近一次的授信信息
     */
    private LatestCreditAwardResponse latestCreditAwardResponse;
    /**
     * 贷款操作业务类
     */
    private LoanBean                  loanBean;
    /**
     * 字典类
     */
    private Map<String, List<DictBean>> dicts;

    private MainAccountResponse mainAccountResponse;

    private UserResponse userResponse;


    private AppManager() {

    }

    /**
     * The first call creates the instance and every later call returns that same object.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }

        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }


    /**
     * 是否已登录
     */
    public boolean isLogin() {
        // Checks memory only and never reads the cache. After a process restart it stays false
        // until loginSuccess or setUserResponse sets the field.
        return this.userResponse != null;
    }

    /**
     * 登录成功记录
     */
    public void loginSuccess(UserResponse response) {
        this.userResponse = response;
        // The cached object is later cast back to UserResponse by getRemberLoginState, so the same
        // type has to be stored here.
        ACache.get(context).put("user", response);
        Logger.d("登录成功：" + response.toString());
    }

    /**
     * 记住登录，读取登录用户信息
     */
    public UserResponse getRemberLoginState() {
        // Reads the cache without setting userResponse, so isLogin is unaffected until
        // setUserResponse is called with the result.
        return (UserResponse) ACache.get(context).getAsObject("user");
    }

    public void loginOut() {
        this.userResponse = null;
        this.mainAccountResponse = null;
        this.latestCreditAwardResponse = null;
        this.creditAwardNo = null;
        this.loanBean = null;
        // Removing the cache entry stops getRemberLoginState from bringing back the logged-out
        // user. deviceId, dicts, LoanMode and isUnlock are kept across logout.
        ACache.get(context).remove("user");
        // Logout is announced on RxBus rather than through a callback, so any subscriber to
        // SelectTabEvent can react.
        RxBus.getDefault().post(new SelectTabEvent());
    }

    /**
     * 是否启动过
     */
    public boolean isLauched() {
        // A missing key reads as 0, so a fresh install gives 0 and returns false. Any stored count
        // of 1 or more returns true.
        int lastLaunchCount = SPUtils.getInstance().getInt("lauchcount", 0);
        return lastLaunchCount >= 1;
    }


    public int getLoanMode() {
        return LoanMode;
    }

    public void setLoanMode(int LoanMode) {
        this.LoanMode = LoanMode;
    }

    /**
     * 手势密码答案
     */
    public void setAnswer(String answer) {
        SPUtils.getInstance().put("answer", answer);
    }

    public String getAnswer() {
        return SPUtils.getInstance().getString("answer");
    }


    /**
     * 开始定位
     */
    public void startLocation() {
        // The helper is created and given the context only once. If init was never called, that
        // context is null and LocationManger.start silently does nothing.
        if (locationManger == null) {
            locationManger = new LocationManger();
            locationManger.init(context);
        }
        locationManger.start();
    }

    /**
     * 请求定位，不用把定位关掉
     */
    public void requestLocation() {
        // Does nothing until startLocation has created the helper.
        if (locationManger != null) {
            locationManger.request();
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (locationManger != null) {
            locationManger.stop();
        }
    }

    public LatestCreditAwardResponse getLatestCreditAwardResponse() {
        return latestCreditAwardResponse;
    }

    public void setLatestCreditAwardResponse(LatestCreditAwardResponse latestCreditAwardResponse) {
        this.latestCreditAwardResponse = latestCreditAwardResponse;
    }

    public LoanBean getLoanBean() {
        return loanBean;
    }

    public void setLoanBean(LoanBean loanBean) {
        this.loanBean = loanBean;
    }

    public Map<String, List<DictBean>> getDicts() {
        return dicts;
    }

    public void setDicts(Map<String, List<DictBean>> dicts) {
        this.dicts = dicts;
    }

    public MainAccountResponse getMainAccountResponse() {
        return mainAccountResponse;
    }

    public void setMainAccountResponse(MainAccountResponse mainAccountResponse) {
        this.mainAccountResponse = mainAccountResponse;
    }

    public UserResponse getUserResponse() {
        return userResponse;
    }

    public void setUserResponse(UserResponse userResponse) {
        this.userResponse = userResponse;
    }

    public String getCreditAwardNo() {
        return creditAwardNo;
    }

    public void setCreditAwardNo(String creditAwardNo) {
        this.creditAwardNo = creditAwardNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
