/*
 * Describes one installment of a loan's repayment plan: its term number, agreed repay date,
 * overdue days and penalty, remaining and original totals, and a status code. All fields are
 * primitives or Strings and the class is Serializable, so instances can be written with Java
 * serialization; there is no logic beyond the accessors.
 */
package com.sylalio.android.bean.api.response;

import java.io.Serializable;

public class LoanRepayPlanResponse implements Serializable {

    /**
     * 状态
     */
    public final static int STATE_CODE_REPAY_WAIT = 1;
    /**
     * Status values run 1 through 4, named wait, expired, over and cancel. An unset status reads
     * 0, which matches none of them.
     */
    public final static int STATE_CODE_REPAY_EXPIRED = 2;
    public final static int STATE_CODE_REPAY_OVER = 3;
    public final static int STATE_CODE_REPAY_CANCEL = 4;

    /**
     * 主键id
     */
    private long id;
    /**
     * 账户id
     */
    private long accountId;
    /**
     * 借款申请流水编号
     */
    private String loanTransNo;
    /**
     * 期次
     */
    private int termNo;
    /**
     * 约定还款日
     */
    private String agreedRepayDate;
    /**
     * 逾期天数
     */
    private int overDueDays;
    /**
     * 逾期罚息
     */
    private double overDuePenalty;
    /**
     * 剩余应还总金额
     */
    private double remainTotalRepay;
    /**
     * 状态
     */
    private int status;
    /**
     * 期初应还总金额
     */
    private double originalTotalRepay;

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTermNo() {
        return termNo;
    }

    public void setTermNo(int termNo) {
        this.termNo = termNo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAgreedRepayDate() {
        return agreedRepayDate;
    }

    public void setAgreedRepayDate(String agreedRepayDate) {
        this.agreedRepayDate = agreedRepayDate;
    }

    public int getOverDueDays() {
        return overDueDays;
    }

    public void setOverDueDays(int overDueDays) {
        this.overDueDays = overDueDays;
    }

    /**
     * Money is held as double, so sums carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
     * Values need rounding before display or equality checks.
     */
    public double getOverDuePenalty() {
        return overDuePenalty;
    }

    public void setOverDuePenalty(double overDuePenalty) {
        this.overDuePenalty = overDuePenalty;
    }

    /**
     * Nothing here ties remainTotalRepay to originalTotalRepay or overDuePenalty. Each is stored
     * as set, so a remainder larger than the original total is not rejected.
     */
    public double getRemainTotalRepay() {
        return remainTotalRepay;
    }

    public void setRemainTotalRepay(double remainTotalRepay) {
        this.remainTotalRepay = remainTotalRepay;
    }

    public String getLoanTransNo() {
        return loanTransNo;
    }

    public void setLoanTransNo(String loanTransNo) {
        this.loanTransNo = loanTransNo;
    }

    public double getOriginalTotalRepay() {
        return originalTotalRepay;
    }

    public void setOriginalTotalRepay(double originalTotalRepay) {
        this.originalTotalRepay = originalTotalRepay;
    }
}
