/*
 * Holds merchant entries for the consumer-instalment list. LoanStoreBean has getters only, so
 * nothing in this class sets its fields; unset text stays null and resId stays 0.
 */
package com.sylalio.android.bean;

/**
 * 消费分期商户列表bean
 */
public class LoanStoreListBean {

    /**
     * 一个商户
     */
    public static class LoanStoreBean {

        // 名称
        private String name;
        // 跳转地址
        private String url;
        // 商户描述
        private String partnerDesc;
        // 额度文案
        private String amount;
        // 费率文案
        private String rate;
        // 本地图标资源id
        private int resId;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getPartnerDesc() {
            return partnerDesc;
        }

        public String getAmount() {
            return amount;
        }

        public String getRate() {
            return rate;
        }

        /**
         * A local drawable resource id, not a URL; 0 when never set, which is not a valid
         * resource.
         */
        public int getResId() {
            return resId;
        }
    }
}
