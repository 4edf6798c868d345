/*
 * Keeps at most one battery receiver registered. init unregisters the previous receiver from the
 * context it was registered on, then registers a new one and remembers that context for the next
 * call.
 */
package com.pingan.qhzx.credooarmor.armor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * ArmorService.init的执行者：在运行时注册电池广播接收器。
 * ACTION_BATTERY_CHANGED只发给运行时注册的接收器，注册时系统会立即送来当前的电池状态。
 */
public class ProviderTask {

    private static ProviderTask instance;

    private Context appContext;
    private BatteryUsageReceiver batteryReceiver;

    private ProviderTask() {
    }

    public static synchronized ProviderTask getInstance() {
        if (instance == null) {
            instance = new ProviderTask();
        }
        return instance;
    }

    /**
     * 重复调用时先注销旧的接收器，保证只有一个接收器在工作
     */
    public synchronized void init(Context appContext) {
        // The old context is kept because a receiver must be unregistered from the same context it
        // was registered with; the exception is swallowed when that receiver is no longer
        // registered.
        if (batteryReceiver != null && this.appContext != null) {
            try {
                this.appContext.unregisterReceiver(batteryReceiver);
            } catch (IllegalArgumentException e) {
                // already gone with its context
            }
        }
        this.appContext = appContext;
        batteryReceiver = new BatteryUsageReceiver();
        appContext.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }
}
