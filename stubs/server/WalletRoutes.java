/*
 * Stand-in for the app's backend server: the wallet routes (finance log, coupons, payout accounts,
 * top-up, withdrawal and their records) and the My tab's link-exchange routes (friend-link requests
 * and the traffic union).
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Registers handlers on the given server that read and change in-memory tables in its shared
 * State, scoped to the user that st.user returns for each request. register first paints a 96 by
 * 96 image for each bank entry, then adds the wallet routes, and finally calls registerLinks for
 * the link-exchange and traffic-union routes. Record lists reverse the stored row order and are
 * paged with State.page; other lists are returned whole with State.list. Each write route checks
 * its parameters one after another and returns State.fail at the first rule that is broken, before
 * it changes any table, balance or message. A top-up takes two calls: apply stores an unpaid
 * order, and successnotic marks that order paid once, adds its amount to the balance and logs it
 * as income.
 */
public class WalletRoutes {

    /** 金额：正数，最多两位小数 */
    private static final String AMOUNT = "(([1-9][0-9]*)|0)(\\.[0-9]{1,2})?";

    public static void register(final StandInServer s) throws Exception {
        final State st = s.state;
        JSONArray banks = st.array("banks");
        for (int i = 0; i < banks.length(); i++) {
            JSONObject b = banks.getJSONObject(i);
            st.images.put(b.getString("image"), State.paint(b.getString("color"), 96, 96));
        }

        // 资金明细：收入或支出，新的在前
        s.add("app2898/moneymsg/get_user_finance_log", r -> {
            State.User u = st.user(r);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : st.rowsOf("finance", u)) {
                if (f.getString("payment_status").equals(r.p("payment_status"))) {
                    rows.add(f);
                }
            }
            Collections.reverse(rows);
            return State.ok(State.page(r, rows));
        });

        // 抵用券：status 2 是用过（oc_id 非空）或过期的，其余是可用的；按 otype 字段排序
        s.add("app2898/moneymsg/getUserDiscountCouponList", r -> {
            State.User u = st.user(r);
            boolean gone = "2".equals(r.p("status"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : st.rowsOf("coupons", u)) {
                if (usable(c) != gone) {
                    rows.add(c);
                }
            }
            if (!r.p("otype").isEmpty()) {
                final String key = r.p("otype");
                final int sign = "desc".equals(r.p("sort")) ? -1 : 1;
                rows.sort((a, b) -> sign * Double.compare(a.optDouble(key, 0), b.optDouble(key, 0)));
            }
            return State.ok(State.list(rows));
        });

        // 提现账户（两个地址同一张表、同一顺序）
        StandInServer.Route cards = r -> State.ok(State.list(st.rowsOf("bankcards", st.user(r))));
        s.add("app2898/bankcard/getshow", cards);
        s.add("appapi/bankcard/getshow", cards);

        // 可选银行（含最后一行支付宝）
        s.add("app2898/bankcard/getbank", r -> {
            List<JSONObject> rows = new ArrayList<>();
            JSONArray all = st.array("banks");
            for (int i = 0; i < all.length(); i++) {
                JSONObject b = all.getJSONObject(i);
                rows.add(new JSONObject().put("id", b.getString("id")).put("name", b.getString("name"))
                        .put("image", b.getString("image")));
            }
            return State.ok(State.list(rows));
        });

        // 新增提现账户：bid 1 是支付宝（手机号或邮箱），其余是银行卡（卡号至少 16 位、开户行）
        s.add("app2898/bankcard/append", r -> {
            State.User u = st.user(r);
            JSONObject bank = bank(st, r.p("bid"));
            String no = r.p("no");
            if (bank == null) {
                return State.fail(0, "请选择银行卡");
            }
            if (r.p("name").isEmpty()) {
                return State.fail(0, "姓名不能为空");
            }
            if ("1".equals(r.p("bid"))) {
                if (!AccountRoutes.isPhone(no) && !no.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return State.fail(0, "支付宝账号有误");
                }
            } else if (!no.matches("[0-9]{16,19}")) {
                return State.fail(0, "银行卡号码有误");
            } else if (r.p("address").isEmpty()) {
                return State.fail(0, "开户行不能为空");
            }
            for (JSONObject c : st.rowsOf("bankcards", u)) {
                if (c.getString("no").equals(no)) {
                    return State.fail(0, "该账号已添加");
                }
            }
            st.table("bankcards").add(new JSONObject().put("id", String.valueOf(st.nextId())).put("uid", u.id)
                    .put("bid", r.p("bid")).put("bankname", bank.getString("name")).put("bankimage", bank.getString("image"))
                    .put("no", no).put("name", r.p("name")).put("address", "1".equals(r.p("bid")) ? "" : r.p("address")));
            return State.done("新增成功");
        });

        // 删除提现账户
        s.add("app2898/bankcard/drop", r -> {
            State.User u = st.user(r);
            JSONObject c = st.find("bankcards", r.p("id"));
            if (c == null || c.getInt("uid") != u.id) {
                return State.fail(0, "账户不存在");
            }
            st.table("bankcards").remove(c);
            return State.done("删除成功");
        });

        // 充值：先建一张未付的充值单，付款后 successnotic 才入账
        s.add("payment/apprecharge/apply", r -> {
            State.User u = st.user(r);
            if (!r.p("money").matches(AMOUNT) || r.d("money", 0) <= 0) {
                return State.fail(0, "请输入正确金额");
            }
            String no = "CZ" + State.now() + st.digits(4);
            st.table("recharges").add(new JSONObject().put("id", String.valueOf(st.nextId())).put("uid", u.id)
                    .put("out_trade_no", no).put("total_fee", State.money(r.d("money", 0))).put("type", "支付宝充值")
                    .put("paid", false).put("atime", State.now()));
            return State.ok("充值单已生成", new JSONObject().put("out_trade_no", no));
        });

        // 充值付款成功：充值单记为已付，余额增加，记一笔收入
        s.add("payment/apprecharge/successnotic", r -> {
            State.User u = st.user(r);
            JSONObject row = null;
            for (JSONObject p : st.rowsOf("recharges", u)) {
                if (p.getString("out_trade_no").equals(r.p("out_trade_no"))) {
                    row = p;
                }
            }
            if (row == null) {
                return State.fail(0, "充值单不存在");
            }
            if (row.getBoolean("paid")) {
                return State.fail(0, "该充值单已入账");
            }
            row.put("paid", true);
            u.balance = State.round2(u.balance + row.getDouble("total_fee"));
            st.finance(u.id, "收入", row.getDouble("total_fee"), row.getString("out_trade_no"), "账户充值");
            return State.done("充值成功");
        });

        // 充值记录：已付的，新的在前，按天分组用 cuttime
        s.add("app2898/moneymsg/getlist_android", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : st.rowsOf("recharges", st.user(r))) {
                if (p.getBoolean("paid")) {
                    rows.add(new JSONObject().put("cuttime", time(p, "yyyy-MM-dd")).put("type", p.getString("type"))
                            .put("total_fee", p.getString("total_fee")).put("order_time_fmt", time(p, "yyyy-MM-dd HH:mm:ss")));
                }
            }
            Collections.reverse(rows);
            return State.ok(State.page(r, rows));
        });

        // 提现：核对登录密码和余额，扣余额，记提现单和一笔支出
        s.add("appapi/moneymsg/addWithdrawApply", r -> {
            State.User u = st.user(r);
            if (!u.password.equals(r.p("password"))) {
                return State.fail(0, "密码错误");
            }
            double sum = r.d("withdraw_sum", 0);
            if (!r.p("withdraw_sum").matches(AMOUNT) || sum <= 0) {
                return State.fail(0, "请输入正确金额");
            }
            if (sum > u.balance) {
                return State.fail(0, "余额不足");
            }
            JSONObject card = null;
            for (JSONObject c : st.rowsOf("bankcards", u)) {
                if (c.getString("no").equals(r.p("bank_account"))) {
                    card = c;
                }
            }
            if (card == null) {
                return State.fail(0, "请选择提现账户");
            }
            u.balance = State.round2(u.balance - sum);
            String id = String.valueOf(st.nextId());
            st.table("withdraws").add(new JSONObject().put("id", id).put("uid", u.id)
                    .put("bank_name", card.getString("bankname")).put("bank_account", card.getString("no"))
                    .put("real_name", card.getString("name")).put("address", card.getString("address"))
                    .put("withdraw_sum", State.money(sum)).put("atime", State.now()));
            st.finance(u.id, "支出", sum, "TX" + id, "余额提现到" + card.getString("bankname"));
            return State.done("提现申请已提交");
        });

        // 提现记录：新的在前，按天分组用 cuttime
        s.add("app2898/moneymsg/withdraw_record_android", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject w : st.rowsOf("withdraws", st.user(r))) {
                rows.add(new JSONObject().put("cuttime", time(w, "yyyy-MM-dd")).put("bank_account", w.getString("bank_account"))
                        .put("bank_name", w.getString("bank_name")).put("withdraw_sum", w.getString("withdraw_sum"))
                        .put("applied_at", time(w, "yyyy-MM-dd HH:mm:ss")));
            }
            Collections.reverse(rows);
            return State.ok(State.page(r, rows));
        });

        registerLinks(s);
    }

    /** 免费换链和流量联盟（表 exchanges 属 ExchangeRoutes，websites 属 MyRoutes） */
    private static void registerLinks(final StandInServer s) {
        final State st = s.state;

        // 我申请的 / 别人向我申请的换链（被拒绝的不再列出），新的在前
        s.add("app2898/freechange/getmf_orderbuy", r -> State.ok(State.page(r, exchanges(st, st.user(r), "uid_buy"))));
        s.add("app2898/freechange/getmf_ordersell", r -> State.ok(State.page(r, exchanges(st, st.user(r), "uid_sell"))));

        // 卖家通过（1）或拒绝（2）一个待处理的申请，并通知申请人
        s.add("app2898/freechange/editStatus", r -> {
            State.User u = st.user(r);
            JSONObject e = st.find("exchanges", r.p("id"));
            if (e == null || e.optInt("uid_sell") != u.id || e.optInt("status") == 2) {
                return State.fail(0, "申请不存在");
            }
            if (e.optInt("status") != 0) {
                return State.fail(0, "该申请已处理");
            }
            if (!"1".equals(r.p("status")) && !"2".equals(r.p("status"))) {
                return State.fail(0, "状态有误");
            }
            boolean approved = "1".equals(r.p("status"));
            e.put("status", approved ? 1 : 2).put("utime", State.now());
            JSONObject offer = st.find("freegoods", e.optString("gid_sell"));
            if (approved && offer != null) {
                offer.put("count", String.valueOf(offer.optInt("count") + 1));
            }
            st.message(e.optInt("uid_buy"), "3", "您申请与网站" + e.optString("gname_sell") + "(" + e.optString("url_sell")
                    + ")的免费换链" + (approved ? "已通过，对方QQ：" + e.optString("qq_sell") : "被对方拒绝"));
            return State.done(approved ? "已通过" : "已拒绝");
        });

        // 申请人取消自己的申请，并通知卖家
        s.add("app2898/freechange/dropFriendChnage", r -> {
            State.User u = st.user(r);
            JSONObject e = st.find("exchanges", r.p("id"));
            if (e == null || e.optInt("uid_buy") != u.id || e.optInt("status") == 2) {
                return State.fail(0, "申请不存在");
            }
            st.table("exchanges").remove(e);
            st.message(e.optInt("uid_sell"), "3", "用户" + u.username + "取消了与您的网站" + e.optString("gname_sell")
                    + "的免费换链");
            return State.done("已取消");
        });

        // 流量联盟：exchange 2 已加入的网站，1 未加入的
        s.add("app2898/freechange/flowexchange", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject w : st.rowsOf("websites", st.user(r))) {
                if ("2".equals(r.p("exchange")) == "2".equals(w.optString("union"))) {
                    rows.add(new JSONObject().put("id", w.optString("id")).put("name", w.optString("name"))
                            .put("url", w.optString("url")).put("importnum", w.optString("importnum", "0"))
                            .put("exportnum", w.optString("exportnum", "0")));
                }
            }
            Collections.reverse(rows);
            return State.ok(State.page(r, rows));
        });

        // 加入流量联盟（exchange 1）：自己的、已认证且启用的网站
        s.add("app2898/freechange/editFlowExchange", r -> {
            State.User u = st.user(r);
            JSONObject w = st.find("websites", r.p("wid"));
            if (w == null || w.optInt("uid") != u.id || !"1".equals(r.p("exchange"))) {
                return State.fail(0, "网站不存在");
            }
            if ("2".equals(w.optString("union"))) {
                return State.fail(0, "该网站已加入联盟");
            }
            if (!"1".equals(w.optString("validate")) || !"0".equals(w.optString("isdel"))) {
                return State.fail(0, "网站未通过认证或已禁用");
            }
            w.put("union", "2");
            return State.done("加入成功");
        });
    }

    /** 用户（按 key：uid_buy 或 uid_sell）的换链申请，带双方网站的权重、收录和资源的交换次数 count，新的在前 */
    private static List<JSONObject> exchanges(State st, State.User u, String key) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : st.table("exchanges")) {
            if (e.optInt(key) != u.id || e.optInt("status") == 2) {
                continue;
            }
            JSONObject offer = st.find("freegoods", e.optString("gid_sell"));
            JSONObject row = new JSONObject().put("id", e.optString("id")).put("num", offer == null ? "0" : offer.optString("count"));
            for (String k : new String[]{"gname_buy", "url_buy", "gname_sell", "url_sell", "qq_buy", "qq_sell"}) {
                row.put(k, e.optString(k));
            }
            for (String side : new String[]{"buy", "sell"}) {
                String url = e.optString("url_" + side);
                row.put("weight_" + side, url.isEmpty() ? "" : st.figure(url, "bdweight"));
                row.put("included_" + side, url.isEmpty() ? "" : st.figure(url, "bdincluded"));
            }
            rows.add(row);
        }
        Collections.reverse(rows);
        return rows;
    }

    /** 抵用券可用：没用过且没过期 */
    static boolean usable(JSONObject coupon) {
        return coupon.optString("oc_id").isEmpty() && coupon.optLong("end_time") > State.now();
    }

    private static JSONObject bank(State st, String id) throws Exception {
        JSONArray all = st.array("banks");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("id").equals(id)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    /** 行的 atime（秒）按格式写出 */
    private static String time(JSONObject row, String pattern) throws Exception {
        return new SimpleDateFormat(pattern).format(new Date(row.getLong("atime") * 1000));
    }
}
