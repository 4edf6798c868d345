/*
 * An empty type: it declares no fields or methods, so it carries no data.
 */
package com.sylalio.android.bean.api.response;

public class UpdateMessageResponse{

}
