/*
 * Plain holder for one dictionary entry, pairing an int attributeValue and an int id with comment,
 * name and remark strings. Accessors pass values through unchanged, so an unset attributeValue or
 * id reads 0 and cannot be told apart from a real 0.
 */
package com.sylalio.android.bean;

/**
 * 字典对象bean
 */

public class DictBean{

    private String attributeComment;
    private int attributeValue;
    private String enumComment;
    private String enumName;
    private int id;
    private String remark;

    public String getAttributeComment() {
        return attributeComment;
    }

    public void setAttributeComment(String attributeComment) {
        this.attributeComment = attributeComment;
    }

    public int getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(int attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getEnumComment() {
        return enumComment;
    }

    public void setEnumComment(String enumComment) {
        this.enumComment = enumComment;
    }

    public String getEnumName() {
        return enumName;
    }

    public void setEnumName(String enumName) {
        this.enumName = enumName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
