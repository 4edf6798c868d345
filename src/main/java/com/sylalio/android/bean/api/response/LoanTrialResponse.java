/*
 * Result of a loan trial calculation: totals for the whole loan plus a per-term repayment plan.
 * All money is BigDecimal, so sums stay exact.
 */
package com.sylalio.android.bean.api.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 借款试算返回bean
 */
public class LoanTrialResponse implements Serializable {

    // 到账金额
    private BigDecimal principalAmount;
    // 手续费
    private BigDecimal feeAmount;
    // 利息
    private BigDecimal interestAmount;
    // 应还总额
    private BigDecimal repayTotalAmount;
    // 还款计划
    private List<RepayPlan> repayPlanDtoList;

    public BigDecimal getPrincipalAmount() {
        return principalAmount;
    }

    public BigDecimal getFeeAmount() {
        return feeAmount;
    }

    public BigDecimal getInterestAmount() {
        return interestAmount;
    }

    public BigDecimal getRepayTotalAmount() {
        return repayTotalAmount;
    }

    /**
     * One RepayPlan per term, numbered by termNo; null when the response has no plan.
     */
    public List<RepayPlan> getRepayPlanDtoList() {
        return repayPlanDtoList;
    }

    /**
     * 每期还款计划
     */
    public static class RepayPlan implements Serializable {

        // 期次
        private int termNo;
        // 约定还款日
        private String agreedRepayDate;
        // 应还本金
        private BigDecimal duePrincipal;
        // 应还利息
        private BigDecimal dueInterest;
        // 应还费用
        private BigDecimal dueFee;

        /**
         * A term's total due can be formed from its parts, e.g. principal 1,000.00 plus interest
         * 12.50 plus fee 5.00 gives 1,017.50; the bean holds only the parts.
         */
        public int getTermNo() {
            return termNo;
        }

        /**
         * The date is a String, exactly as received.
         */
        public String getAgreedRepayDate() {
            return agreedRepayDate;
        }

        public BigDecimal getDuePrincipal() {
            return duePrincipal;
        }

        public BigDecimal getDueInterest() {
            return dueInterest;
        }

        public BigDecimal getDueFee() {
            return dueFee;
        }
    }
}
