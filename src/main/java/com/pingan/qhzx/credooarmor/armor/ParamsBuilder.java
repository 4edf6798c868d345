/*
 * Builds one device snapshot per call. generateParams fills a DeviceInfo from Build constants,
 * system services, the display, storage, the stored battery values and three su-file checks, then
 * returns the text of its generateInfoList result. The battery fields come only from
 * SharePreferenceUtils, so they stay null until the battery receiver registered through
 * ProviderTask has written them. A service lookup that returns null leaves its fields unset. A
 * missing package entry makes the whole call throw.
 */
package com.pingan.qhzx.credooarmor.armor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.pingan.qhzx.credooarmor.utils.SharePreferenceUtils;

import java.io.File;

/**
 * 采集设备信息：从设备读出DeviceInfo的各项，电池信息取自BatteryUsageReceiver存下的值，返回JSON文本
 */
public class ParamsBuilder {

    /** 本采集SDK的版本，随信息一起上报 */
    private static final String SDK_VERSION = "2.0";
    /**
     * Paths checked for an su binary; any one that exists marks the device as rooted.
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su"};

    private static ParamsBuilder instance;

    private ParamsBuilder() {
    }

    /**
     * Lazily creates the single instance; the class-level lock stops two first callers from each
     * building one.
     */
    public static synchronized ParamsBuilder getInstance() {
        if (instance == null) {
            instance = new ParamsBuilder();
        }
        return instance;
    }

    /**
     * Throws when getPackageInfo cannot find the caller's own package; every other step either
     * writes a value or skips its field.
     */
    public String generateParams(Context context) throws Exception {
        // All lookups go through the application context, so the result does not depend on which
        // component calls in.
        Context app = context.getApplicationContext();
        DeviceInfo info = new DeviceInfo();
        info.setDeviceType("0");
        info.setSdKVersion(SDK_VERSION);
        info.setFetchTime(System.currentTimeMillis());
        // Boot time is wall-clock now minus time since boot, e.g. now 1,000,000 ms and
        // elapsedRealtime 400,000 ms give 600,000 ms.
        info.setBootTime(System.currentTimeMillis() - SystemClock.elapsedRealtime());

        SharePreferenceUtils preferences = new SharePreferenceUtils(app);
        info.setBatteryLevel(preferences.getBatteryLevel());
        info.setBatteryStatus(preferences.getBatteryStatus());
        info.setIsBatteryUsage(preferences.getBatteryUsage());

        info.setBrand(Build.BRAND);
        info.setModel(Build.MODEL);
        info.setDeviceName(Build.DEVICE);
        info.setProductName(Build.PRODUCT);
        info.setHost(Build.HOST);
        info.setCpuHardware(Build.HARDWARE);
        // SUPPORTED_ABIS exists from API 21, so older systems fall back to CPU_ABI; index 0 is the
        // preferred ABI.
        info.setCpuType(Build.VERSION.SDK_INT >= 21 ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI);
        info.setOsVersion(Build.VERSION.RELEASE);

        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        info.setScreenRes(metrics.widthPixels + "x" + metrics.heightPixels);
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Total size of the data partition in bytes, e.g. 1,000,000 blocks of 4,096 bytes give
        // 4,096,000,000.
        info.setTotalStorage(statFs.getBlockCountLong() * statFs.getBlockSizeLong());
        info.setUdid(Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID));

        PackageInfo packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.setAppVersionName(packageInfo.versionName);
        info.setAppVersionCode(String.valueOf(packageInfo.versionCode));

        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            info.setCarrier(telephony.getSimOperatorName());
            info.setSimOperator(telephony.getSimOperator());
            info.setCountryIso(telephony.getSimCountryIso());
        }

        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        if (sensors != null) {
            StringBuilder names = new StringBuilder();
            for (Sensor sensor : sensors.getSensorList(Sensor.TYPE_ALL)) {
                // The separator is added only once the builder already holds text, so sensors A
                // and B give "A,B" with no leading comma, and no sensors give an empty string.
                names.append(names.length() > 0 ? "," : "").append(sensor.getName());
            }
            info.setSensorList(names.toString());
        }

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        if (network != null) {
            info.setLinkedWay(network.getTypeName());
        }
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifi == null ? null : wifi.getConnectionInfo();
        if (wifiInfo != null) {
            int ip = wifiInfo.getIpAddress();
            info.setWifiIp((ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff));
            info.setWifiMac(wifiInfo.getMacAddress());
        }

        boolean root = false;
        for (String path : SU_PATHS) {
            // The non-short-circuit |= still checks the remaining paths after a hit; any one
            // existing file makes the flag true.
            root |= new File(path).exists();
        }
        info.setIsRoot(root ? "1" : "0");

        return info.generateInfoList().toString();
    }
}
