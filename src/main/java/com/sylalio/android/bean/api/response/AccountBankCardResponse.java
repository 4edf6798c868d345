/*
 * Read-only holder for the bound bank card; nothing here sets the fields, so any field absent from
 * the response stays null.
 */
package com.sylalio.android.bean.api.response;

import java.io.Serializable;

/**
 * 账户绑定银行卡返回bean
 */
public class AccountBankCardResponse implements Serializable {

    // 银行名称
    private String bankName;
    // 银行卡号
    private String bankCardNo;
    // 预留手机号
    private String accountMobile;

    public String getBankName() {
        return bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getAccountMobile() {
        return accountMobile;
    }
}
