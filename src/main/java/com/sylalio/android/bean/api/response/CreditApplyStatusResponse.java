/*
 * Holds the state of a credit-award application's steps, plus its creditAwardNo. Each of thirteen
 * verification or submission steps has an int flag and a String time, both reached only through
 * plain getters and setters. No field is checked against or derived from another, so a caller must
 * read each flag itself and compare it with STATUS_CODE_TRUE or STATUS_CODE_FALSE.
 */
package com.sylalio.android.bean.api.response;

public class CreditApplyStatusResponse {

    /**
     * Under these constants a flag reads as done at 1 and not done at 2. An int field never
     * assigned keeps Java's default 0, which matches neither constant, so a check written as !=
     * STATUS_CODE_FALSE counts an unset 0 as done, while == STATUS_CODE_TRUE counts it as not
     * done.
     */
    public final static int STATUS_CODE_TRUE = 1;
    public final static int STATUS_CODE_FALSE = 2;

    /**
     * creditAwardNo is the one field outside the flag/time pairs and stays null until
     * setCreditAwardNo runs.
     */
    private String creditAwardNo;
    /**
     * From here on the fields come in pairs: an int flag followed by a String time for the same
     * step. Setting one never touches the other, so a flag and its time can disagree if only one
     * of them is set.
     */
    private int isBindBank;//是否绑卡
    /**
     * Times are stored as raw text with no parsing or format check in this class, so comparing or
     * sorting them needs the caller to parse them first; an unset time is null.
     */
    private String bindBankTime;//绑卡成功时间
    private int isFaceAuth;//是否人脸识别
    private String faceAuthTime;//人脸识别成功时间
    private int isMobileAuth;//是否运营商认证
    private String mobileAuthTime;//运营商认证成功时间
    private int isAdsbookAuth;//是否通讯录认证
    private String adsbookAuthTime;//通讯录上传成功时间
    private int isZmxyAuth;//是否芝麻信用认证
    private String zmxyAuthTime;//芝麻信用认证成功时间
    private int isCardSubmit;//是否提交身份证
    private String cardSubmitTime;//身份证提交成功时间
    private int isPersonInfoSubmit;//是否提交个人信息
    private String personInfoSubmitTime;//个人信息提交成功时间
    private int isJdAuth;//是否京东认证
    private String jdAuthTime;//京东认证成功时间
    private int isTbAuth;//是否淘宝认证
    private String tbAuthTime;//淘宝认证成功时间
    private int isSocialSecurityAuth;//是否社保认证
    private String socialSecurityAuthTime;//社保认证成功时间
    private int isReservedFundsAuth;//是否公积金
    private String reservedFundsAuthTime;//公积金认证成功时间
    private int isAlipayAuth;//是否支付宝
    private String alipayAuthTime;//支付宝认证成功时间
    private int isChsiAuth;//是否学信网
    private String chsiAuthTime;//学信网认证成功时间

    public String getCreditAwardNo() {
        return creditAwardNo;
    }

    public void setCreditAwardNo(String creditAwardNo) {
        this.creditAwardNo = creditAwardNo;
    }

    /**
     * Returns the flag as the raw int rather than a boolean, so callers get 0, 1, 2 or any other
     * number exactly as it was set.
     */
    public int getIsBindBank() {
        return isBindBank;
    }

    public void setIsBindBank(int isBindBank) {
        this.isBindBank = isBindBank;
    }

    /**
     * Returns whatever text was set, or null, whether or not isBindBank says the step is done.
     */
    public String getBindBankTime() {
        return bindBankTime;
    }

    public void setBindBankTime(String bindBankTime) {
        this.bindBankTime = bindBankTime;
    }

    public int getIsFaceAuth() {
        return isFaceAuth;
    }

    public void setIsFaceAuth(int isFaceAuth) {
        this.isFaceAuth = isFaceAuth;
    }

    public String getFaceAuthTime() {
        return faceAuthTime;
    }

    public void setFaceAuthTime(String faceAuthTime) {
        this.faceAuthTime = faceAuthTime;
    }

    public int getIsMobileAuth() {
        return isMobileAuth;
    }

    public void setIsMobileAuth(int isMobileAuth) {
        this.isMobileAuth = isMobileAuth;
    }

    public String getMobileAuthTime() {
        return mobileAuthTime;
    }

    public void setMobileAuthTime(String mobileAuthTime) {
        this.mobileAuthTime = mobileAuthTime;
    }

    public int getIsAdsbookAuth() {
        return isAdsbookAuth;
    }

    public void setIsAdsbookAuth(int isAdsbookAuth) {
        this.isAdsbookAuth = isAdsbookAuth;
    }

    public String getAdsbookAuthTime() {
        return adsbookAuthTime;
    }

    public void setAdsbookAuthTime(String adsbookAuthTime) {
        this.adsbookAuthTime = adsbookAuthTime;
    }

    public int getIsZmxyAuth() {
        return isZmxyAuth;
    }

    public void setIsZmxyAuth(int isZmxyAuth) {
        this.isZmxyAuth = isZmxyAuth;
    }

    public String getZmxyAuthTime() {
        return zmxyAuthTime;
    }

    public void setZmxyAuthTime(String zmxyAuthTime) {
        this.zmxyAuthTime = zmxyAuthTime;
    }

    public int getIsCardSubmit() {
        return isCardSubmit;
    }

    public void setIsCardSubmit(int isCardSubmit) {
        this.isCardSubmit = isCardSubmit;
    }

    public String getCardSubmitTime() {
        return cardSubmitTime;
    }

    public void setCardSubmitTime(String cardSubmitTime) {
        this.cardSubmitTime = cardSubmitTime;
    }

    public int getIsPersonInfoSubmit() {
        return isPersonInfoSubmit;
    }

    public void setIsPersonInfoSubmit(int isPersonInfoSubmit) {
        this.isPersonInfoSubmit = isPersonInfoSubmit;
    }

    public String getPersonInfoSubmitTime() {
        return personInfoSubmitTime;
    }

    public void setPersonInfoSubmitTime(String personInfoSubmitTime) {
        this.personInfoSubmitTime = personInfoSubmitTime;
    }

    public int getIsJdAuth() {
        return isJdAuth;
    }

    public void setIsJdAuth(int isJdAuth) {
        this.isJdAuth = isJdAuth;
    }

    public String getJdAuthTime() {
        return jdAuthTime;
    }

    public void setJdAuthTime(String jdAuthTime) {
        this.jdAuthTime = jdAuthTime;
    }

    public int getIsTbAuth() {
        return isTbAuth;
    }

    public void setIsTbAuth(int isTbAuth) {
        this.isTbAuth = isTbAuth;
    }

    public String getTbAuthTime() {
        return tbAuthTime;
    }

    public void setTbAuthTime(String tbAuthTime) {
        this.tbAuthTime = tbAuthTime;
    }

    public int getIsSocialSecurityAuth() {
        return isSocialSecurityAuth;
    }

    public void setIsSocialSecurityAuth(int isSocialSecurityAuth) {
        this.isSocialSecurityAuth = isSocialSecurityAuth;
    }

    public String getSocialSecurityAuthTime() {
        return socialSecurityAuthTime;
    }

    public void setSocialSecurityAuthTime(String socialSecurityAuthTime) {
        this.socialSecurityAuthTime = socialSecurityAuthTime;
    }

    public int getIsReservedFundsAuth() {
        return isReservedFundsAuth;
    }

    public void setIsReservedFundsAuth(int isReservedFundsAuth) {
        this.isReservedFundsAuth = isReservedFundsAuth;
    }

    public String getReservedFundsAuthTime() {
        return reservedFundsAuthTime;
    }

    public void setReservedFundsAuthTime(String reservedFundsAuthTime) {
        this.reservedFundsAuthTime = reservedFundsAuthTime;
    }

    public int getIsAlipayAuth() {
        return isAlipayAuth;
    }

    public void setIsAlipayAuth(int isAlipayAuth) {
        this.isAlipayAuth = isAlipayAuth;
    }

    public String getAlipayAuthTime() {
        return alipayAuthTime;
    }

    public void setAlipayAuthTime(String alipayAuthTime) {
        this.alipayAuthTime = alipayAuthTime;
    }

    /**
     * This last pair has no validation either: setIsChsiAuth accepts any int, including values
     * other than 1 or 2.
     */
    public int getIsChsiAuth() {
        return isChsiAuth;
    }

    public void setIsChsiAuth(int isChsiAuth) {
        this.isChsiAuth = isChsiAuth;
    }

    public String getChsiAuthTime() {
        return chsiAuthTime;
    }

    public void setChsiAuthTime(String chsiAuthTime) {
        this.chsiAuthTime = chsiAuthTime;
    }
}
