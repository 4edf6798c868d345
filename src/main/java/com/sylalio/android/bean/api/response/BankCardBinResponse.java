package com.sylalio.android.bean.api.response;

import java.io.Serializable;

/**
 * 银行卡卡bin返回bean
 */
public class BankCardBinResponse implements Serializable {

    // 银行编码
    private String bankCode;
    // 银行名称
    private String bankName;
    // card type, 1 for a debit card (as in the OCR result)
    private int cardType;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public int getCardType() {
        return cardType;
    }
}
