/*
 * Holds the most recent quota-increase record for an account: identifiers, risk-check results,
 * quota amounts, dates and several status codes, each behind a plain getter and setter. Amounts
 * and dates are Strings and status values are ints, with nothing parsed, checked or derived here.
 * toString is the one method with logic, joining all twenty-one fields into one line.
 */
package com.sylalio.android.bean.api.response;

/**
 * 最新额度升额结果返回bean
 */

public class LatestCreditAwardResponse {

    /** 处理中 */
    public final static int STATUS_CODE_WAIT = 1;

    /**
     * STATUS_CODE_FALSE is 1 and STATUS_CODE_TRUE is 2, matching the 1 = no, 2 = yes rule noted on
     * faceRecognitionStatus. This is the reverse of CreditApplyStatusResponse, where TRUE is 1, so
     * a flag copied between the two classes has to be mapped, not passed through as is.
     */
    public final static int STATUS_CODE_FALSE = 1;
    public final static int STATUS_CODE_TRUE = 2;

    /**
     * These constants reuse the numbers above: STATUS_CODE_REVIEW and STATUS_CODE_TRUE are both 2,
     * and STATUS_CODE_WAIT and STATUS_CODE_FALSE are both 1. A comparison such as status ==
     * STATUS_CODE_REVIEW is therefore also true for STATUS_CODE_TRUE, and the int alone does not
     * say which group a value came from.
     */
    public final static int STATUS_CODE_REVIEW = 2;
    public final static int STATUS_CODE_SUCCEED = 3;
    public final static int STATUS_CODE_FAILURE = 4;
    public final static int STATUS_CODE_INVALIDATED = 5;

    //1、用户id
    private long accountId;
    //2、产品编码
    private String productCode;
    //3、原注册账号
    private String mobileNo;
    //4、注册渠道编码
    private String registerChannelCode;
    //5、升额编号
    private String creditAwardNo;
    //6、消费类型
    private int consumeType;
    //7、风控编号
    private String riskNo;
    //8、风控结果描述
    private String riskResult;
    //9、风控可升额度
    private String riskQuota;
    //10、风控升额前额度
    private String originalAwardQuota;
    //11、已用额度
    private String usedQuota;
    //12、冻结额度
    private String freezeQuota;
    //13、可用额度
    private String awardQuota;
    //14、额度生效日期
    private String effectiveDate;
    //15、额度失效日期
    private String expireDate;
    //16、状态
    private int status;
    //17、升额审批结果
    private int approveStatus;
    //18、申请时间
    private String applyTime;
    //19、额度审批完成时间
    private String awardFinishedTime;
    //20、面签识别状态：识别状态：1、否 2、是
    private int faceRecognitionStatus;
    //21、绑卡状态
    private int bankCardBindingStatus;

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getRegisterChannelCode() {
        return registerChannelCode;
    }

    public void setRegisterChannelCode(String registerChannelCode) {
        this.registerChannelCode = registerChannelCode;
    }

    public String getCreditAwardNo() {
        return creditAwardNo;
    }

    public void setCreditAwardNo(String creditAwardNo) {
        this.creditAwardNo = creditAwardNo;
    }

    public int getConsumeType() {
        return consumeType;
    }

    public void setConsumeType(int consumeType) {
        this.consumeType = consumeType;
    }

    public String getRiskNo() {
        return riskNo;
    }

    public void setRiskNo(String riskNo) {
        this.riskNo = riskNo;
    }

    public String getRiskResult() {
        return riskResult;
    }

    public void setRiskResult(String riskResult) {
        this.riskResult = riskResult;
    }

    /**
     * Quota values are kept as Strings exactly as set, so arithmetic on riskQuota, awardQuota,
     * usedQuota or freezeQuota needs parsing first. A null or non-numeric value fails at that
     * parse, not here.
     */
    public String getRiskQuota() {
        return riskQuota;
    }

    public void setRiskQuota(String riskQuota) {
        this.riskQuota = riskQuota;
    }

    public String getAwardQuota() {
        return awardQuota;
    }

    public void setAwardQuota(String awardQuota) {
        this.awardQuota = awardQuota;
    }

    public String getUsedQuota() {
        return usedQuota;
    }

    public void setUsedQuota(String usedQuota) {
        this.usedQuota = usedQuota;
    }

    public String getFreezeQuota() {
        return freezeQuota;
    }

    public void setFreezeQuota(String freezeQuota) {
        this.freezeQuota = freezeQuota;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * status and approveStatus are separate ints with no link between them in this class. An unset
     * one reads 0, which matches none of the constants above.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getAwardFinishedTime() {
        return awardFinishedTime;
    }

    public void setAwardFinishedTime(String awardFinishedTime) {
        this.awardFinishedTime = awardFinishedTime;
    }

    public String getOriginalAwardQuota() {
        return originalAwardQuota;
    }

    public void setOriginalAwardQuota(String originalAwardQuota) {
        this.originalAwardQuota = originalAwardQuota;
    }

    /**
     * Per its field comment, 1 means no and 2 means yes, the same values as STATUS_CODE_FALSE and
     * STATUS_CODE_TRUE. The int default 0 stands for a value that was never set.
     */
    public int getFaceRecognitionStatus() {
        return faceRecognitionStatus;
    }

    public void setFaceRecognitionStatus(int faceRecognitionStatus) {
        this.faceRecognitionStatus = faceRecognitionStatus;
    }

    public int getBankCardBindingStatus() {
        return bankCardBindingStatus;
    }

    public void setBankCardBindingStatus(int bankCardBindingStatus) {
        this.bankCardBindingStatus = bankCardBindingStatus;
    }

    /**
     * Lists every field in declaration order, not getter order, as name=value pairs. Null Strings
     * print as the text null, and mobileNo is included in the output.
     */
    @Override
    public String toString() {
        return "LatestCreditAwardResponse{" +
                "accountId='" + accountId + '\'' +
                ", productCode='" + productCode + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", registerChannelCode='" + registerChannelCode + '\'' +
                ", creditAwardNo='" + creditAwardNo + '\'' +
                ", consumeType='" + consumeType + '\'' +
                ", riskNo='" + riskNo + '\'' +
                ", riskResult='" + riskResult + '\'' +
                ", riskQuota='" + riskQuota + '\'' +
                ", originalAwardQuota='" + originalAwardQuota + '\'' +
                ", usedQuota='" + usedQuota + '\'' +
                ", freezeQuota='" + freezeQuota + '\'' +
                ", awardQuota='" + awardQuota + '\'' +
                ", effectiveDate='" + effectiveDate + '\'' +
                ", expireDate='" + expireDate + '\'' +
                ", status='" + status + '\'' +
                ", approveStatus='" + approveStatus + '\'' +
                ", applyTime=" + applyTime + '\'' +
                ", awardFinishedTime=" + awardFinishedTime + '\'' +
                ", faceRecognitionStatus=" + faceRecognitionStatus + '\'' +
                ", bankCardBindingStatus=" + bankCardBindingStatus +
                '}';
    }
}
