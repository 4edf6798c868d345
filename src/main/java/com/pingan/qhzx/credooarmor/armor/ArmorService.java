package com.pingan.qhzx.credooarmor.armor;

import android.content.Context;

/**
 * 用于外部调用
 * 
 */
public class ArmorService {

	/**
	 * Passes on the application context so a long-lived task does not hold onto an Activity. Any
	 * exception is swallowed.
	 */
	public static void init(Context appContext) {
		try {
			ProviderTask.getInstance().init(appContext.getApplicationContext());
		} catch (Exception e) {
		}
	}

	/**
	 * 在需要采集设备信息的时候，调用getBlackbox接口采集需要上报的信息
	 * 
	 * @return 设备信息
	 */
	public static String getBlackbox(Context appContext) {
		// Callers get an empty string, never an exception, when building the parameters fails.
		String blackBox = "";
		try {
			blackBox = ParamsBuilder.getInstance().generateParams(appContext);
		} catch (Exception e) {
		}
		return blackBox;
	}

}
