/*
 * Wraps one private preferences file that holds three string battery values; every getter returns
 * null for a key never written, and every setter goes through put.
 */
package com.pingan.qhzx.credooarmor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设备信息采集用到的本地存储：电池的使用标记、电量和状态，由BatteryUsageReceiver写入，ParamsBuilder读取
 */
public class SharePreferenceUtils {

    private static final String FILE_NAME = "credoo_armor";
    private static final String KEY_BATTERY_USAGE = "battery_usage";
    private static final String KEY_BATTERY_LEVEL = "battery_level";
    private static final String KEY_BATTERY_STATUS = "battery_status";

    private final SharedPreferences preferences;

    public SharePreferenceUtils(Context context) {
        // Opening the file through the application context gives every instance the same file,
        // whichever component creates it.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void putBatteryUsage(String usage) {
        put(KEY_BATTERY_USAGE, usage);
    }

    public String getBatteryUsage() {
        return preferences.getString(KEY_BATTERY_USAGE, null);
    }

    public void putBatteryLevel(String level) {
        put(KEY_BATTERY_LEVEL, level);
    }

    public String getBatteryLevel() {
        return preferences.getString(KEY_BATTERY_LEVEL, null);
    }

    public void putBatteryStatus(String status) {
        put(KEY_BATTERY_STATUS, status);
    }

    public String getBatteryStatus() {
        return preferences.getString(KEY_BATTERY_STATUS, null);
    }

    private void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // later get sees the value before the write finishes; putting null removes the key.
        preferences.edit().putString(key, value).apply();
    }
}
