/*
 * Carries only the repayment order number created by the pre-order step; null if it is absent.
 */
package com.sylalio.android.bean.api.response;

import java.io.Serializable;

/**
 * 还款预下单返回bean
 */
public class LoanPrepayResponse implements Serializable {

    // 还款订单号
    private String repayOrderNo;

    public String getRepayOrderNo() {
        return repayOrderNo;
    }
}
