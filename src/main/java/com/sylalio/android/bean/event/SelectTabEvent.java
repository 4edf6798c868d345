/*
 * Empty event with no fields; AppManager.loginOut posts one on RxBus.
 */
package com.sylalio.android.bean.event;

public class SelectTabEvent {

}
