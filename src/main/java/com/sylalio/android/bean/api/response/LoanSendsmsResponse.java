/*
 * Carries only the repayment order number returned after an SMS resend; null if it is absent.
 */
package com.sylalio.android.bean.api.response;

import java.io.Serializable;

/**
 * 还款短信重发返回bean
 */
public class LoanSendsmsResponse implements Serializable {

    // 还款订单号
    private String repayOrderNo;

    public String getRepayOrderNo() {
        return repayOrderNo;
    }
}
