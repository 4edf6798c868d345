/*
 * Part of the stand-in for the app's backend (the creditloan-pre-cashloan service behind ApiService), which
 * cannot be had here: the credit application, its review and quota, and what the real backend asks outside
 * services for (OCR, face check, card BIN, Zhima credit), computed here from the bytes and numbers sent.
 */
package com.sylalio.server;

import com.sylalio.server.BackendServer.Fail;
import com.sylalio.server.BackendServer.Req;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.sylalio.server.BackendServer.image;
import static com.sylalio.server.BackendServer.map;
import static java.time.format.DateTimeFormatter.BASIC_ISO_DATE;

final class CreditApi {
    /** The steps of CreditApplyStatusResponse, as isXxx / xxxTime. */
    static final String[] STEPS = {"BindBank", "FaceAuth", "MobileAuth", "AdsbookAuth", "ZmxyAuth", "CardSubmit", "PersonInfoSubmit",
            "JdAuth", "TbAuth", "SocialSecurityAuth", "ReservedFundsAuth", "AlipayAuth", "ChsiAuth"};
    static final String[][] REQUIRED = {{"CardSubmit", "身份证"}, {"BindBank", "银行卡"}, {"FaceAuth", "人脸识别"}, {"PersonInfoSubmit", "个人信息"}};
    /** creditDataAuth's authDataType: 1..8 or the name (mobile, adsbook, ...). With ZmxyAuth, the optional items of the quota. */
    static final String[] DATA_AUTH = {"MobileAuth", "AdsbookAuth", "JdAuth", "TbAuth", "SocialSecurityAuth", "ReservedFundsAuth", "AlipayAuth", "ChsiAuth"};
    /** Card BIN table: prefix, bankCode, bankName, cardType (1 debit, 2 credit), length. */
    static final String[][] BINS = {{"622202", "ICBC", "中国工商银行", "1", "19"}, {"621700", "CCB", "中国建设银行", "1", "19"},
            {"622848", "ABC", "中国农业银行", "1", "19"}, {"621661", "BOC", "中国银行", "1", "19"}, {"622588", "CMB", "招商银行", "1", "16"},
            {"622262", "COMM", "交通银行", "1", "19"}, {"622575", "CMB", "招商银行", "2", "16"}};
    static final String[][] REGIONS = {{"110101", "北京市东城区", "北京市公安局东城分局"}, {"310104", "上海市徐汇区", "上海市公安局徐汇分局"},
            {"440305", "广东省深圳市南山区", "深圳市公安局南山分局"}, {"330106", "浙江省杭州市西湖区", "杭州市公安局西湖分局"},
            {"510107", "四川省成都市武侯区", "成都市公安局武侯分局"}, {"420106", "湖北省武汉市武昌区", "武汉市公安局武昌分局"}};
    static final String SURNAMES = "王李张刘陈杨黄赵吴周徐孙马朱胡郭何高林罗", GIVEN = "伟芳娜敏静丽强磊军洋勇艳杰涛明超秀霞平刚桂英华建文";
    static final String[] STREETS = {"和平路", "人民路", "解放大道", "建设街", "文化路", "长江路"};
    private static final Pattern CONTACT = Pattern.compile("contactsList\\[(\\d+)]\\.(\\w+)");

    private CreditApi() {
    }

    static void routes(BackendServer srv) {
        srv.on("creditAward/creditAwardApply", false, (r, u) -> {
            if (u.credentialNo == null) throw new Fail("100010", "请先完成实名认证");
            State.CreditApp a = r.s.latestApp(u.userId);
            if (a == null || a.status > 3) {
                a = new State.CreditApp();
                a.creditAwardNo = r.s.no("CA");
                a.userId = u.userId;
                a.accountId = u.accountId;
                a.mobileNo = u.phone;
                a.applyTime = r.s.now();
                r.s.apps.put(a.creditAwardNo, a);
            }
            return map("creditAwardNo", a.creditAwardNo, "status", a.status);
        });
        srv.on("creditAward/queryLatestCreditAward", false, (r, u) -> {
            State.CreditApp a = r.s.latestApp(u.userId);
            return a != null ? a : map("status", 5);
        });
        srv.on("creditAward/queryByCreditAwardNo", false, (r, u) -> own(r, u, "creditAwardNo"));
        srv.on("creditAward/queryCreditApplyStatus", false, (r, u) -> {
            State.CreditApp a = own(r, u, "creditAwardNo");
            Map<String, Object> m = map("creditAwardNo", a.creditAwardNo);
            for (String st : STEPS) {
                m.put("is" + st, a.done.containsKey(st) ? 1 : 2);
                m.put(Character.toLowerCase(st.charAt(0)) + st.substring(1) + "Time", a.done.get(st));
            }
            return m;
        });
        srv.on("creditAward/uploadAttachment", false, (r, u) -> {
            State.CreditApp a = own(r, u, "creditAwardNo");
            int i = 0;
            for (; r.p.containsKey("attachmentList[" + i + "].attachmentType"); i++) {
                String k = "attachmentList[" + i + "].";
                int type = r.num(k + "attachmentType");
                if (type < 1 || type > 8) throw new Fail("100001", "附件类型有误");
                a.attachments.put(type, image(r.p.get(k + "imgBase64"), "附件" + r.opt(k + "attachmentName")));
                r.s.files.put("att/" + a.creditAwardNo + "-" + type + ".jpg", a.attachments.get(type));
            }
            if (i == 0) throw new Fail("100001", "缺少附件");
            if (a.attachments.containsKey(1) && a.attachments.containsKey(2)) a.done.put("CardSubmit", r.s.now());
            return "";
        });
        srv.on("creditAward/ocrRecognize", false, (r, u) -> ocr(r.str("ocrType"), r.p.get("imgBase64")));
        srv.on("creditAward/faceRecognize", false, (r, u) -> {
            State.CreditApp a = own(r, u, "creditAwardNo");
            byte[] face = image(r.p.get("faceBase64"), "人脸照片");
            if (!a.attachments.containsKey(1)) throw new Fail("100007", "请先上传身份证");
            // Unlike a real face check, which compares the live face with the ID photo, this one
            // accepts any picture the JDK can decode unless its bytes are identical to the stored
            // ID front.
            if (Arrays.equals(face, a.attachments.get(1))) throw new Fail("100013", "未检测到活体人脸");
            a.faceRecognitionStatus = 2;
            a.done.put("FaceAuth", r.s.now());
            return "";
        });
        srv.on("product/querySupportBanks", false, (r, u) -> {
            Map<String, String> banks = new LinkedHashMap<>();
            for (String[] b : BINS) banks.put(b[1], b[2]);
            List<Object> l = new ArrayList<>();
            banks.forEach((code, name) -> l.add(map("bankCode", code, "bankName", name)));
            return l;
        });
        srv.on("bankCardBin/getBankCardBin", false, (r, u) -> {
            String[] b = bin(r.str("cardNo"));
            return map("bankCode", b[1], "bankName", b[2], "cardType", Integer.parseInt(b[3]));
        });
        srv.on("creditAward/bindBank", false, (r, u) -> {
            State.CreditApp a = own(r, u, "creditAwardNo");
            if (u.credentialNo == null) throw new Fail("100010", "请先完成实名认证");
            if (!u.realName.equals(r.str("accountName")) || !u.credentialNo.equalsIgnoreCase(r.str("accountCardNo"))) {
                throw new Fail("100007", "持卡人与实名信息不一致");
            }
            String mobile = r.phone("accountMobile"), card = r.str("bankCardNo");
            String[] b = bin(card);
            if (!"1".equals(b[3])) throw new Fail("100012", "仅支持储蓄卡");
            u.bankCode = b[1];
            u.bankName = b[2];
            u.bankCardNo = card.replace(" ", "");
            u.accountMobile = mobile;
            a.bankCardBindingStatus = 2;
            a.done.put("BindBank", r.s.now());
            return u.bankCardNo;
        });
        srv.on("creditAward/creatCreditAwardInfo", false, (r, u) -> {
            State.CreditApp a = own(r, u, "creditAwardNo");
            Map<String, String> info = new LinkedHashMap<>();
            List<Map<String, String>> contacts = new ArrayList<>();
            for (Map.Entry<String, String> e : r.p.entrySet()) {
                Matcher m = CONTACT.matcher(e.getKey());
                if (m.matches()) {
                    int i = Integer.parseInt(m.group(1));
                    while (contacts.size() <= i) contacts.add(new LinkedHashMap<>());
                    contacts.get(i).put(m.group(2), e.getValue().trim());
                } else if (!Arrays.asList("appVersion", "reqId", "token", "userId").contains(e.getKey())) {
                    info.put(e.getKey(), e.getValue().trim());
                }
            }
            dict(r.s, "education", info.get("education"), null, "学历");
            dict(r.s, "marital_status", info.get("marriageStatus"), null, "婚姻状况");
            if (contacts.size() < 2) throw new Fail("100001", "请填写直属联系人和社会联系人");
            for (int i = 0; i < contacts.size(); i++) {
                Map<String, String> c = contacts.get(i);
                if (c.getOrDefault("realName", "").isEmpty() || !c.getOrDefault("mobileNo", "").matches("1\\d{10}")) {
                    throw new Fail("100001", "联系人姓名或手机号有误");
                }
                dict(r.s, "contacts_relationship", c.get("relationship"), i == 0 ? "直属联系人" : i == 1 ? "社会联系人" : null, "联系人关系");
            }
            a.info = info;
            a.contacts = contacts;
            a.done.put("PersonInfoSubmit", r.s.now());
            return "";
        });
        srv.on("creditAward/queryCreditAwardInfo", false, (r, u) -> {
            State.CreditApp a = own(r, u, "creditAwardNo");
            if (a.info == null) throw new Fail("100006", "个人信息尚未提交");
            return a.info;
        });
        srv.on("creditAward/queryCreditAwardContacts", false, (r, u) -> {
            State.CreditApp a = own(r, u, "creditAwardNo");
            if (a.contacts == null) throw new Fail("100006", "联系人尚未提交");
            return a.contacts;
        });
        srv.on("app/uploadDeviceInfo", false, (r, u) -> {
            own(r, u, "creditAwardNo").deviceInfo = r.str("deviceInfo");
            return "";
        });
        srv.on("creditAward/creditDataAuth", false, (r, u) -> {
            State.CreditApp a = own(r, u, "creditAwardNo");
            String t = r.str("authDataType"), step = null;
            for (int i = 0; i < DATA_AUTH.length; i++) {
                if (t.equals(String.valueOf(i + 1)) || (t + "Auth").equalsIgnoreCase(DATA_AUTH[i])) step = DATA_AUTH[i];
            }
            if (step == null) throw new Fail("100001", "不支持的认证类型");
            r.str("data");
            a.done.put(step, r.s.now());
            return "";
        });
        srv.on("creditAward/zmxyAuth", false, (r, u) -> {
            State.CreditApp a = own(r, u, "creditAwardNo");
            if (u.credentialNo == null || !u.realName.equals(r.str("name")) || !u.credentialNo.equalsIgnoreCase(r.str("idCardNo"))) {
                throw new Fail("100007", "姓名或身份证号与实名信息不一致");
            }
            String ticket = UUID.randomUUID().toString().replace("-", "");
            r.s.zmxyTickets.put(ticket, a.creditAwardNo);
            return map("authUrl", r.srv.url() + "zmxy/" + ticket);
        });
        srv.on("creditAward/creditAward", false, (r, u) -> {
            State.CreditApp a = own(r, u, "creditAwardNo");
            if (a.status == 4) throw new Fail("101011", "授信未通过");
            if (a.status == 3 || a.status == 5) throw new Fail("100007", a.status == 3 ? "授信已通过" : "授信已失效，请重新申请");
            StringBuilder missing = new StringBuilder();
            for (String[] q : REQUIRED) if (!a.done.containsKey(q[0])) missing.append(missing.length() > 0 ? "、" : "").append(q[1]);
            if (missing.length() > 0) throw new Fail("100007", "请先完成：" + missing);
            if (a.status == 1) {
                a.status = 2;
                a.reviewAt = r.s.clock.millis() + r.s.reviewMillis;
            }
            return map();
        });
        srv.on("creditAward/checkRaiseQuota", false, (r, u) -> {
            State.CreditApp a = own(r, u, "param");
            return a.status == 3 && !a.raising && optional(a) > a.quotaItems;
        });
        srv.on("creditAward/raiseQuota", false, (r, u) -> {
            State.CreditApp a = own(r, u, "creditAwardNo");
            if (a.status != 3) throw new Fail(a.status == 4 ? "101011" : "100007", "授信未通过，无法提额");
            if (a.raising) throw new Fail("101027", "提额审批中");
            if (optional(a) <= a.quotaItems) throw new Fail("101028", "无新增认证数据");
            a.raising = true;
            a.raiseAt = r.s.clock.millis() + r.s.reviewMillis;
            return map();
        });
    }

    /** Ends the reviews that are due: a credit is approved for a holder aged 18 to 55 (from the ID number), else refused. */
    static void settle(State s) {
        long now = s.clock.millis();
        for (State.CreditApp a : s.apps.values()) {
            if (a.status == 2 && now >= a.reviewAt) {
                LocalDate birth = LocalDate.parse(s.account(a.userId).credentialNo.substring(6, 14), BASIC_ISO_DATE);
                int age = Period.between(birth, s.today()).getYears();
                a.awardFinishedTime = s.now();
                a.status = age >= 18 && age <= 55 ? 3 : 4;
                if (a.status == 3) {
                    quota(a);
                    a.effectiveDate = s.today().toString();
                    a.expireDate = s.today().plusYears(1).toString();
                    s.message(a.userId, "授信审核通过", "恭喜您获得授信额度" + a.awardQuota + "元，快去借款吧。");
                } else {
                    s.message(a.userId, "授信审核未通过", "很遗憾，您的授信申请未通过审核。");
                }
            }
            if (a.raising && now >= a.raiseAt) {
                a.raising = false;
                quota(a);
                a.awardFinishedTime = s.now();
                s.message(a.userId, "提额成功", "您的授信额度已提升至" + a.awardQuota + "元。");
            }
            if (a.status == 3 && s.today().isAfter(LocalDate.parse(a.expireDate))) a.status = 5;
        }
    }

    /** Quota: 3000 plus 2000 per optional authorisation done, at most 20000. */
    private static void quota(State.CreditApp a) {
        a.quotaItems = optional(a);
        a.awardQuota = BigDecimal.valueOf(Math.min(20000, 3000 + 2000 * a.quotaItems)).setScale(2).toPlainString();
    }

    private static int optional(State.CreditApp a) {
        int n = a.done.containsKey("ZmxyAuth") ? 1 : 0;
        for (String st : DATA_AUTH) if (a.done.containsKey(st)) n++;
        return n;
    }

    /** The user's credit application named by the field key. */
    static State.CreditApp own(Req r, State.Account u, String key) {
        State.CreditApp a = r.s.apps.get(r.str(key));
        if (a == null || a.userId != u.userId) throw new Fail("100006", "授信申请不存在");
        return a;
    }

    private static void dict(State s, String key, String value, String remark, String what) {
        for (State.Dict d : s.dictionary.get(key)) {
            if (String.valueOf(d.attributeValue).equals(value) && (remark == null || remark.equals(d.remark))) return;
        }
        throw new Fail("100001", what + "有误");
    }

    /** Reads the card from the image: the SHA-256 of its bytes picks the region, birth, name, bank and digits. */
    private static Object ocr(String type, String b64) {
        // Unlike a real OCR service, this never reads the text printed on the picture. Any image
        // the JDK can decode, even a blank one, gives a complete and well-formed result, and the
        // same bytes always give the same result.
        if (!Arrays.asList("face", "back", "bank").contains(type)) throw new Fail("100001", "不支持的识别类型");
        byte[] h = BackendServer.sha256(image(b64, type.equals("bank") ? "银行卡照片" : "身份证照片"));
        int[] v = new int[16];
        for (int i = 0; i < 16; i++) v[i] = (h[2 * i] & 0xff) << 8 | h[2 * i + 1] & 0xff;
        String[] reg = REGIONS[v[0] % REGIONS.length];
        if (type.equals("face")) {
            LocalDate birth = LocalDate.of(1966, 1, 1).plusDays(v[1] % (365 * 38));
            String no = reg[0] + birth.format(BASIC_ISO_DATE) + String.format("%03d", v[2] % 1000);
            int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            int sum = 0;
            for (int i = 0; i < 17; i++) sum += (no.charAt(i) - '0') * w[i];
            String name = "" + SURNAMES.charAt(v[3] % SURNAMES.length()) + GIVEN.charAt(v[4] % GIVEN.length())
                    + (v[5] % 2 == 0 ? "" : GIVEN.charAt(v[6] % GIVEN.length()));
            return map("idCardInfoDto", map("name", name, "sex", v[2] % 2 == 1 ? "男" : "女", "nationality", "汉", "birth", birth.toString(),
                    "address", reg[1] + STREETS[v[7] % STREETS.length] + (v[8] % 200 + 1) + "号", "idCardNo", no + "10X98765432".charAt(sum % 11)));
        }
        if (type.equals("back")) {
            LocalDate start = LocalDate.of(2010, 1, 1).plusDays(v[1] % 3650);
            return map("idCardInfoDto", map("issue", reg[2], "startDate", start.format(BASIC_ISO_DATE), "endDate", start.plusYears(20).format(BASIC_ISO_DATE)));
        }
        String[] b = BINS[v[0] % BINS.length];
        StringBuilder no = new StringBuilder(b[0]);
        for (int i = 1; no.length() < Integer.parseInt(b[4]) - 1; i++) no.append(v[i] % 10);
        for (char c = '0'; c <= '9'; c++) if (luhn(no.toString() + c)) return map("bankInfoDto", map("cardType", Integer.parseInt(b[3]),
                "bankCode", b[1], "cardNo", no.toString() + c, "bankName", b[2]));
        throw new IllegalStateException();
    }

    /** The BIN table row of a card number with a valid check digit. */
    private static String[] bin(String cardNo) {
        String n = cardNo.replace(" ", "");
        if (!n.matches("\\d{16,19}") || !luhn(n)) throw new Fail("100001", "银行卡号有误");
        for (String[] b : BINS) if (n.startsWith(b[0])) return b;
        throw new Fail("100012", "暂不支持该银行卡");
    }

    private static boolean luhn(String n) {
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1 && (d *= 2) > 9) d -= 9;
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** The Zhima authorisation page that zmxyAuth's authUrl opens: loading it authorises, and it tells WebActivity's bridge. */
    static byte[] zmxyPage(State s, String ticket) {
        State.CreditApp a = s.apps.get(s.zmxyTickets.get(ticket));
        if (a != null) a.done.put("ZmxyAuth", s.now());
        String msg = a != null ? "芝麻信用授权成功" : "授权链接已失效";
        return ("<html><head><meta charset=\"utf-8\"><title>芝麻信用授权</title></head><body><p>" + msg
                + "</p><script>if(window.native)native.call(" + (a != null ? 1 : 2) + ",'" + msg + "');</script></body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }
}
