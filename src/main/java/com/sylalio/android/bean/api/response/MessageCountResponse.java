/*
 * Holds one message count; it is 0 when the response omits it.
 */
package com.sylalio.android.bean.api.response;

import java.io.Serializable;

/**
 * 消息数量返回bean
 */
public class MessageCountResponse implements Serializable {

    // 消息数
    private int count;

    public int getCount() {
        return count;
    }
}
