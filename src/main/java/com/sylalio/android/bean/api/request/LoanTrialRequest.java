/*
 * Holds a loan trial calculation request with the same fields as LoanRequest, exposed through
 * getters and setters. All seven are strings, so nothing is parsed or checked here, and numeric
 * codes such as C.TERMUNIT_DAY must be turned into text before they are set.
 */
package com.sylalio.android.bean.api.request;

/**
 * 借款试算
 */

public class LoanTrialRequest {

    /**
     * currency : string
     * creditAwardNo : string
     * loanAmount : string
     * loanPurpose : string
     * repayPattern : string
     * termUnit : string
     * totalTerm : string
     */

    private String creditAwardNo;
    private String loanAmount;
    private String repayPattern;
    /**
     * Because totalTerm and termUnit are strings, a day unit is stored as "2", not 2, and an unset
     * field stays null rather than 0.
     */
    private String totalTerm;
    private String termUnit;
    private String loanPurpose;
    private String currency;

    public String getCreditAwardNo() {
        return creditAwardNo;
    }

    public void setCreditAwardNo(String creditAwardNo) {
        this.creditAwardNo = creditAwardNo;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getRepayPattern() {
        return repayPattern;
    }

    public void setRepayPattern(String repayPattern) {
        this.repayPattern = repayPattern;
    }

    public String getTotalTerm() {
        return totalTerm;
    }

    public void setTotalTerm(String totalTerm) {
        this.totalTerm = totalTerm;
    }

    public String getTermUnit() {
        return termUnit;
    }

    public void setTermUnit(String termUnit) {
        this.termUnit = termUnit;
    }

    public String getLoanPurpose() {
        return loanPurpose;
    }

    public void setLoanPurpose(String loanPurpose) {
        this.loanPurpose = loanPurpose;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
