/*
 * Stand-in for the app's backend (the creditloan-pre-cashloan service behind ApiService), which cannot be had
 * here: all it knows, in memory, in public fields that tests can read. Transient fields stay out of the answers.
 */
package com.sylalio.server;

import java.math.BigDecimal;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public final class State {
    /** Time of every rule (reviews, due dates, expiry); tests may set an offset clock. */
    public volatile Clock clock = Clock.systemDefaultZone();
    /** How long a credit, raise or loan review takes; it ends with the first request after that. */
    public volatile long reviewMillis = 0;
    /** Latest app version held; versions older than minVersion must update (upgradeType 2). */
    public String latestVersion = "1.0.0", minVersion = "1.0.0";

    public final Map<String, Account> accounts = new LinkedHashMap<>(); // by phone
    public final Map<String, Long> tokens = new HashMap<>(); // token -> userId
    public final Map<String, String> codes = new HashMap<>(); // phone + "#" + getCode type -> code
    public final Map<String, String> lastCode = new HashMap<>(); // phone -> last SMS code sent there
    public final Map<String, CreditApp> apps = new LinkedHashMap<>(); // by creditAwardNo
    public final Map<String, Loan> loans = new LinkedHashMap<>(); // by loanOrderNo
    public final Map<String, RepayOrder> repayOrders = new LinkedHashMap<>();
    public final Map<String, String> zmxyTickets = new HashMap<>(); // ticket -> creditAwardNo
    public final List<Message> messages = new ArrayList<>();
    public final List<Banner> banners = new ArrayList<>();
    public final Map<String, byte[]> files = new HashMap<>(); // served under /files/
    public final Map<String, List<Dict>> dictionary;

    private final Random random = new Random();
    private long seq = 1000;

    State(Map<String, List<Dict>> dictionary) {
        this.dictionary = dictionary;
    }

    public Account account(String phone) {
        return accounts.get(phone);
    }

    /** getCode's last code for a phone and type (1 register, 2 change, 3 forget). */
    public String code(String phone, int type) {
        return codes.get(phone + "#" + type);
    }

    /** The user's newest credit application, or null. */
    public CreditApp latestApp(long userId) {
        CreditApp last = null;
        for (CreditApp a : apps.values()) if (a.userId == userId) last = a;
        return last;
    }

    /** The user's loans, newest first. */
    public List<Loan> loansOf(long userId) {
        List<Loan> l = new ArrayList<>();
        for (Loan o : loans.values()) if (o.userId == userId) l.add(0, o);
        return l;
    }

    public Account account(long userId) {
        for (Account a : accounts.values()) if (a.userId == userId) return a;
        return null;
    }

    Account user(String token, String userId) {
        Long id = token == null ? null : tokens.get(token);
        return id == null || !String.valueOf(id).equals(userId) ? null : account(id);
    }

    /** A random 6-digit code, logged as the SMS it stands for and kept as the phone's last code. */
    String sendCode(String phone, String purpose) {
        String c = String.format("%06d", random.nextInt(1000000));
        lastCode.put(phone, c);
        System.out.println("[backend] SMS to " + phone + " (" + purpose + "): " + c);
        return c;
    }

    Message message(long userId, String title, String content) {
        Message m = new Message();
        m.id = next();
        m.userId = userId;
        m.msgType = 1;
        m.title = title;
        m.content = content;
        m.sendTime = now();
        messages.add(m);
        return m;
    }

    long next() {
        return ++seq;
    }

    String no(String prefix) {
        return prefix + today().format(DateTimeFormatter.BASIC_ISO_DATE) + next();
    }

    LocalDate today() {
        return LocalDate.now(clock);
    }

    String now() {
        return LocalDateTime.now(clock).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    public static final class Account {
        public long userId, accountId;
        public String phone;
        public transient String passwordHash;
        /** Real-name data, set by openAccount. */
        public String realName, credentialNo, credentialDepartment, credentialExpireDate, birthday, householdPlace;
        public int gender;
        public long prodAccountId;
        /** The bound debit card, set by bindBank. */
        public String bankCode, bankName, bankCardNo, accountMobile;
    }

    public static final class CreditApp {
        public String creditAwardNo, mobileNo, applyTime, awardFinishedTime, effectiveDate, expireDate;
        public long accountId;
        public transient long userId;
        /** 1 processing, 2 under review, 3 approved, 4 refused, 5 invalidated (LatestCreditAwardResponse). */
        public int status = 1;
        /** 1 no, 2 yes (the 2 that LoanSelectPresenter.goStep compares with). */
        public int bankCardBindingStatus = 1, faceRecognitionStatus = 1;
        public String awardQuota = "0.00", usedQuota = "0.00", freezeQuota = "0.00";
        /** Steps done, named as CreditApplyStatusResponse's flags without "is" (BindBank, CardSubmit, ...) -> time. */
        public final transient Map<String, String> done = new LinkedHashMap<>();
        public final transient Map<Integer, byte[]> attachments = new TreeMap<>();
        public transient Map<String, String> info;
        public transient List<Map<String, String>> contacts;
        public transient String deviceInfo;
        public transient long reviewAt, raiseAt;
        public transient boolean raising;
        /** Optional authorisations counted in the quota at the last decision. */
        public transient int quotaItems;
    }

    public static final class Loan {
        public String loanOrderNo, creditAwardNo, loanApplyTime, loanPurpose, currency;
        public transient long userId, reviewAt;
        /** 1 under review, 2 refused, 3 in repayment, 4 overdue, 5 settled (LoanRecordAdapter's labels). */
        public int status = 1;
        public int totalTerm, termUnit, repayPattern;
        public BigDecimal loanAmount, principalAmount, feeAmount, interestAmount, repayTotalAmount;
        /** The repayment plan, made when the loan is paid out. */
        public transient List<Term> plan = new ArrayList<>();
    }

    /** A term of a trial (termNo, date, due amounts) and, once paid out, of a repay plan (LoanRepayPlanResponse). */
    public static final class Term {
        public int termNo;
        public String agreedRepayDate;
        public BigDecimal duePrincipal, dueInterest, dueFee;
        public Long id, accountId;
        public String loanTransNo;
        /** 1 due, 2 overdue, 3 paid (LoanPlanAdapter's labels). */
        public Integer status, overDueDays;
        public BigDecimal overDuePenalty, remainTotalRepay, originalTotalRepay;
    }

    public static final class RepayOrder {
        public String repayOrderNo, loanOrderNo, phone, smsCode;
        public int termNo;
        public BigDecimal repayAmount;
        public boolean paid;
        public transient long userId;
    }

    public static final class Message {
        public long id;
        public transient long userId;
        /** 1 shown in MessageDetailActivity, 2 opens directUrl. */
        public int msgType;
        public String title, content, sendTime, directUrl;
        /** 1 unread, 2 read. */
        public int isRead = 1;
    }

    public static final class Banner {
        public String picName, reqUrl, directUrl;
        public transient int terminalType, picType;
    }

    public static final class Dict {
        public int attributeValue;
        public String attributeComment, remark;
    }
}
