/*
 * Read-only contact record; relationship must be mapped to a label before it is shown, and any
 * absent field stays null.
 */
package com.sylalio.android.bean.api.response;

import java.io.Serializable;

/**
 * 联系人信息返回bean
 */
public class ContactsInfoResponse implements Serializable {

    // 关系（数据字典编码）
    private String relationship;
    // 姓名
    private String realName;
    // 手机号
    private String mobileNo;

    public String getRelationship() {
        return relationship;
    }

    public String getRealName() {
        return realName;
    }

    public String getMobileNo() {
        return mobileNo;
    }
}
