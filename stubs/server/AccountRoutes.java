/*
 * Stand-in for the app's backend server: the account routes (register, login, device check, payment
 * keys, web login by QR code, the My tab's user info, and the More tab's profile, binding, password,
 * feedback and version routes), plus the image upload.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AccountRoutes {

    public static void register(final StandInServer s) {
        final State st = s.state;

        // 注册：取短信验证码（OkHttp，拒绝用 500）
        s.add("app2898/register/getphoneauth", r -> {
            String phone = r.p("userphone");
            if (!isPhone(phone)) {
                return State.fail(500, "手机号码有误");
            }
            if (st.byAccount(phone) != null) {
                return State.fail(500, "该手机号已注册");
            }
            State.Code c = st.sendCode(phone, st.token());
            JSONObject o = State.done("验证码已发送");
            o.put("sid", c.sid);
            return o;
        });

        // 注册（OkHttp，拒绝用 500）
        s.add("app2898/register/submitphone", r -> {
            String phone = r.p("userphone");
            if (!isPhone(phone)) {
                return State.fail(500, "手机号码有误");
            }
            if (st.byAccount(phone) != null) {
                return State.fail(500, "该手机号已注册");
            }
            if (r.p("password").isEmpty()) {
                return State.fail(500, "密码不能为空");
            }
            if (!r.p("password").equals(r.p("password1"))) {
                return State.fail(500, "两次输入的密码不一致");
            }
            if (!st.useCode(phone, r.p("phoneauth"), r.p("session"))) {
                return State.fail(500, "验证码错误");
            }
            State.User u = new State.User();
            u.id = st.nextId();
            u.account = phone;
            u.phone = phone;
            u.username = phone;
            u.password = r.p("password");
            st.users.add(u);
            JSONArray coupons = st.array("newUserCoupons");
            for (int i = 0; i < coupons.length(); i++) {
                JSONObject c = coupons.getJSONObject(i);
                JSONObject row = new JSONObject();
                row.put("id", String.valueOf(st.nextId()));
                row.put("cid", c.getString("cid"));
                row.put("uid", u.id);
                row.put("name", c.getString("name"));
                row.put("amount", c.getString("amount"));
                row.put("min_usage_amount", c.getString("min_usage_amount"));
                row.put("end_time", String.valueOf(State.now() + c.getLong("days") * 86400));
                row.put("oc_id", "");
                st.table("coupons").add(row);
            }
            return State.done("注册成功，请登录");
        });

        // 登录（OkHttp，拒绝用 500）。记下设备号 XL，发新的令牌 value 和 S_sid
        s.add("app2898/login/checkLogin", r -> {
            State.User u = st.byAccount(r.p("account"));
            if (u == null) {
                return State.fail(500, "账号不存在");
            }
            if (!u.password.equals(r.p("password"))) {
                return State.fail(500, "账号或密码错误");
            }
            u.xl = r.p("XL");
            u.value = st.token();
            u.sid = st.token();
            JSONObject o = userInfo(st, u);
            o.put("statusCode", 200);
            o.put("message", "登录成功");
            o.put("value", u.value);
            o.put("S_sid", u.sid);
            o.put("datas", new JSONObject());
            return o;
        });

        // 每个界面打开时的设备检查：账号最近一次登录来自别的设备时 statusCode 1
        s.add("app2898/login/checkphone", r -> {
            State.User u = st.byAccount(r.p("account"));
            String xl = r.p("XL");
            if (u != null && !u.xl.isEmpty() && !xl.isEmpty() && !xl.equals(u.xl)) {
                return State.fail(1, "您的账号在另外一台设备上登陆");
            }
            return State.done("正常");
        });

        // 支付密钥
        s.add("user/index/md5key", r -> {
            JSONObject alipay = new JSONObject();
            alipay.put("partner", st.alipayPartner);
            alipay.put("key", st.privateKey());
            alipay.put("seller_email", st.alipaySeller);
            JSONObject wechat = new JSONObject();
            wechat.put("MchID", st.wechatMchId);
            wechat.put("PartnerID", st.wechatPartnerId);
            JSONObject datas = new JSONObject();
            datas.put("alipay", alipay);
            datas.put("wechat_android", wechat);
            return State.ok(datas);
        });

        // 扫码登录网页：授权这个网页 session
        s.add("common/user/scanCode", r -> {
            State.User u = st.user(r);
            if (r.p("session").isEmpty()) {
                return State.fail(0, "二维码无效");
            }
            st.webSessions.put(r.p("session"), u.id);
            return State.done("授权成功");
        });

        // 我的：用户信息
        s.add("app2898/user/get", r -> State.ok(userInfo(st, st.user(r))));

        // 昵称（就是 username）
        s.add("app2898/user/update_nickname", r -> {
            State.User u = st.user(r);
            if (r.p("nickname").isEmpty()) {
                return State.fail(0, "昵称不能为空");
            }
            u.username = r.p("nickname");
            return State.done("修改成功");
        });

        // 绑定手机：取验证码
        s.add("app2898/user/getphoneauth", r -> {
            State.User u = st.user(r);
            String phone = r.p("phone");
            if (!isPhone(phone)) {
                return State.fail(0, "手机号码有误");
            }
            State.User other = st.byAccount(phone);
            if (other != null && other != u) {
                return State.fail(0, "该手机号已被绑定");
            }
            st.sendCode(phone, r.p("session"));
            return State.done("验证码已发送");
        });

        // 绑定手机
        s.add("app2898/user/chphone", r -> {
            State.User u = st.user(r);
            String phone = r.p("userphone");
            State.User other = st.byAccount(phone);
            if (other != null && other != u) {
                return State.fail(0, "该手机号已被绑定");
            }
            if (!st.useCode(phone, r.p("phoneauth"), r.p("session"))) {
                return State.fail(0, "验证码错误");
            }
            u.phone = phone;
            return State.done("绑定成功");
        });

        // 绑定邮箱：取验证码（app 只读 message）
        s.add("app2898/user/sendmailyan", r -> {
            st.user(r);
            String mail = r.p("mailaddress");
            if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return State.fail(0, "邮箱格式错误");
            }
            st.sendCode(mail, r.p("session"));
            return State.done("验证码已发送到邮箱");
        });

        // 绑定邮箱
        s.add("app2898/user/sendmail", r -> {
            State.User u = st.user(r);
            String mail = r.p("mailaddress");
            if (!st.useCode(mail, r.p("phoneauth"), r.p("session"))) {
                return State.fail(0, "验证码错误");
            }
            u.email = mail;
            return State.done("绑定成功");
        });

        // 绑定 QQ
        s.add("app2898/user/updateQQ", r -> {
            State.User u = st.user(r);
            if (!r.p("qq").matches("[0-9]{5,12}")) {
                return State.fail(0, "QQ号码有误");
            }
            u.qq = r.p("qq");
            return State.done("绑定成功");
        });

        // 修改密码
        s.add("app2898/user/uppassword", r -> {
            State.User u = st.user(r);
            if (!u.password.equals(r.p("password"))) {
                return State.fail(0, "原密码错误");
            }
            if (r.p("password1").isEmpty()) {
                return State.fail(0, "新密码不能为空");
            }
            if (!r.p("password1").equals(r.p("password2"))) {
                return State.fail(0, "两次输入的新密码不一致");
            }
            u.password = r.p("password1");
            return State.done("修改成功");
        });

        // 留言反馈
        s.add("user/leaveword/add", r -> {
            State.User u = st.user(r);
            if (r.p("info").isEmpty()) {
                return State.fail(0, "内容不能为空");
            }
            JSONObject row = new JSONObject();
            row.put("id", String.valueOf(st.nextId()));
            row.put("uid", u.id);
            row.put("title", r.p("title"));
            row.put("info", r.p("info"));
            row.put("atime", String.valueOf(State.now()));
            st.table("feedback").add(row);
            return State.done("提交成功，感谢您的反馈");
        });

        // 版本记录；url 指向本服务器的 download.php
        s.add("common/mobilevesion/get", r -> {
            List<JSONObject> rows = new ArrayList<>();
            JSONArray versions = st.array("versions");
            for (int i = 0; i < versions.length(); i++) {
                JSONObject v = versions.getJSONObject(i);
                JSONObject row = new JSONObject();
                row.put("id", v.getInt("id"));
                row.put("no", v.getString("no"));
                row.put("size", st.files.get(v.getString("file")).length);
                row.put("url", r.base() + "/download.php?file=" + v.getString("file"));
                rows.add(row);
            }
            return State.ok(State.list(rows));
        });

        // 图片上传（OkHttp multipart，字段 fileToUpload）：按内容的 md5 存名，readimg.php 取回
        s.add("app/user/fileupload", r -> {
            byte[] file = r.files.get("fileToUpload");
            if (file == null || file.length == 0) {
                return State.fail(500, "没有上传文件");
            }
            StringBuilder name = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(file)) {
                name.append(String.format("%02x", b));
            }
            name.append(".jpg");
            st.images.put(name.toString(), file);
            JSONObject datas = new JSONObject();
            datas.put("md5file", name.toString());
            return State.ok("上传成功", datas);
        });
    }

    /** user/get 的 datas，都从状态算出 */
    static JSONObject userInfo(State st, State.User u) throws Exception {
        int coupons = 0;
        for (JSONObject c : st.rowsOf("coupons", u)) {
            if (WalletRoutes.usable(c)) {
                coupons++;
            }
        }
        double withdrawn = 0;
        for (JSONObject w : st.rowsOf("withdraws", u)) {
            withdrawn += w.optDouble("withdraw_sum", 0);
        }
        double paid = 0;
        for (JSONObject p : st.rowsOf("recharges", u)) {
            if (p.optBoolean("paid")) {
                paid += p.optDouble("total_fee", 0);
            }
        }
        JSONObject o = new JSONObject();
        o.put("id", String.valueOf(u.id));
        o.put("account", u.account);
        o.put("username", u.username);
        o.put("nickname", u.username);
        o.put("phone", u.phone);
        o.put("email", u.email);
        o.put("qq", u.qq);
        o.put("balance", State.money(u.balance));
        o.put("coupons_num", String.valueOf(coupons));
        o.put("withdraw_num", State.money(withdrawn));
        o.put("payment_num", State.money(paid));
        return o;
    }

    static boolean isPhone(String phone) {
        return phone.matches("1[0-9]{10}");
    }
}
