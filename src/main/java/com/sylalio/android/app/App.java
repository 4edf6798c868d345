/*
 * Application start-up sets up AppManager first, then the utility library, a single Android log
 * adapter and the battery receiver via ArmorService, and starts location through AppManager last.
 */
package com.sylalio.android.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.pingan.qhzx.credooarmor.armor.ArmorService;
import com.sylalio.android.manage.AppManager;

/**
 * 应用入口，初始化各处直接使用的单例和工具
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppManager.getInstance().init(this);
        Utils.init(this);
        // Clearing first leaves exactly one adapter, so each log line is printed once.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        ArmorService.init(this);
        AppManager.getInstance().startLocation();
    }
}
