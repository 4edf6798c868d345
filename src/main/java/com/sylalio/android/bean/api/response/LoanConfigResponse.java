/*
 * Loan options come as two lists: amount rules with a default, bounds and a step, and terms, each
 * tied to an amount range. The terms on offer therefore depend on the chosen amount.
 */
package com.sylalio.android.bean.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * 借款配置返回bean
 */
public class LoanConfigResponse implements Serializable {

    // 金额配置
    private List<LoanAmountConfigDto> loanAmountConfigDtoList;
    // 期限配置
    private List<LoanTermConfigDto> loanTermConfigDtoList;

    public List<LoanAmountConfigDto> getLoanAmountConfigDtoList() {
        return loanAmountConfigDtoList;
    }

    public List<LoanTermConfigDto> getLoanTermConfigDtoList() {
        return loanTermConfigDtoList;
    }

    /**
     * 金额配置
     */
    public static class LoanAmountConfigDto implements Serializable {

        // 金额
        private int amount;
        // 最小金额
        private int minAmount;
        // 最大金额
        private int maxAmount;
        // 金额步长
        private int amountSection;

        public int getAmount() {
            return amount;
        }

        public int getMinAmount() {
            return minAmount;
        }

        public int getMaxAmount() {
            return maxAmount;
        }

        /**
         * Gap between selectable amounts, e.g. min 500, max 2,000 and step 500 give 500, 1,000,
         * 1,500 and 2,000.
         */
        public int getAmountSection() {
            return amountSection;
        }
    }

    /**
     * 期限配置
     */
    public static class LoanTermConfigDto implements Serializable {

        // 期限
        private int term;
        // 适用金额下限
        private int amountScopeStart;
        // 适用金额上限
        private int amountScopeEnd;

        public int getTerm() {
            return term;
        }

        /**
         * The range edges are plain ints, and this bean sets no rule on whether an amount equal to
         * an edge qualifies for the term.
         */
        public int getAmountScopeStart() {
            return amountScopeStart;
        }

        public int getAmountScopeEnd() {
            return amountScopeEnd;
        }
    }
}
