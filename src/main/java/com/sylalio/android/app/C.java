/*
 * Shared integer codes for SMS business types, loan term units, loan flows, repayment patterns and
 * permission-request results, plus a gesture timeout and a partner identifier string.
 */
package com.sylalio.android.app;

public class C {
    /**
     * 短信业务类型，1：注册，2：修改密码，3：忘记密码
     */
    public static final int MSG_TYPE_REGISTER = 1;
    public static final int MSG_TYPE_FIX = 2;
    public static final int MSG_TYPE_FORGET = 3;
    /**
     * 申请时限单位，1-月，2-日
     */
    public static final int TERMUNIT_MONTH = 1;
    public static final int TERMUNIT_DAY = 2;
    /*
    是否是小额借款流程，1：是，2：否
     */
    public static final int LOAN_TYPE_PETTY = 1;
    public static final int LOAN_TYPE_LARGE = 2;
    /**
     * No unit is stated for GESTURE_TIME_OUT in this class, so check where it is read before
     * changing 180.
     */
    public static final int GESTURE_TIME_OUT = 180;
    /**
     * BQS 合作方编号
     */
    public static final String BQS_PARTNER_ID = "your_bqs_partner_id";
    /**
     * 还款方式，4：小额，5：大额
     */
    public static final int REPAY_PATTERN_PETTY = 4;
    public static final int REPAY_PATTERN_LARGE = 5;
    /**
     * 权限申请返回结果
     * 1：同意，2：拒绝，3：不再询问
     */
    public static final int PERMISSION_GRANTED = 1;
    public static final int PERMISSION_DECLINE = 2;
    public static final int PERMISSION_NOASK = 3;
}
