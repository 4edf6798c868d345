/*
 * Carries only the repayment order number returned when a repayment is confirmed; null if it is
 * absent.
 */
package com.sylalio.android.bean.api.response;

import java.io.Serializable;

/**
 * 确认还款返回bean
 */
public class LoanConfimpayResponse implements Serializable {

    // 还款订单号
    private String repayOrderNo;

    public String getRepayOrderNo() {
        return repayOrderNo;
    }
}
