/*
 * Holds the details of one loan: its mode, usage, amounts, date, repayment sum, fee and repayment
 * pattern, and its term unit and term count. Money values stay strings, so nothing here parses,
 * formats or checks them, and every setter stores exactly what it is given.
 */
package com.sylalio.android.bean;

/**
 * 借款bean
 */

public class LoanBean{

    /**
     * These mode values, 1 and 2, equal C.LOAN_TYPE_PETTY and C.LOAN_TYPE_LARGE.
     */
    public static final int LOAN_MODE_PETTY = 1;
    public static final int LOAN_MODE_LARGE = 2;

    /**
     * An unset LoanMode reads 0, which matches neither mode constant.
     */
    private int LoanMode;

    private String loanUsage;
    private String money;
    private String principalAmount;
    private String date;
    private String repayMoney;
    private String fee;
    /**
     * repayPattern is text here, while C defines the repayment patterns as the ints 4 and 5.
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

    public int getLoanMode() {
        return LoanMode;
    }

    public void setLoanMode(int loanMode) {
        LoanMode = loanMode;
    }

    public String getLoanUsage() {
        return loanUsage;
    }

    public void setLoanUsage(String loanUsage) {
        this.loanUsage = loanUsage;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPrincipalAmount() {
        return principalAmount;
    }

    public void setPrincipalAmount(String principalAmount) {
        this.principalAmount = principalAmount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRepayMoney() {
        return repayMoney;
    }

    public void setRepayMoney(String repayMoney) {
        this.repayMoney = repayMoney;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getRepayPattern() {
        return repayPattern;
    }

    public void setRepayPattern(String repayPattern) {
        this.repayPattern = repayPattern;
    }

    public int getTermUnit() {
        return termUnit;
    }

    public void setTermUnit(int termUnit) {
        this.termUnit = termUnit;
    }

    public int getTotalTerm() {
        return totalTerm;
    }

    public void setTotalTerm(int totalTerm) {
        this.totalTerm = totalTerm;
    }
}
