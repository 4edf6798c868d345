package com.pingan.qhzx.credooarmor.armor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.pingan.qhzx.credooarmor.utils.SharePreferenceUtils;

/**
 * 设置广播接收器，获取电源的改变状态
 * 
 * 
 */
public class BatteryUsageReceiver extends BroadcastReceiver {
	/**
	 * Level and status are fields, so an intent of another action reuses the values from the last
	 * battery broadcast.
	 */
	private int level;
	private int status;
	private SharePreferenceUtils preferenceUtils;
	private String batteryStatusText;

	// 实现onReceive功能
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {

				// 获得当前电量
				level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
				// 获得手机状态
				status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
			}
			preferenceUtils = new SharePreferenceUtils(context);

			// The codes 1 to 5 follow the platform's BATTERY_STATUS constants. Any other code
			// matches no case and leaves the usage flag unwritten.
			switch (status) {
			case BatteryManager.BATTERY_STATUS_UNKNOWN:
				batteryStatusText = "unknown";
				preferenceUtils.putBatteryUsage("1");
				break;

			case BatteryManager.BATTERY_STATUS_CHARGING:
				batteryStatusText = "charging";
				// The usage flag is "0" only while charging and "1" for every other known status.
				preferenceUtils.putBatteryUsage("0");
				break;

			case BatteryManager.BATTERY_STATUS_DISCHARGING:
				batteryStatusText = "discharging";
				preferenceUtils.putBatteryUsage("1");
				break;

			case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
				batteryStatusText = "not charging";
				preferenceUtils.putBatteryUsage("1");
				break;

			case BatteryManager.BATTERY_STATUS_FULL:
				batteryStatusText = "full";
				preferenceUtils.putBatteryUsage("1");
				break;
			}
			// The level is stored as text; if the extra is absent it defaults to 0.
			preferenceUtils.putBatteryLevel(String.valueOf(level));
			preferenceUtils.putBatteryStatus(batteryStatusText);
		} catch (Exception e) {
		}
	}
}
