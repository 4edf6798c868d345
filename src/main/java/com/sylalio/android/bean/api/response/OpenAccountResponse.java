/*
 * Holds account and product-account ids plus a type, which OPEN_ACCOUNT_ONE (1) and
 * OPEN_ACCOUNT_TWO (2) name.
 */
package com.sylalio.android.bean.api.response;

public class OpenAccountResponse {

    public final static int OPEN_ACCOUNT_ONE = 1;
    public final static int OPEN_ACCOUNT_TWO = 2;

    private long accountId;
    private long prodAccountId;
    /**
     * type is a plain int with no check, so any value other than 1 or 2, including the unset 0, is
     * stored as is.
     */
    private int type;

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public long getProdAccountId() {
        return prodAccountId;
    }

    public void setProdAccountId(long prodAccountId) {
        this.prodAccountId = prodAccountId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
