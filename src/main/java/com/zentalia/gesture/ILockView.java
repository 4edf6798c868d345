package com.zentalia.gesture;

import android.content.Context;
import android.view.View;

/**
 * The four state codes match the four finger callbacks below, in the same order.
 */
public interface ILockView {
	public static final int NO_FINGER         = 0;
	public static final int FINGER_TOUCH      = 1;
	public static final int FINGER_UP_MATCHED = 2;
	
	public static final int FINGER_UP_UN_MATCHED = 3;

	/**
	 * 必须加入的构造方法，用于动态加载控件
	 * @param context 动态加载控件上下文环境
	 */
	public View newInstance(Context context);
	/**
	 * 必须要实现的方法 用于返回添加的控件
	 */
	public View getView();
	
	/**
	 * 没有手指任何操作接触的回调
	 */
	public void onNoFinger();
	
	/**
	 * 有手指操作接触的回调
	 */
	public void onFingerTouch();
	
	/**
	 * 手指操作成功的回调
	 */
	public void onFingerUpMatched();
	
	/**
	 * 手指操作失败的回调
	 */
	public void onFingerUpUnmatched();
}
