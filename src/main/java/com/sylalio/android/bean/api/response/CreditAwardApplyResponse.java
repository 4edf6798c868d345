/*
 * Carries the result of a quota-increase application: the application's creditAwardNo and an int
 * status, with plain accessors and no checks.
 */
package com.sylalio.android.bean.api.response;

/**
 * 升额申请返回bean
 */

public class CreditAwardApplyResponse {

    private String creditAwardNo;
    private int status;

    public String getCreditAwardNo() {
        return creditAwardNo;
    }

    public void setCreditAwardNo(String creditAwardNo) {
        this.creditAwardNo = creditAwardNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
