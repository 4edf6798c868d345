package com.sylalio.android.widget.wheelhorizontal;

/**
 * 滚轮控件的基类型，只供本包的监听接口引用
 */
public abstract class AbstractWheel {
}
