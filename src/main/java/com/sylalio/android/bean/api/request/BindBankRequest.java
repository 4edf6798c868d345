/*
 * Holds a request for binding a new bank card: accountName, accountCardNo, accountMobile and
 * bankCardNo, tied to an application by creditAwardNo. It has setters and no getters, so in this
 * code its values are only written.
 */
package com.sylalio.android.bean.api.request;

/**
 * 新增绑卡请求
 */

public class BindBankRequest {
    private String accountCardNo;
    private String accountMobile;
    private String accountName;
    private String bankCardNo;
    private String creditAwardNo;

    public void setCreditAwardNo(String creditAwardNo) {
        this.creditAwardNo = creditAwardNo;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountCardNo(String accountCardNo) {
        this.accountCardNo = accountCardNo;
    }

    public void setAccountMobile(String accountMobile) {
        this.accountMobile = accountMobile;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }
}
