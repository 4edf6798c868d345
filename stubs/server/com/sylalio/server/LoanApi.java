/*
 * Part of the stand-in for the app's backend (the creditloan-pre-cashloan service behind ApiService), which
 * cannot be had here: loan config, trial, orders and their review, repayment plans and repayment by SMS code.
 */
package com.sylalio.server;

import com.sylalio.server.BackendServer.Fail;
import com.sylalio.server.BackendServer.Req;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import static com.sylalio.server.BackendServer.map;

final class LoanApi {
    /** Per amountType (1 petty, 2 large): minAmount, maxAmount, amountSection. */
    static final int[][] AMOUNTS = {{500, 2000, 500}, {3000, 20000, 1000}};
    /** Per amountType: term (petty in days, large in months), amountScopeStart, amountScopeEnd. */
    static final int[][][] TERMS = {{{7, 500, 2000}, {14, 500, 2000}, {21, 500, 2000}, {30, 500, 2000}},
            {{3, 3000, 20000}, {6, 3000, 20000}, {12, 5000, 20000}, {24, 10000, 20000}}};
    /** Fee (taken once at payout), interest per day and per month, overdue penalty per day. */
    static final BigDecimal FEE = new BigDecimal("0.02"), DAY = new BigDecimal("0.0005"), MONTH = new BigDecimal("0.01"),
            PENALTY = new BigDecimal("0.0005");

    private LoanApi() {
    }

    static void routes(BackendServer srv) {
        srv.on("loanConfig/queryLoanConfig", false, (r, u) -> {
            int t = r.num("amountType");
            if (t != 1 && t != 2) throw new Fail("100001", "参数有误：amountType");
            int[] a = AMOUNTS[t - 1];
            List<Object> amounts = new ArrayList<>(), terms = new ArrayList<>();
            for (int m = a[0]; m <= a[1]; m += a[2]) amounts.add(map("amount", m, "minAmount", a[0], "maxAmount", a[1], "amountSection", a[2]));
            for (int[] x : TERMS[t - 1]) terms.add(map("term", x[0], "amountScopeStart", x[1], "amountScopeEnd", x[2]));
            return map("loanAmountConfigDtoList", amounts, "loanTermConfigDtoList", terms);
        });
        srv.on("loan/loanTrial", false, (r, u) -> {
            State.Loan l = trial(r);
            return map("feeAmount", l.feeAmount, "principalAmount", l.principalAmount,
                    "interestAmount", l.interestAmount, "repayTotalAmount", l.repayTotalAmount, "repayPlanDtoList", l.plan);
        });
        srv.on("loan/loan", false, (r, u) -> {
            State.Loan l = order(r, u, true);
            return map("loanOrderNo", l.loanOrderNo, "status", l.status);
        });
        srv.on("loan/advanceLoan", false, (r, u) -> order(r, u, false).loanOrderNo);
        srv.on("loan/queryLoanByPage", false, (r, u) ->
                map("data", AccountApi.page(r.s.loansOf(u.userId), r.num("pageNum"), r.num("pageSize"))));
        srv.on("repay/queryRepayPlan", false, (r, u) -> ownLoan(r, u).plan);
        srv.on("repay/certpay/prepay", false, (r, u) -> {
            State.Loan l = ownLoan(r, u);
            int termNo = r.num("termNo");
            if (l.status != 3 && l.status != 4) throw new Fail("100007", "该借款不在还款中");
            if (termNo < 1 || termNo > l.plan.size()) throw new Fail("100001", "参数有误：termNo");
            for (State.Term t : l.plan) if (t.termNo < termNo && t.status != 3) throw new Fail("100007", "请先偿还第" + t.termNo + "期");
            State.Term t = l.plan.get(termNo - 1);
            if (t.status == 3) throw new Fail("100007", "该期已还清");
            if (u.accountMobile == null) throw new Fail("100011", "尚未绑定银行卡");
            State.RepayOrder o = new State.RepayOrder();
            o.repayOrderNo = r.s.no("RO");
            o.loanOrderNo = l.loanOrderNo;
            o.termNo = termNo;
            o.repayAmount = t.remainTotalRepay;
            o.phone = u.accountMobile;
            o.userId = u.userId;
            o.smsCode = r.s.sendCode(o.phone, "repay " + o.repayOrderNo);
            r.s.repayOrders.put(o.repayOrderNo, o);
            return map("repayOrderNo", o.repayOrderNo, "repayAmount", o.repayAmount);
        });
        srv.on("repay/certpay/sendsms", false, (r, u) -> {
            State.RepayOrder o = ownRepay(r, u);
            o.smsCode = r.s.sendCode(o.phone, "repay " + o.repayOrderNo);
            return map("repayOrderNo", o.repayOrderNo);
        });
        srv.on("repay/certpay/confirmpay", false, (r, u) -> {
            State.RepayOrder o = ownRepay(r, u);
            if (!r.str("smsCode").equals(o.smsCode)) throw new Fail("100002", "验证码错误");
            State.Loan l = r.s.loans.get(o.loanOrderNo);
            State.Term t = l.plan.get(o.termNo - 1);
            if (t.status == 3) throw new Fail("100007", "该期已还清");
            t.status = 3;
            t.remainTotalRepay = BigDecimal.ZERO.setScale(2);
            o.paid = true;
            if (l.plan.stream().allMatch(x -> x.status == 3)) {
                l.status = 5;
                r.s.message(u.userId, "借款已结清", "您的借款" + l.loanOrderNo + "已全部还清。");
            }
            return map("repayOrderNo", o.repayOrderNo);
        });
    }

    /** Fee, interest and plan from loanAmount, repayPattern (4 once at the end, 5 monthly), termUnit (1 month, 2 day), totalTerm. */
    static State.Loan trial(Req r) {
        State.Loan l = new State.Loan();
        l.loanAmount = r.dec("loanAmount");
        l.repayPattern = r.num("repayPattern");
        l.termUnit = r.num("termUnit");
        l.totalTerm = r.num("totalTerm");
        if (l.repayPattern != 4 && l.repayPattern != 5) throw new Fail("100001", "还款方式有误");
        if (l.termUnit != 1 && l.termUnit != 2 || l.repayPattern == 5 && l.termUnit != 1) throw new Fail("100001", "期限单位有误");
        int[] a = AMOUNTS[l.repayPattern - 4];
        if (l.loanAmount.compareTo(BigDecimal.valueOf(a[0])) < 0 || l.loanAmount.compareTo(BigDecimal.valueOf(a[1])) > 0) {
            throw new Fail("100001", "借款金额须在" + a[0] + "至" + a[1] + "元之间");
        }
        if (l.totalTerm < 1 || l.totalTerm > (l.termUnit == 2 ? 90 : 36)) throw new Fail("100001", "借款期限有误");
        plan(l, r.s.today());
        return l;
    }

    /** Equal principal per term; interest on what is left (monthly) or on the whole for its days or months (once). */
    private static void plan(State.Loan l, LocalDate start) {
        l.plan = new ArrayList<>();
        l.feeAmount = l.loanAmount.multiply(FEE).setScale(2, RoundingMode.HALF_UP);
        l.principalAmount = l.loanAmount.subtract(l.feeAmount);
        int n = l.repayPattern == 4 ? 1 : l.totalTerm;
        BigDecimal left = l.loanAmount, interest = BigDecimal.ZERO.setScale(2);
        for (int i = 1; i <= n; i++) {
            State.Term t = new State.Term();
            t.termNo = i;
            t.duePrincipal = i == n ? left : l.loanAmount.divide(BigDecimal.valueOf(n), 2, RoundingMode.DOWN);
            t.dueInterest = (n > 1 ? left.multiply(MONTH) : left.multiply(l.termUnit == 2 ? DAY : MONTH).multiply(BigDecimal.valueOf(l.totalTerm)))
                    .setScale(2, RoundingMode.HALF_UP);
            t.dueFee = BigDecimal.ZERO.setScale(2);
            t.agreedRepayDate = (n == 1 && l.termUnit == 2 ? start.plusDays(l.totalTerm) : start.plusMonths(n == 1 ? l.totalTerm : i)).toString();
            left = left.subtract(t.duePrincipal);
            interest = interest.add(t.dueInterest);
            l.plan.add(t);
        }
        l.interestAmount = interest;
        l.repayTotalAmount = l.loanAmount.add(interest);
    }

    private static State.Loan order(Req r, State.Account u, boolean approvedOnly) {
        State.CreditApp a = CreditApi.own(r, u, "creditAwardNo");
        for (State.Loan o : r.s.loansOf(u.userId)) {
            if (o.status == 1) throw new Fail("101009", "存在审核中的借款");
            if (o.status == 3 || o.status == 4) throw new Fail("101010", "存在还款中的借款");
        }
        if (a.status == 4) throw new Fail("101011", "授信未通过");
        if (a.status == 5 || approvedOnly && a.status != 3) throw new Fail("100007", a.status == 5 ? "授信已失效，请重新授信" : "授信尚未通过");
        State.Loan l = trial(r);
        boolean listed = false;
        for (int[] t : TERMS[l.repayPattern - 4]) {
            listed |= t[0] == l.totalTerm && l.loanAmount.intValue() >= t[1] && l.loanAmount.intValue() <= t[2];
        }
        if (!listed) throw new Fail("100001", "借款期限不在可选范围内");
        l.plan = new ArrayList<>();
        l.loanOrderNo = r.s.no("LO");
        l.userId = u.userId;
        l.creditAwardNo = a.creditAwardNo;
        l.loanPurpose = r.opt("loanPurpose");
        l.currency = r.opt("currency").isEmpty() ? "CNY" : r.opt("currency");
        l.loanApplyTime = r.s.now();
        l.reviewAt = r.s.clock.millis() + r.s.reviewMillis;
        r.s.loans.put(l.loanOrderNo, l);
        return l;
    }

    /** Ends due loan reviews (paid out if the credit is approved and the amount fits its free quota), marks overdue terms. */
    static void settle(State s) {
        LocalDate today = s.today();
        for (State.Loan l : s.loans.values()) {
            State.CreditApp a = s.apps.get(l.creditAwardNo);
            if (l.status == 1 && s.clock.millis() >= l.reviewAt && a.status >= 3) {
                if (a.status == 3 && l.loanAmount.compareTo(new BigDecimal(a.awardQuota).subtract(sum(s, a, 3))) <= 0) {
                    plan(l, today);
                    l.status = 3;
                    for (State.Term t : l.plan) {
                        t.id = s.next();
                        t.accountId = a.accountId;
                        t.loanTransNo = l.loanOrderNo;
                        t.originalTotalRepay = t.duePrincipal.add(t.dueInterest).add(t.dueFee);
                        t.status = 1;
                    }
                    s.message(l.userId, "借款已放款", "您的借款" + l.loanAmount + "元已审核通过，扣除手续费后到账" + l.principalAmount + "元。");
                } else {
                    l.status = 2;
                    s.message(l.userId, "借款审核未通过", "很遗憾，您的借款" + l.loanAmount + "元未通过审核。");
                }
            }
            if (l.status == 3 || l.status == 4) {
                boolean overdue = false;
                for (State.Term t : l.plan) {
                    if (t.status == 3) continue;
                    long d = Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(t.agreedRepayDate), today));
                    t.status = d > 0 ? 2 : 1;
                    t.overDueDays = (int) d;
                    t.overDuePenalty = t.originalTotalRepay.multiply(PENALTY).multiply(BigDecimal.valueOf(d)).setScale(2, RoundingMode.HALF_UP);
                    t.remainTotalRepay = t.originalTotalRepay.add(t.overDuePenalty);
                    overdue |= d > 0;
                }
                l.status = overdue ? 4 : 3;
            }
        }
        for (State.CreditApp a : s.apps.values()) {
            a.usedQuota = sum(s, a, 3).toPlainString();
            a.freezeQuota = sum(s, a, 1).toPlainString();
        }
    }

    /** Amount of the application's loans in review (1) or in repayment (3, counting 4 too). */
    private static BigDecimal sum(State s, State.CreditApp a, int status) {
        BigDecimal n = BigDecimal.ZERO.setScale(2);
        for (State.Loan l : s.loans.values()) {
            if (l.creditAwardNo.equals(a.creditAwardNo) && (l.status == status || status == 3 && l.status == 4)) n = n.add(l.loanAmount);
        }
        return n;
    }

    private static State.Loan ownLoan(Req r, State.Account u) {
        State.Loan l = r.s.loans.get(r.str("loanOrderNo"));
        if (l == null || l.userId != u.userId) throw new Fail("100006", "借款订单不存在");
        return l;
    }

    private static State.RepayOrder ownRepay(Req r, State.Account u) {
        State.RepayOrder o = r.s.repayOrders.get(r.str("repayOrderNo"));
        if (o == null || o.userId != u.userId) throw new Fail("100006", "还款单不存在");
        if (o.paid) throw new Fail("100007", "该还款已完成");
        return o;
    }
}
