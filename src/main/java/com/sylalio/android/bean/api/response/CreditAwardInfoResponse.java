/*
 * Read-only personal profile with a home section and an employer section. Several fields are codes
 * stored as Strings, so screens must map them to labels. Each address is split into a region
 * string and a free-text detail.
 */
package com.sylalio.android.bean.api.response;

import java.io.Serializable;

/**
 * 个人资料返回bean
 */
public class CreditAwardInfoResponse implements Serializable {

    // 学历（数据字典编码）
    private String education;
    // 婚姻状况（数据字典编码）
    private String marriageStatus;
    // 居住地区
    private String fullAddress;
    // 居住详细地址
    private String addressDetail;
    // 邮箱
    private String email;
    // 工作年限（数据字典编码）
    private String jobDate;
    // 月收入（数据字典编码）
    private String monthIncome;
    // 单位名称
    private String companyName;
    // 职位
    private String companyPosition;
    // 发薪日
    private String payOffDay;
    // 单位地区
    private String jobFullAddress;
    // 单位详细地址
    private String jobAddressDetail;

    public String getEducation() {
        return education;
    }

    public String getMarriageStatus() {
        return marriageStatus;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getEmail() {
        return email;
    }

    public String getJobDate() {
        return jobDate;
    }

    /**
     * A code, not an amount, so it cannot be used in arithmetic.
     */
    public String getMonthIncome() {
        return monthIncome;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyPosition() {
        return companyPosition;
    }

    /**
     * Kept as a String, so any day-of-month check must parse it first.
     */
    public String getPayOffDay() {
        return payOffDay;
    }

    /**
     * Region part of the work address; join it with getJobAddressDetail for the full text.
     */
    public String getJobFullAddress() {
        return jobFullAddress;
    }

    public String getJobAddressDetail() {
        return jobAddressDetail;
    }
}
