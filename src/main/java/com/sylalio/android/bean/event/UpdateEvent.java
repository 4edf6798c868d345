/*
 * Empty event class with no fields or behaviour of its own.
 */
package com.sylalio.android.bean.event;

public class UpdateEvent {

}
