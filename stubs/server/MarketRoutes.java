/*
 * Stand-in for the app's backend server: the home tab's routes (banner, order and free-exchange cards,
 * guess-you-like), the friend-link and ad markets (goods/search with its filters and sorts, categories),
 * making orders (order/append) and paying them from the balance (payment/order/deduct2). Tables goods
 * and orders; the seeded sellers and their goods come from data.json.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MarketRoutes {

    public static void register(final StandInServer s) throws Exception {
        final State st = s.state;
        seed(st);

        // 首页轮播图
        s.add("app2898/index/activity", r -> {
            List<JSONObject> rows = new ArrayList<>();
            JSONArray banners = st.array("banners");
            for (int i = 0; i < banners.length(); i++) {
                JSONObject b = banners.getJSONObject(i);
                rows.add(new JSONObject().put("title", b.getString("title"))
                        .put("imageUrl", State.imageUrl(r, b.getString("image"))));
            }
            return State.ok(State.list(rows));
        });

        // 首页订单卡片：用户买入和卖出的订单，新的在前
        s.add("app2898/index/orderDetail", r -> {
            State.User u = st.user(r);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : State.newestFirst(st.table("orders"))) {
                boolean bought = o.optInt("uid") == u.id;
                if (bought || o.optInt("seller") == u.id) {
                    rows.add(new JSONObject().put("id", o.getString("id")).put("name", o.getString("website_name"))
                            .put("type", o.getString("goods_type"))
                            .put("show", (bought ? "买入 " : "卖出 ") + label(o.getString("status")) + " ¥" + o.getString("price")));
                }
            }
            return State.ok(State.list(rows));
        });

        // 首页免费换链卡片：用户发出和收到的换链申请，新的在前
        s.add("app2898/index/freeChange", r -> {
            State.User u = st.user(r);
            String[] states = {"待审核", "已通过", "已拒绝"};
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject e : State.newestFirst(st.table("exchanges"))) {
                boolean asked = e.optInt("uid_buy") == u.id;
                if (asked || e.optInt("uid_sell") == u.id) {
                    JSONObject row = new JSONObject().put("id", e.optString("id")).put("name", e.optString("gname_sell"))
                            .put("freeChangeShow", (asked ? "我的申请 " : "收到申请 ") + states[e.optInt("status") % 3]);
                    if (!e.optString("wid_buy").isEmpty()) {
                        row.put("ChangeShow", (asked ? "我的网站 " : "对方网站 ") + e.optString("gname_buy"));
                    }
                    rows.add(row);
                }
            }
            return State.ok(State.list(rows));
        });

        // 猜你喜欢：上架的友情链接，销量高的在前
        s.add("app2898/index/guessLove", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject g : st.table("goods")) {
                if (g.getString("type").equals("友情链接") && g.getString("sellstatus").equals("上架")) {
                    rows.add(g);
                }
            }
            rows.sort(Comparator.comparingDouble((JSONObject g) -> g.optDouble("sales", 0)).reversed());
            return State.ok(State.page(r, rows));
        });

        // 市场搜索：友情链接、图文广告（type=all）、免费换链（表 freegoods）
        StandInServer.Route search = r -> {
            String type = r.p("type");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject g : st.table(type.equals("免费换链") ? "freegoods" : "goods")) {
                String t = g.optString("type");
                boolean kind = type.equals("免费换链") || t.equals(type)
                        || type.equals("all") && (t.equals("图片广告") || t.equals("文字广告"));
                if (kind && g.optString("sellstatus", "上架").equals("上架") && matches(g, r)) {
                    rows.add(g);
                }
            }
            String[][] keys = {{"weight", "bdweight"}, {"bdinclude", "bdincluded"}, {"price", "price"},
                    {"sales", "sales"}, {"trans", "trans"}, {"count", "count"}};
            for (String[] k : keys) {
                if (k[0].equals(r.p("sort"))) {
                    Comparator<JSONObject> c = Comparator.comparingDouble(g -> g.optDouble(k[1], 0));
                    rows.sort(r.p("asc").equals("asc") ? c : c.reversed());
                }
            }
            return State.ok(State.page(r, rows));
        };
        s.add("app2898/goods/search", search);
        s.add("app/goods/search", search);

        // 行业分类（二级分类）和各分类上架商品数
        s.add("app2898/goods/cateGoodsNum", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : level2(st, "")) {
                int n = 0;
                for (JSONObject g : st.table("goods")) {
                    if (g.getString("cid").equals(c.getString("id")) && g.getString("sellstatus").equals("上架")) {
                        n++;
                    }
                }
                rows.add(c.put("num", String.valueOf(n)));
            }
            return State.ok(State.list(rows));
        });

        // 一级分类
        s.add("app2898/category/getLv1Cate", r -> {
            List<JSONObject> rows = new ArrayList<>();
            JSONArray lv1 = st.array("categories");
            for (int i = 0; i < lv1.length(); i++) {
                rows.add(new JSONObject().put("id", lv1.getJSONObject(i).getString("id"))
                        .put("name", lv1.getJSONObject(i).getString("name")));
            }
            return State.ok(State.list(rows));
        });

        // 一级分类 id 下的二级分类
        s.add("app2898/category/getLv2Cate", r -> State.ok(State.list(level2(st, r.p("id")))));

        // 下单：type 1 友情链接（一个推广链接用于全部商品），type 2 广告（每个商品一个）；订单未付款
        s.add("app2898/order/append", r -> {
            State.User u = st.user(r);
            String type = r.p("type");
            String[] gids = r.p("gid").split(",");
            String[] nums = r.p("num").split(",");
            String[] reurls = r.p("reurl_id").split(",");
            if (!type.equals("1") && !type.equals("2") || nums.length != gids.length
                    || reurls.length != (type.equals("1") ? 1 : gids.length)) {
                return State.fail(0, "订单信息有误");
            }
            List<JSONObject> made = new ArrayList<>();
            for (int i = 0; i < gids.length; i++) {
                JSONObject g = st.find("goods", gids[i].trim());
                int num = Integer.parseInt(nums[i].trim().matches("[0-9]{1,3}") ? nums[i].trim() : "0");
                if (g == null || !g.getString("sellstatus").equals("上架") || num < 1
                        || g.getString("type").equals("友情链接") != type.equals("1")) {
                    return State.fail(0, "商品不存在或已下架");
                }
                if (g.getInt("uid") == u.id) {
                    return State.fail(0, "不能购买自己的商品");
                }
                JSONObject link = st.find("links", reurls[type.equals("1") ? 0 : i].trim());
                if (link == null || link.optInt("uid") != u.id
                        || !link.optString("type").equals(g.getString("type").equals("图片广告") ? "2" : "1")) {
                    return State.fail(0, "请选择推广信息");
                }
                made.add(order(st, u, type, g, num, link));
            }
            List<String> ids = new ArrayList<>();
            for (JSONObject o : made) {
                st.table("orders").add(o);
                ids.add(o.getString("id"));
                st.message(o.getInt("seller"), channel(o), "您的" + o.getString("goods_type") + "（"
                        + o.getString("website_name") + "）有新订单" + o.getString("no") + "，等待买家付款");
            }
            JSONObject answer = State.done("订单生成成功");
            answer.put("ids", String.join(",", ids));
            return answer;
        });

        // 余额支付订单（no 为订单 id，逗号分隔）；可用一张抵用券（cmid 为优惠券行 id）
        s.add("payment/order/deduct2", r -> {
            State.User u = st.user(r);
            List<JSONObject> orders = new ArrayList<>();
            double total = 0;
            for (String id : r.p("no").split(",")) {
                JSONObject o = st.find("orders", id.trim());
                if (o == null || o.getInt("uid") != u.id) {
                    return State.fail(0, "订单不存在");
                }
                if (!o.getString("status").equals("订单生成")) {
                    return State.fail(501, "订单已付款");
                }
                orders.add(o);
                total += o.getDouble("price");
            }
            JSONObject coupon = null;
            if (!r.p("cmid").isEmpty()) {
                coupon = st.find("coupons", r.p("cmid"));
                if (coupon == null || coupon.optInt("uid") != u.id || !WalletRoutes.usable(coupon)
                        || coupon.optDouble("min_usage_amount", 0) > total) {
                    return State.fail(0, "抵用券不可用");
                }
            }
            double discount = coupon == null ? 0 : Math.min(total, coupon.optDouble("amount", 0));
            double due = State.round2(total - discount);
            if (u.balance < due) {
                st.message(u.id, "1", "余额不足，订单" + orders.get(0).getString("no") + "未能支付，请先充值");
                return State.fail(0, "余额不足");
            }
            u.balance = State.round2(u.balance - due);
            if (coupon != null) {
                coupon.put("oc_id", orders.get(0).getString("id"));
            }
            for (JSONObject o : orders) {
                double cut = Math.min(discount, o.getDouble("price"));
                discount -= cut;
                double pay = o.getDouble("price") - cut;
                o.put("pay", State.money(pay)).put("status", "已付款").put("paytime", String.valueOf(State.now()));
                JSONObject g = st.find("goods", o.getString("gid"));
                if (g != null) {
                    g.put("sales", String.valueOf(g.optInt("sales") + o.getInt("num")));
                }
                st.finance(u.id, "支出", pay, o.getString("no"), "购买" + o.getString("goods_type") + " " + o.getString("website_name"));
                st.message(o.getInt("seller"), channel(o), "订单" + o.getString("no") + "（" + o.getString("website_name")
                        + "）买家已付款，请及时接单");
                st.message(u.id, channel(o), "订单" + o.getString("no") + "（" + o.getString("website_name") + "）付款成功");
            }
            return State.done("付款成功");
        });
    }

    /** data.json 的种子卖家（可登录）和他们的商品；广告画一张它尺寸的图 */
    private static void seed(State st) throws Exception {
        JSONArray sellers = st.array("sellers");
        for (int i = 0; i < sellers.length(); i++) {
            JSONObject s = sellers.getJSONObject(i);
            if (st.byAccount(s.getString("account")) == null) {
                State.User u = new State.User();
                u.id = st.nextId();
                u.account = u.phone = s.getString("account");
                u.password = s.getString("password");
                u.username = s.getString("username");
                u.qq = s.optString("qq");
                st.users.add(u);
            }
        }
        JSONArray goods = st.array("goods");
        for (int i = 0; i < goods.length(); i++) {
            JSONObject d = goods.getJSONObject(i);
            JSONObject g = new JSONObject();
            g.put("id", String.valueOf(st.nextId()));
            g.put("uid", st.byAccount(d.getString("seller")).id);
            g.put("wid", "");
            for (String key : new String[]{"type", "name", "url", "cid", "bdweight", "bdincluded", "trans", "age", "price", "sales"}) {
                g.put(key, d.getString(key));
            }
            for (JSONObject c : level2(st, "")) {
                if (c.getString("id").equals(d.getString("cid"))) {
                    g.put("catename", c.getString("name"));
                }
            }
            g.put("paytype", "包月付费");
            g.put("sellstatus", "上架");
            g.put("atime", String.valueOf(State.now()));
            boolean ad = d.has("position");
            for (String key : new String[]{"position", "dispage", "details", "height", "width"}) {
                g.put(key, d.optString(key));
            }
            g.put("size", ad ? d.getString("height") + "*" + d.getString("width") : "");
            g.put("image", ad ? "goods" + g.getString("id") + ".png" : "");
            if (ad) {
                st.images.put(g.getString("image"), State.paint(d.getString("color"), d.getInt("width"), d.getInt("height")));
            }
            st.table("goods").add(g);
        }
    }

    /** 一个新订单（未付款） */
    private static JSONObject order(State st, State.User u, String type, JSONObject g, int num, JSONObject link) throws Exception {
        String id = String.valueOf(st.nextId());
        JSONObject o = new JSONObject();
        o.put("id", id);
        o.put("no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        o.put("uid", u.id);
        o.put("seller", g.getInt("uid"));
        o.put("gid", g.getString("id"));
        o.put("wid", g.getString("wid"));
        o.put("type", type);
        o.put("goods_type", g.getString("type"));
        o.put("goods_paytype", g.getString("paytype"));
        o.put("website_name", g.getString("name"));
        o.put("url", g.getString("url"));
        o.put("r_price", g.getString("price"));
        o.put("num", String.valueOf(num));
        o.put("price", State.money(g.getDouble("price") * num));
        o.put("pay", "0.00");
        o.put("status", "订单生成");
        o.put("reurl_id", link.getString("id"));
        o.put("reurl_title", link.optString("title"));
        o.put("reurl", link.optString("url"));
        o.put("reurl_image", link.optString("image"));
        o.put("atime", String.valueOf(State.now()));
        for (String key : new String[]{"paytime", "onchain_time", "stoptime", "endtime"}) {
            o.put(key, "0");
        }
        return o;
    }

    /** 市场的筛选条件：分类、百度权重、收录和反链（万）、价格（元）、域名年龄（年） */
    private static boolean matches(JSONObject g, Request r) {
        if (!r.p("cids").isEmpty() && !Arrays.asList(r.p("cids").split(",")).contains(g.optString("cid"))) {
            return false;
        }
        String weight = r.p("bdweight");
        if (!weight.isEmpty() && !weight.contains("不限")
                && !Arrays.asList(weight.split(",")).contains(g.optString("bdweight"))) {
            return false;
        }
        return within(g.optDouble("bdincluded", 0) / 10000, r, "minbdincluded", "maxbdincluded")
                && within(g.optDouble("trans", 0) / 10000, r, "mintrans", "maxtrans")
                && within(g.optDouble("price", 0), r, "price1", "price2")
                && within(g.optDouble("age", 0), r, "age1", "age2");
    }

    /** 区间（含两端）；没给的一端不限 */
    private static boolean within(double v, Request r, String min, String max) {
        return v >= r.d(min, Double.NEGATIVE_INFINITY) && v <= r.d(max, Double.POSITIVE_INFINITY);
    }

    /** 二级分类（id, name）；lv1 为空时全部 */
    private static List<JSONObject> level2(State st, String lv1) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray cats = st.array("categories");
        for (int i = 0; i < cats.length(); i++) {
            JSONObject c = cats.getJSONObject(i);
            if (lv1.isEmpty() || lv1.equals(c.getString("id"))) {
                JSONArray children = c.getJSONArray("children");
                for (int k = 0; k < children.length(); k++) {
                    rows.add(new JSONObject().put("id", children.getJSONObject(k).getString("id"))
                            .put("name", children.getJSONObject(k).getString("name")));
                }
            }
        }
        return rows;
    }

    /** 订单状态给买家看的说法 */
    private static String label(String status) {
        switch (status) {
            case "订单生成":
                return "待付款";
            case "暂停服务":
                return "申诉中";
            case "终止服务":
                return "完成";
            default:
                return status;
        }
    }

    /** 订单消息的类别：4 友链买卖，5 图文广告，6 文字广告 */
    private static String channel(JSONObject o) {
        String t = o.optString("goods_type");
        return t.equals("友情链接") ? "4" : t.equals("图片广告") ? "5" : "6";
    }
}
