/*
 * One supported bank, identified only by its bank code.
 */
package com.sylalio.android.bean.api.response;

import java.io.Serializable;

/**
 * 支持的银行返回bean
 */
public class SupportBankResponse implements Serializable {

    // 银行编码
    private String bankCode;

    public String getBankCode() {
        return bankCode;
    }
}
