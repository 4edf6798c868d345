/*
 * Part of the stand-in for the app's backend (the creditloan-pre-cashloan service behind ApiService), which
 * cannot be had here: users, SMS codes, tokens, real-name account, dictionary, app version, banners and the
 * inner messages.
 */
package com.sylalio.server;

import com.sylalio.server.BackendServer.Fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import javax.imageio.ImageIO;

import static com.sylalio.server.BackendServer.map;

final class AccountApi {
    private AccountApi() {
    }

    static void routes(BackendServer srv) throws IOException {
        State s = srv.state();
        String[] names = {"新人专享", "极速借款"};
        for (int i = 1; i <= names.length; i++) {
            State.Banner b = new State.Banner();
            b.terminalType = 3;
            b.picType = 2;
            b.picName = names[i - 1];
            b.reqUrl = srv.url() + "files/banner" + i + ".png";
            b.directUrl = srv.url() + "files/activity" + i + ".html";
            s.files.put("banner" + i + ".png", png(i == 1 ? 0x2F80ED : 0xF2994A));
            s.files.put("activity" + i + ".html", ("<html><head><meta charset=\"utf-8\"><title>" + b.picName + "</title></head><body><h3>"
                    + b.picName + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
            s.banners.add(b);
        }

        srv.on("user/getCode", true, (r, u) -> {
            String phone = r.phone("phone");
            int type = r.num("type");
            if (type < 1 || type > 3) throw new Fail("100001", "短信类型有误");
            if (type == 1 && r.s.account(phone) != null) throw new Fail("100004", "该手机号已注册");
            if (type != 1 && r.s.account(phone) == null) throw new Fail("100004", "该手机号未注册");
            r.s.codes.put(phone + "#" + type, r.s.sendCode(phone, type == 1 ? "register" : type == 2 ? "change password" : "forget password"));
            return "";
        });
        srv.on("user/register", true, (r, u) -> {
            String phone = r.phone("phone");
            String hash = r.str("password");
            if (r.s.account(phone) != null) throw new Fail("100004", "该手机号已注册");
            useCode(r, phone, 1);
            State.Account a = new State.Account();
            a.userId = r.s.next();
            a.accountId = r.s.next();
            a.phone = phone;
            a.passwordHash = hash;
            r.s.accounts.put(phone, a);
            r.s.message(a.userId, "注册成功", "欢迎注册，完成实名认证后即可申请借款。");
            State.Message m = r.s.message(a.userId, "新人专享", "新用户首次借款享息费优惠，点击查看活动详情。");
            m.msgType = 2;
            m.directUrl = r.s.banners.get(0).directUrl;
            return "";
        });
        srv.on("user/login", true, (r, u) -> {
            State.Account a = r.s.account(r.str("phone"));
            if (a == null || !a.passwordHash.equals(r.str("password"))) throw new Fail("100003", "手机号或密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            r.s.tokens.put(token, a.userId);
            return map("token", token, "userId", a.userId, "accountId", a.accountId, "phone", a.phone);
        });
        srv.on("user/alterPasswd", false, (r, u) -> {
            if (!u.phone.equals(r.str("phone"))) throw new Fail("100001", "手机号与登录账号不一致");
            newPassword(r, u, 2);
            return "";
        });
        srv.on("user/forgetPasswd", true, (r, u) -> {
            State.Account a = r.s.account(r.phone("phone"));
            if (a == null) throw new Fail("100004", "该手机号未注册");
            newPassword(r, a, 3);
            return "";
        });
        srv.on("user/logout", false, (r, u) -> {
            r.s.tokens.remove(r.p.get("token"));
            return "";
        });
        srv.on("dataDict/queryAllDictionary", true, (r, u) -> r.s.dictionary);

        srv.on("app/getActivityPic", true, (r, u) -> {
            List<State.Banner> l = new ArrayList<>();
            for (State.Banner b : r.s.banners) if (b.terminalType == r.num("terminalType") && b.picType == r.num("picType")) l.add(b);
            return l;
        });
        srv.on("app/getAppVersionNo", true, (r, u) -> {
            String latest = r.s.latestVersion;
            if (compare(r.str("version"), latest) >= 0) throw new Fail("100009", "已经是最新版本");
            r.s.files.put("sylalio-" + latest + ".apk", ("stand-in apk " + latest).getBytes(StandardCharsets.UTF_8));
            return map("version", latest, "upgradeType", compare(r.str("version"), r.s.minVersion) < 0 ? 2 : 1,
                    "downloadUrl", "/files/sylalio-" + latest + ".apk");
        });

        srv.on("innerMessage/messageCount", false, (r, u) -> {
            int n = 0;
            for (State.Message m : r.s.messages) if (m.userId == u.userId && m.isRead == r.num("isRead")) n++;
            return map("count", n);
        });
        srv.on("innerMessage/messageCenter", false, (r, u) -> {
            List<State.Message> mine = new ArrayList<>();
            for (State.Message m : r.s.messages) if (m.userId == u.userId) mine.add(0, m);
            return map("data", page(mine, r.num("pageNum"), r.num("pageSize")));
        });
        srv.on("innerMessage/updateUserInnerMessage", false, (r, u) -> {
            int isRead = r.num("isRead");
            if (isRead != 1 && isRead != 2) throw new Fail("100001", "参数有误：isRead");
            for (State.Message m : r.s.messages) {
                if (m.userId == u.userId && String.valueOf(m.id).equals(r.str("id"))) {
                    m.isRead = isRead;
                    return map();
                }
            }
            throw new Fail("100006", "消息不存在");
        });

        srv.on("account/openAccount", false, (r, u) -> {
            if (u.credentialNo != null) return map("accountId", u.accountId, "prodAccountId", u.prodAccountId, "type", 2);
            String name = r.str("realName"), no = r.str("credentialNo").toUpperCase(), expire = r.str("credentialExpireDate");
            if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) throw new Fail("100001", "姓名有误");
            if (!no.matches("[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9X]")) throw new Fail("100001", "身份证号有误");
            try {
                if (!expire.equals("长期") && LocalDate.parse(expire).isBefore(r.s.today())) throw new Fail("100007", "身份证已过期");
            } catch (DateTimeParseException e) {
                throw new Fail("100001", "参数有误：credentialExpireDate");
            }
            for (State.Account a : r.s.accounts.values()) if (no.equals(a.credentialNo)) throw new Fail("100007", "该身份证已被其他账号认证");
            u.realName = name;
            u.credentialNo = no;
            u.credentialExpireDate = expire;
            u.credentialDepartment = r.str("credentialDepartment");
            u.gender = r.opt("gender").isEmpty() ? 0 : r.num("gender");
            u.birthday = r.opt("birthday");
            u.householdPlace = r.opt("householdPlace");
            u.prodAccountId = r.s.next();
            return map("accountId", u.accountId, "prodAccountId", u.prodAccountId, "type", 1);
        });
        srv.on("account/getMainAccount", false, (r, u) -> {
            if (u.credentialNo == null) throw new Fail("100010", "尚未实名认证");
            return map("accountId", u.accountId, "phone", u.phone, "realName", u.realName, "credentialNo", u.credentialNo);
        });
        srv.on("account/getCredentialInfo", false, (r, u) -> {
            State.CreditApp app = CreditApi.own(r, u, "creditAwardNo");
            if (u.credentialNo == null) throw new Fail("100010", "尚未实名认证");
            return map("realName", u.realName, "credentialNo", u.credentialNo, "credentialDepartment", u.credentialDepartment,
                    "credentialExpireDate", u.credentialExpireDate, "credentialFrontUrl", attachment(app, 1),
                    "credentialBackUrl", attachment(app, 2));
        });
        srv.on("account/getAccountBankCard", false, (r, u) -> {
            if (u.bankCardNo == null) throw new Fail("100011", "尚未绑定银行卡");
            return map("bankCode", u.bankCode, "bankName", u.bankName, "bankCardNo", u.bankCardNo, "accountMobile", u.accountMobile,
                    "accountName", u.realName);
        });
    }

    private static void useCode(BackendServer.Req r, String phone, int type) {
        String key = phone + "#" + type;
        if (!r.str("msgCode").equals(r.s.codes.get(key))) throw new Fail("100002", "验证码错误");
        r.s.codes.remove(key);
    }

    /** Sets the password hash after checking the code, and ends the user's sessions. */
    private static void newPassword(BackendServer.Req r, State.Account a, int type) {
        String hash = r.str("password");
        useCode(r, a.phone, type);
        a.passwordHash = hash;
        r.s.tokens.values().removeIf(id -> id == a.userId);
    }

    private static String attachment(State.CreditApp app, int type) {
        return app.attachments.containsKey(type) ? "/files/att/" + app.creditAwardNo + "-" + type + ".jpg" : null;
    }

    static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        if (pageNum < 1 || pageSize < 1) throw new Fail("100001", "分页参数有误");
        int from = (int) Math.min(all.size(), (long) (pageNum - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** Compares dotted versions number by number ("1.2" < "1.10"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static byte[] png(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(360, 150, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 150; y++) for (int x = 0; x < 360; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
