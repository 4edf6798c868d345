/*
 * One page of messages. Each Data row says whether it opens a detail view or a web page, and
 * whether it has been read.
 */
package com.sylalio.android.bean.api.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 消息中心分页返回bean
 */
public class MessageCenterResponse implements Serializable {

    // 当页消息
    private ArrayList<Data> data;

    /**
     * Null when the response has no data field.
     */
    public ArrayList<Data> getData() {
        return data;
    }

    /**
     * 一条消息
     */
    public static class Data implements Serializable {

        // 消息id
        private long id;
        // 消息类型：1 详情 2 网页
        private int msgType;
        // 标题
        private String title;
        // 内容
        private String content;
        // 发送时间
        private String sendTime;
        // 跳转地址
        private String directUrl;
        // 是否已读：1 未读 2 已读
        private int isRead;

        public long getId() {
            return id;
        }

        /**
         * With type 2, the page to open is the one given by getDirectUrl.
         */
        public int getMsgType() {
            return msgType;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getDirectUrl() {
            return directUrl;
        }

        /**
         * Unread rows are those returning 1; 0 means the field was absent.
         */
        public int getIsRead() {
            return isRead;
        }
    }
}
