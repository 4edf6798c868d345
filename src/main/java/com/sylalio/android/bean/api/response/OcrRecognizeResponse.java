/*
 * OCR result with one nested object for a bank card and one for an identity card. Either may be
 * null, so callers check the relevant getter before reading its fields.
 */
package com.sylalio.android.bean.api.response;

import java.io.Serializable;

/**
 * OCR识别返回bean
 */
public class OcrRecognizeResponse implements Serializable {

    // 银行卡识别结果
    private BankCardInfoDto bankInfoDto;
    // 身份证识别结果
    private IdCardInfoDto idCardInfoDto;

    /**
     * Null when no bank-card result is present.
     */
    public BankCardInfoDto getBankInfoDto() {
        return bankInfoDto;
    }

    public IdCardInfoDto getIdCardInfoDto() {
        return idCardInfoDto;
    }

    /**
     * 银行卡识别结果
     */
    public static class BankCardInfoDto implements Serializable {

        // 卡类型：1 借记卡
        private int cardType;
        // 银行编码
        private String bankCode;
        // 银行名称
        private String bankName;
        // 卡号
        private String cardNo;

        /**
         * Compare against 1 for a debit card; 0 means the field was absent.
         */
        public int getCardType() {
            return cardType;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        /**
         * The full card number as a String, so leading zeros are kept.
         */
        public String getCardNo() {
            return cardNo;
        }
    }

    /**
     * 身份证识别结果
     */
    public static class IdCardInfoDto implements Serializable {

        // 姓名
        private String name;
        // 身份证号
        private String idCardNo;
        // 性别：男/女
        private String sex;
        // 民族
        private String nationality;
        // 出生日期
        private String birth;
        // 住址
        private String address;
        // 签发机关
        private String issue;
        // 有效期起
        private String startDate;
        // 有效期止
        private String endDate;

        public String getName() {
            return name;
        }

        /**
         * A String, so a trailing letter X in the number survives.
         */
        public String getIdCardNo() {
            return idCardNo;
        }

        public String getSex() {
            return sex;
        }

        public String getNationality() {
            return nationality;
        }

        /**
         * The birth date and both validity dates are Strings, so they must be parsed before any
         * comparison.
         */
        public String getBirth() {
            return birth;
        }

        public String getAddress() {
            return address;
        }

        public String getIssue() {
            return issue;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
