/*
 * Holds a loan application request, filled through setters only. It has the same seven fields as
 * LoanTrialRequest, but here termUnit and totalTerm are ints rather than strings.
 */
package com.sylalio.android.bean.api.request;

/**
 * 借款请求实体类
 */

public class LoanRequest {

    /**
     * 客户申请单号
     */
    private String creditAwardNo;
    /**
     * 币种
     */
    private String currency;
    /**
     * 申请额度
     */
    private String loanAmount;
    /**
     * 借款用途
     */
    private String loanPurpose;
    /**
     * 申请偿还方式
     */
    private String repayPattern;
    /**
     * 申请时限单位，1-月，2-日
     */
    private int termUnit;
    /**
     * 主贷总期数
     */
    private int totalTerm;

    public void setCreditAwardNo(String creditAwardNo) {
        this.creditAwardNo = creditAwardNo;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setRepayPattern(String repayPattern) {
        this.repayPattern = repayPattern;
    }

    /**
     * As ints, totalTerm and termUnit read 0 when unset, and 0 is neither C.TERMUNIT_MONTH nor
     * C.TERMUNIT_DAY.
     */
    public void setTotalTerm(int totalTerm) {
        this.totalTerm = totalTerm;
    }

    public void setTermUnit(int termUnit) {
        this.termUnit = termUnit;
    }

    public void setLoanPurpose(String loanPurpose) {
        this.loanPurpose = loanPurpose;
    }
}
