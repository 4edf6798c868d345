/*
 * One page of loan records: data holds only the rows of this page, and each Data row carries its
 * status, order number, term and amounts.
 */
package com.sylalio.android.bean.api.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 借款记录分页返回bean
 */
public class LoanByPageResponse implements Serializable {

    // 当页记录
    private ArrayList<Data> data;

    /**
     * Null when the response has no data field, so check it before iterating.
     */
    public ArrayList<Data> getData() {
        return data;
    }

    /**
     * 一条借款记录
     */
    public static class Data implements Serializable {

        // 状态
        private int status;
        // 借款订单号
        private String loanOrderNo;
        // 总期数
        private int totalTerm;
        // 期限单位：1 月 2 天
        private int termUnit;
        // 申请时间
        private String loanApplyTime;
        // 借款金额
        private BigDecimal loanAmount;
        // 到账金额
        private BigDecimal principalAmount;
        // 手续费
        private BigDecimal feeAmount;

        public int getStatus() {
            return status;
        }

        public String getLoanOrderNo() {
            return loanOrderNo;
        }

        /**
         * Read it together with getTermUnit: totalTerm 3 with unit 1 means three months, and with
         * unit 2 three days.
         */
        public int getTotalTerm() {
            return totalTerm;
        }

        public int getTermUnit() {
            return termUnit;
        }

        public String getLoanApplyTime() {
            return loanApplyTime;
        }

        public BigDecimal getLoanAmount() {
            return loanAmount;
        }

        /**
         * BigDecimal keeps amounts exact; the fee is a separate value and is not derived here from
         * the loan and principal amounts.
         */
        public BigDecimal getPrincipalAmount() {
            return principalAmount;
        }

        public BigDecimal getFeeAmount() {
            return feeAmount;
        }
    }
}
