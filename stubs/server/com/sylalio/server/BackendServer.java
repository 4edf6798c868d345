/*
 * Stand-in for the app's backend (the creditloan-pre-cashloan service behind ApiService), which cannot be had
 * here: the 44 form POSTs of ApiService on 127.0.0.1, with real logic over in-memory State, in the app's
 * envelope {"returnCode","returnMsg","returnData"}, and the files and pages its answers point to.
 */
package com.sylalio.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public final class BackendServer {
    static final String PREFIX = "/creditloan-pre-cashloan/";

    interface Handler {
        Object handle(Req r, State.Account user) throws Exception;
    }

    private final HttpServer http;
    private final State state;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        try (Reader in = dictionary()) {
            state = new State(gson.fromJson(in, new TypeToken<Map<String, List<State.Dict>>>() { }.getType()));
        }
        AccountApi.routes(this);
        CreditApi.routes(this);
        LoanApi.routes(this);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        BackendServer s = start(Integer.parseInt(args[0]));
        System.out.println("[backend] listening on " + s.url());
    }

    void on(String path, boolean withoutToken, Handler h) {
        routes.put(path, h);
        open.put(path, withoutToken);
    }

    private static Reader dictionary() throws IOException {
        String f = System.getProperty("backend.dictionary", "stubs/server/dictionary.json");
        InputStream in = new File(f).isFile() ? new FileInputStream(f) : BackendServer.class.getResourceAsStream("/dictionary.json");
        if (in == null) throw new FileNotFoundException(f);
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body;
            String type = "application/json; charset=utf-8";
            if (path.startsWith(PREFIX)) {
                body = gson.toJson(api(path.substring(PREFIX.length()), form(ex))).getBytes(StandardCharsets.UTF_8);
            } else {
                boolean zmxy = path.startsWith("/zmxy/");
                synchronized (state) {
                    body = zmxy ? CreditApi.zmxyPage(state, path.substring(6))
                            : path.startsWith("/files/") ? state.files.get(path.substring(7)) : null;
                }
                if (body == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                type = zmxy || path.endsWith(".html") ? "text/html; charset=utf-8" : path.endsWith(".png") ? "image/png"
                        : path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> api(String path, Map<String, String> p) {
        Map<String, Object> env = new LinkedHashMap<>();
        synchronized (state) {
            try {
                Handler h = routes.get(path);
                if (h == null) throw new Fail("100404", "接口不存在");
                CreditApi.settle(state);
                LoanApi.settle(state);
                State.Account u = open.get(path) ? null : state.user(p.get("token"), p.get("userId"));
                if (u == null && !open.get(path)) throw new Fail("100005", "登录已失效，请重新登录");
                Object data = h.handle(new Req(p, state, this), u);
                env.put("returnCode", "000000");
                env.put("returnMsg", "成功");
                env.put("returnData", data);
            } catch (Fail f) {
                env.put("returnCode", f.code);
                env.put("returnMsg", f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                env.put("returnCode", "999999");
                env.put("returnMsg", "系统繁忙，请稍后再试");
            }
        }
        System.out.println("[backend] " + path + " -> " + env.get("returnCode") + " " + env.get("returnMsg"));
        return env;
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : buf.toString("UTF-8").split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Decodes a Base64 picture; it must be a non-empty image that the JDK can read. */
    static byte[] image(String b64, String what) {
        byte[] b;
        try {
            b = Base64.getMimeDecoder().decode(b64 == null ? "" : b64);
            if (b.length > 0 && ImageIO.read(new ByteArrayInputStream(b)) != null) return b;
        } catch (IOException | RuntimeException e) {
            throw new Fail("100008", what + "无法识别，请重新拍摄");
        }
        throw new Fail("100008", what + (b.length == 0 ? "为空" : "无法识别，请重新拍摄"));
    }

    static byte[] sha256(byte[] b) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(b);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A failure answered in the envelope with its code and Chinese message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    /** One request's form fields. */
    static final class Req {
        final Map<String, String> p;
        final State s;
        final BackendServer srv;

        Req(Map<String, String> p, State s, BackendServer srv) {
            this.p = p;
            this.s = s;
            this.srv = srv;
        }

        String opt(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String str(String k) {
            String v = opt(k);
            if (v.isEmpty()) throw new Fail("100001", "缺少参数：" + k);
            return v;
        }

        int num(String k) {
            try {
                return Integer.parseInt(str(k));
            } catch (NumberFormatException e) {
                throw new Fail("100001", "参数有误：" + k);
            }
        }

        BigDecimal dec(String k) {
            try {
                return new BigDecimal(str(k)).setScale(2, java.math.RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                throw new Fail("100001", "参数有误：" + k);
            }
        }

        String phone(String k) {
            String v = str(k);
            if (!v.matches("1\\d{10}")) throw new Fail("100001", "手机号格式有误");
            return v;
        }
    }
}
