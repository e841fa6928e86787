/*
 * Stand-in for the app's backend server: the in-memory state of that server (users, codes, tables of
 * rows, stored files) and the helpers that every route group uses to read requests and build answers.
 * It starts from data.json beside this file and keeps nothing on disk.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class State {

    /** 一个账号。account 是注册的手机号；username 就是昵称（app 两处都用它） */
    public static class User {
        public int id;
        public String account = "", password = "", username = "", phone = "", email = "", qq = "";
        public double balance;
        public String xl = "";     // 最近一次登录的设备号
        public String value = "";  // 登录令牌，app 以 userauth 送回
        public String sid = "";    // S_sid，绑定手机/邮箱时以 session 送回
    }

    /** 验证码：送到手机或邮箱的 6 位数字和它的 sid */
    public static class Code {
        public String code, sid;

        Code(String code, String sid) {
            this.code = code;
            this.sid = sid;
        }
    }

    /** 拒绝请求：服务器把它变成 {"statusCode":code,"message":message} */
    public static class Refusal extends Exception {
        public final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public final JSONObject data;                                   // data.json
    public final List<User> users = new ArrayList<>();
    public final Map<String, Code> codes = new HashMap<>();          // 手机号或邮箱 -> 验证码
    public final Map<String, Integer> webSessions = new HashMap<>(); // 扫码授权的网页 session -> 用户 id
    public final Map<String, List<JSONObject>> tables = new HashMap<>();
    public final Map<String, byte[]> images = new HashMap<>();       // readimg.php?exec=名字
    public final Map<String, byte[]> files = new HashMap<>();        // download.php?file=名字
    public final KeyPair payKeys;                                     // 支付宝签名用的 RSA 密钥
    public final String alipayPartner, alipaySeller, wechatMchId, wechatPartnerId;
    private final SecureRandom random = new SecureRandom();
    private int lastId = 1000;

    public State(JSONObject data) throws Exception {
        this.data = data;
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        payKeys = gen.generateKeyPair();
        alipayPartner = "2088" + digits(12);
        alipaySeller = "pay-" + digits(6) + "@seller.example";
        wechatMchId = digits(10);
        wechatPartnerId = digits(10);
        JSONArray banners = array("banners");
        for (int i = 0; i < banners.length(); i++) {
            JSONObject b = banners.getJSONObject(i);
            images.put(b.getString("image"), paint(b.getString("color"), 720, 300));
        }
        JSONArray versions = array("versions");
        for (int i = 0; i < versions.length(); i++) {
            JSONObject v = versions.getJSONObject(i);
            byte[] bytes = new byte[v.getInt("size")];
            byte[] text = (v.getString("file") + " " + v.getString("no") + "\n").getBytes(StandardCharsets.UTF_8);
            for (int k = 0; k < bytes.length; k++) {
                bytes[k] = text[k % text.length];
            }
            files.put(v.getString("file"), bytes);
        }
    }

    /** 读 data.json：系统属性 ralleren.data，否则 stubs/server/data.json，否则类路径上的 server/data.json */
    public static JSONObject loadData() throws Exception {
        String path = System.getProperty("ralleren.data", "stubs/server/data.json");
        byte[] bytes;
        if (new File(path).isFile()) {
            bytes = Files.readAllBytes(new File(path).toPath());
        } else {
            InputStream in = State.class.getResourceAsStream("data.json");
            if (in == null) {
                throw new IllegalStateException("data.json not found: " + path);
            }
            bytes = Request.readAll(in);
        }
        return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
    }

    // ---- 通用帮助 ----

    public synchronized int nextId() {
        return ++lastId;
    }

    /** 随机数字串，验证码等用 */
    public String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /** 随机十六进制串，令牌等用 */
    public String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** data.json 里的一节（数组），没有时是空数组 */
    public JSONArray array(String section) {
        JSONArray a = data.optJSONArray(section);
        return a == null ? new JSONArray() : a;
    }

    /** 一张名为 name 的行表（订单、优惠券、提现记录……），没有时新建 */
    public List<JSONObject> table(String name) {
        List<JSONObject> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    /** 表里属于某用户（行的 uid）的行 */
    public List<JSONObject> rowsOf(String table, User u) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (row.optInt("uid") == u.id) {
                out.add(row);
            }
        }
        return out;
    }

    /** 表里 id 等于 id 的行，没有时 null */
    public JSONObject find(String table, String id) {
        for (JSONObject row : table(table)) {
            if (row.optString("id").equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** 给用户写一条消息（表 messages：id, uid, type "1"-"6", info, atime, read）；type 的含义见 MessageActivity */
    public void message(int uid, String type, String info) throws Exception {
        table("messages").add(new JSONObject().put("id", String.valueOf(nextId())).put("uid", uid).put("type", type)
                .put("info", info).put("atime", now()).put("read", false));
    }

    /** 记一笔资金明细（表 finance：id, uid, no, payment_status "收入"/"支出", money, remark, paytime 文本时间） */
    public void finance(int uid, String status, double money, String no, String remark) throws Exception {
        table("finance").add(new JSONObject().put("id", String.valueOf(nextId())).put("uid", uid).put("no", no)
                .put("payment_status", status).put("money", money(money)).put("remark", remark)
                .put("paytime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
    }

    /** 行按 atime 新的在前；atime 相同时后加的在前 */
    public static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        out.sort(Comparator.comparingLong((JSONObject o) -> o.optLong("atime")).reversed());
        return out;
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** 金额保留两位小数 */
    public static double round2(double x) {
        return Math.round(x * 100) / 100.0;
    }

    /** 金额文本，如 "12.50" */
    public static String money(double x) {
        return String.format("%.2f", round2(x));
    }

    // ---- 用户 ----

    /** userauth 对应的用户，没有时 null */
    public User auth(Request r) {
        String value = r.p("userauth");
        for (User u : users) {
            if (!value.isEmpty() && value.equals(u.value)) {
                return u;
            }
        }
        return null;
    }

    /** userauth 对应的用户；没有时拒绝（statusCode 0） */
    public User user(Request r) throws Refusal {
        User u = auth(r);
        if (u == null) {
            throw new Refusal(0, "请先登录");
        }
        return u;
    }

    /** 账号或手机号对应的用户，没有时 null */
    public User byAccount(String account) {
        for (User u : users) {
            if (!account.isEmpty() && (account.equals(u.account) || account.equals(u.phone))) {
                return u;
            }
        }
        return null;
    }

    public User byId(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    /** 网站的指标（真服务器去查）：bdweight, bdincluded, trans（反链）, age（域名年龄），取自 data.json siteFigures，没有时 "0" */
    public String figure(String url, String key) {
        String domain = url.replaceFirst("^https?://", "").replaceFirst("/.*$", "");
        JSONObject f = data.optJSONObject("siteFigures");
        f = f == null ? null : f.optJSONObject(domain);
        return f == null ? "0" : f.optString(key, "0");
    }

    /** 发一个验证码给手机号或邮箱（没有短信和邮件，打印在控制台） */
    public Code sendCode(String to, String sid) {
        Code c = new Code(digits(6), sid);
        codes.put(to, c);
        System.out.println("[stand-in server] 验证码 " + to + ": " + c.code + " (sid " + sid + ")");
        return c;
    }

    /** 核对验证码，对了就用掉 */
    public boolean useCode(String to, String code, String sid) {
        Code c = codes.get(to);
        if (c == null || !c.code.equals(code) || !c.sid.equals(sid)) {
            return false;
        }
        codes.remove(to);
        return true;
    }

    // ---- 应答 ----

    public static JSONObject answer(int code, String message, Object datas) throws Exception {
        JSONObject o = new JSONObject();
        o.put("statusCode", code);
        o.put("message", message);
        o.put("datas", datas == null ? new JSONObject() : datas);
        return o;
    }

    public static JSONObject ok(Object datas) throws Exception {
        return answer(200, "成功", datas);
    }

    public static JSONObject ok(String message, Object datas) throws Exception {
        return answer(200, message, datas);
    }

    /** 成功，只有一句话 */
    public static JSONObject done(String message) throws Exception {
        return answer(200, message, null);
    }

    public static JSONObject fail(int code, String message) throws Exception {
        return answer(code, message, null);
    }

    /** 列表：{"num_rows":n,"data":[...]} */
    public static JSONObject list(int numRows, JSONArray data) throws Exception {
        JSONObject o = new JSONObject();
        o.put("num_rows", numRows);
        o.put("data", data);
        return o;
    }

    public static JSONObject list(List<JSONObject> rows) throws Exception {
        return list(rows.size(), new JSONArray(rows));
    }

    /** 按 px（页码，从 1 起）和 pz（每页条数）取一页；num_rows 是总数 */
    public static JSONObject page(Request r, List<JSONObject> rows) throws Exception {
        int px = Math.max(1, r.i("px", 1));
        int pz = Math.max(1, r.i("pz", Math.max(1, rows.size())));
        JSONArray data = new JSONArray();
        for (int i = (px - 1) * pz; i < rows.size() && i < px * pz; i++) {
            data.put(rows.get(i));
        }
        return list(rows.size(), data);
    }

    /** 图片地址：本服务器的 readimg.php */
    public static String imageUrl(Request r, String name) {
        return r.base() + "/readimg.php?type=article&exec=" + name;
    }

    /** 画一张纯色 PNG（种子数据里的图片用） */
    public static byte[] paint(String color, int w, int h) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.fillRect(w / 10, h * 2 / 5, w * 4 / 5, h / 5);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** 支付宝私钥：PKCS8，base64 */
    public String privateKey() {
        return Base64.getEncoder().encodeToString(payKeys.getPrivate().getEncoded());
    }
}
