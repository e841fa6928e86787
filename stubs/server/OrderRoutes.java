/*
 * Stand-in for the app's backend server: the Order tab's routes. The buyer's and the seller's order
 * lists, and the steps that move an order (table orders, made and paid by MarketRoutes) along:
 * delete unpaid, accept paid, refuse paid (refund), appeal in service, fault solved, and the end of
 * service when its time has run out. Fields of an order: id, no, uid (buyer), seller, gid, wid, type,
 * goods_type, goods_paytype, website_name, url, r_price, num, price, pay, status, reurl_id, reurl_title,
 * reurl, reurl_image, atime, paytime, onchain_time, stoptime, endtime, and as it moves refuse_info,
 * because, solvetime, back.
 */
package server;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OrderRoutes {

    /** 将到期：服务中且 7 天内到期 */
    static final long SOON = 7 * 86400;
    static final long MONTH = 30 * 86400;

    public static void register(final StandInServer s) {
        final State st = s.state;

        // 订单列表：sell=buyer 我买的，sell=buyers 我卖的（付款后的）；status 过滤（将到期是服务中且快到期的）
        StandInServer.Route list = r -> {
            State.User u = st.user(r);
            expire(st);
            String key = r.p("sell").equals("buyers") ? "seller" : "uid";
            String status = r.p("status");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : st.table("orders")) {
                if (o.optInt(key) != u.id || key.equals("seller") && o.getString("status").equals("订单生成")) {
                    continue;
                }
                boolean soon = o.getString("status").equals("服务中") && o.optLong("endtime") - State.now() <= SOON;
                if (status.isEmpty() || status.equals(o.getString("status")) || status.equals("将到期") && soon) {
                    rows.add(o);
                }
            }
            Collections.reverse(rows);
            rows.sort(Comparator.comparingLong((JSONObject o) -> o.optLong("atime")).reversed());
            return State.ok(State.page(r, rows));
        };
        s.add("app/order/get", list);
        s.add("app2898/order/get", list);

        // 买家删除未付款的订单
        StandInServer.Route delete = r -> {
            JSONObject o = order(st, r, "uid", "订单生成", "只能删除未付款的订单");
            st.table("orders").remove(o);
            tell(st, o, "seller", "买家已取消");
            return State.done("删除成功");
        };
        s.add("app/order/delete", delete);
        s.add("shopapp/order/delete", delete);

        // 卖家接单（友情链接为上链）：开始服务，按月数定到期时间；这时把买家付的钱记到卖家
        StandInServer.Route accept = r -> {
            JSONObject o = order(st, r, "seller", "已付款", "只能接已付款的订单");
            long now = State.now();
            o.put("status", "服务中").put("onchain_time", String.valueOf(now))
                    .put("endtime", String.valueOf(now + o.getInt("num") * MONTH));
            State.User seller = st.byId(o.getInt("seller"));
            seller.balance = State.round2(seller.balance + o.getDouble("pay"));
            st.finance(seller.id, "收入", o.getDouble("pay"), o.getString("no"), "出售" + o.getString("goods_type") + " " + o.getString("website_name"));
            tell(st, o, "uid", "卖家已接单，开始服务");
            return State.done("接单成功");
        };
        s.add("app2898/order/onchain", accept);
        s.add("app2898/order/acceptorders", accept);
        s.add("appshop/order/onchain", accept);
        s.add("appshop/order/acceptorders", accept);

        // 卖家拒单：订单终止，买家付的钱退回余额
        s.add("app/order/refuseorders", r -> {
            String info = reason(r, "info");
            JSONObject o = order(st, r, "seller", "已付款", "只能拒绝已付款的订单");
            o.put("status", "终止服务").put("endtime", String.valueOf(State.now())).put("refuse_info", info);
            State.User buyer = st.byId(o.getInt("uid"));
            buyer.balance = State.round2(buyer.balance + o.getDouble("pay"));
            st.finance(buyer.id, "收入", o.getDouble("pay"), o.getString("no"), "拒单退款 " + o.getString("website_name"));
            tell(st, o, "uid", "卖家拒单（" + info + "），已退款" + o.getString("pay") + "元");
            return State.done("拒单成功");
        });

        // 买家申诉服务中的订单：暂停服务
        s.add("app/order/updateorder", r -> {
            String because = reason(r, "because");
            JSONObject o = order(st, r, "uid", "服务中", "只能申诉服务中的订单");
            o.put("status", "暂停服务").put("stoptime", String.valueOf(State.now())).put("because", because);
            tell(st, o, "seller", "买家申诉（" + because + "），请处理故障");
            return State.done("申诉成功");
        });

        // 卖家处理故障：回到服务中
        s.add("app/order/solveproblemorder", r -> {
            String back = reason(r, "back");
            JSONObject o = order(st, r, "seller", "暂停服务", "订单不在故障中");
            o.put("status", "服务中").put("solvetime", String.valueOf(State.now())).put("back", back);
            tell(st, o, "uid", "卖家已处理故障（" + back + "），恢复服务");
            return State.done("处理成功");
        });
    }

    /** 请求里 id 的订单：side（uid 买家 / seller 卖家）须是本人，状态须是 status；否则拒绝 */
    private static JSONObject order(State st, Request r, String side, String status, String wrong) throws Exception {
        State.User u = st.user(r);
        expire(st);
        JSONObject o = st.find("orders", r.p("id"));
        if (o == null || o.optInt(side) != u.id) {
            throw new State.Refusal(0, "订单不存在");
        }
        if (!o.getString("status").equals(status)) {
            throw new State.Refusal(0, wrong);
        }
        return o;
    }

    /** 原由不能为空 */
    private static String reason(Request r, String name) throws State.Refusal {
        if (r.p(name).isEmpty()) {
            throw new State.Refusal(0, "内容不能为空");
        }
        return r.p(name);
    }

    /** 到期的订单终止服务，通知双方 */
    private static void expire(State st) throws Exception {
        for (JSONObject o : st.table("orders")) {
            String status = o.getString("status");
            if ((status.equals("服务中") || status.equals("暂停服务")) && o.optLong("endtime") > 0
                    && o.optLong("endtime") <= State.now()) {
                o.put("status", "终止服务");
                tell(st, o, "uid", "服务已到期");
                tell(st, o, "seller", "服务已到期");
            }
        }
    }

    /** 给订单的一方（uid 买家 / seller 卖家）写消息：类别 4 友链买卖，5 图文广告，6 文字广告 */
    private static void tell(State st, JSONObject o, String side, String what) throws Exception {
        String t = o.optString("goods_type");
        st.message(o.getInt(side), t.equals("友情链接") ? "4" : t.equals("图片广告") ? "5" : "6",
                "订单" + o.getString("no") + "（" + o.getString("website_name") + "）" + what);
    }
}
