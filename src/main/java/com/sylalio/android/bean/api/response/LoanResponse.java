/*
 * Holds a loan request's result: the loanOrderNo string and an int status, with plain accessors
 * and no validation.
 */
package com.sylalio.android.bean.api.response;

public class LoanResponse {
    private String loanOrderNo;
    private int status;

    public String getLoanOrderNo() {
        return loanOrderNo;
    }

    public void setLoanOrderNo(String loanOrderNo) {
        this.loanOrderNo = loanOrderNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
