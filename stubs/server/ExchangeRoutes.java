/*
 * Stand-in for the app's backend server: the free link exchange routes of the asking side
 * (freechange/getOnechange, index/getAll, freechange/addexchange_mf, freechange/postemail) and the
 * message routes (index/classification_news, index/getclassification_news). It owns the tables
 * freegoods (offers; other users' offers seeded from data.json; fields listed in MyRoutes), exchanges
 * (requests: id, gid_sell, wid_sell, uid_sell, gname_sell, url_sell, wid_buy, uid_buy, gname_buy,
 * url_buy, qq_buy, qq_sell, status 0 waiting/1 approved/2 refused, atime, utime) and mails (notices the
 * real server would e-mail: id, uid, qq, info, atime).
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ExchangeRoutes {

    /** 消息分类的 key，下标 +1 就是消息的 type */
    private static final String[] KEYS = {"xtxx", "xtgg", "mfhl", "ylmm", "tpgg", "wzgg"};

    public static void register(final StandInServer s) throws Exception {
        final State st = s.state;
        seed(st);

        // 卖家的交换条件：按网站 id 找免费换链资源；总有一行条件，没有的用 "0"/"不限"
        s.add("app2898/freechange/getOnechange", r -> {
            JSONObject offer = offerOf(st, r.p("id"));
            JSONObject condition = new JSONObject();
            condition.put("bdweight", offer == null ? "0" : offer.optString("weight"));
            condition.put("bdincluded", offer == null ? "0" : offer.optString("included"));
            condition.put("catename", offer == null ? "不限" : offer.optString("catename"));
            condition.put("gid", offer == null ? "" : offer.optString("id"));
            JSONObject row = new JSONObject();
            row.put("id", condition.optString("gid"));
            row.put("name", offer == null ? "" : offer.optString("name"));
            row.put("url", offer == null ? "" : offer.optString("url"));
            row.put("condition", State.list(1, new JSONArray().put(condition)));
            return State.ok(State.list(1, new JSONArray().put(row)));
        });

        // 用户自己的、符合资源 gid 交换条件的网站
        s.add("app2898/index/getAll", r -> {
            State.User u = st.user(r);
            JSONObject offer = st.find("freegoods", r.p("gid"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject site : st.rowsOf("websites", u)) {
                if (offer == null || meets(st, site, offer)) {
                    rows.add(new JSONObject().put("id", site.optString("id")).put("name", site.optString("name"))
                            .put("url", site.optString("url")));
                }
            }
            return State.ok(State.list(rows));
        });

        // 申请交换：wid_buy 是自己的网站（卖家没设条件时可以不选）
        s.add("app2898/freechange/addexchange_mf", r -> {
            State.User u = st.user(r);
            if (u.qq.isEmpty()) {
                return State.fail(0, "申请交换前,请您填写联系QQ");
            }
            JSONObject offer = st.find("freegoods", r.p("gid_sell"));
            if (offer == null || !"上架".equals(offer.optString("sellstatus"))) {
                return State.fail(0, "该资源已下架");
            }
            if (offer.optInt("uid") == u.id) {
                return State.fail(0, "不能和自己的网站交换");
            }
            JSONObject site = st.find("websites", r.p("wid_buy"));
            if (site == null && !r.p("wid_buy").isEmpty() || site != null && site.optInt("uid") != u.id) {
                return State.fail(0, "请选择网站信息");
            }
            if (site == null ? !"0".equals(offer.optString("weight")) || !"0".equals(offer.optString("included"))
                    || !offer.optString("cids").isEmpty() : !meets(st, site, offer)) {
                return State.fail(0, "您的网站不符合对方的交换条件");
            }
            for (JSONObject e : st.table("exchanges")) {
                if (e.optInt("uid_buy") == u.id && e.optString("gid_sell").equals(offer.optString("id"))
                        && e.optInt("status") == 0) {
                    return State.fail(0, "您已申请过该资源，请等待对方处理");
                }
            }
            State.User seller = st.byId(offer.optInt("uid"));
            JSONObject e = new JSONObject();
            e.put("id", String.valueOf(st.nextId()));
            e.put("gid_sell", offer.optString("id"));
            e.put("wid_sell", offer.optString("wid"));
            e.put("uid_sell", offer.optInt("uid"));
            e.put("gname_sell", offer.optString("name"));
            e.put("url_sell", offer.optString("url"));
            e.put("wid_buy", site == null ? "" : site.optString("id"));
            e.put("uid_buy", u.id);
            e.put("gname_buy", site == null ? "" : site.optString("name"));
            e.put("url_buy", site == null ? "" : site.optString("url"));
            e.put("qq_buy", u.qq);
            e.put("qq_sell", seller.qq);
            e.put("status", 0);
            e.put("atime", State.now());
            e.put("utime", 0);
            st.table("exchanges").add(e);
            return State.done("申请成功");
        });

        // 通知卖家（没有邮件服务：记下通知，并给卖家一条免费换链消息），答卖家的 QQ
        s.add("app2898/freechange/postemail", r -> {
            State.User u = st.user(r);
            JSONObject asked = null;
            for (JSONObject e : st.table("exchanges")) {
                if (e.optInt("uid_buy") == u.id && e.optString("gid_sell").equals(r.p("gid_sell"))) {
                    asked = e;
                }
            }
            if (asked == null) {
                return State.fail(0, "您还没有申请交换该资源");
            }
            State.User seller = st.byId(asked.optInt("uid_sell"));
            String info = "用户" + u.username + "申请与您的网站" + asked.optString("gname_sell") + "免费换链，"
                    + (asked.optString("wid_buy").isEmpty() ? "对方未选择网站"
                    : "对方网站：" + asked.optString("gname_buy") + " " + asked.optString("url_buy"))
                    + "，联系QQ：" + u.qq;
            st.table("mails").add(new JSONObject().put("id", String.valueOf(st.nextId())).put("uid", seller.id)
                    .put("qq", seller.qq).put("info", info).put("atime", State.now()));
            st.message(seller.id, "3", info);
            JSONArray data = new JSONArray().put(new JSONObject().put("qq_sell", seller.qq));
            return State.ok(State.list(1, data));
        });

        // 六类消息：每类最新一条和未读数
        s.add("app2898/index/classification_news", r -> {
            State.User u = st.user(r);
            JSONObject datas = new JSONObject();
            JSONArray latest = new JSONArray();
            for (int i = 0; i < KEYS.length; i++) {
                List<JSONObject> rows = messages(st, u, String.valueOf(i + 1));
                int unread = 0;
                for (JSONObject m : rows) {
                    if (!m.optBoolean("read")) {
                        unread++;
                    }
                }
                JSONObject row = new JSONObject().put("type", String.valueOf(i + 1)).put("info", "").put("atime_fmt", "");
                if (!rows.isEmpty()) {
                    row.put("info", rows.get(0).optString("info")).put("atime_fmt", rows.get(0).optString("atime_fmt"));
                }
                latest.put(row);
                datas.put(KEYS[i], new JSONObject().put("data",
                        new JSONArray().put(new JSONObject().put("num", String.valueOf(unread)))));
            }
            datas.put("data", latest);
            return State.ok(datas);
        });

        // 一类消息的一页（新的在前），答出的这些记为已读
        s.add("app2898/index/getclassification_news", r -> {
            State.User u = st.user(r);
            JSONObject page = State.page(r, messages(st, u, r.p("type")));
            JSONArray data = page.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                st.find("messages", data.getJSONObject(i).optString("id")).put("read", true);
            }
            return State.ok(page);
        });
    }

    /** data.json 的 freegoods：别的用户（data.json sellers，MarketRoutes 建的账号）的免费换链资源 */
    private static void seed(State st) throws Exception {
        JSONArray seeds = st.array("freegoods");
        for (int i = 0; i < seeds.length(); i++) {
            JSONObject g = seeds.getJSONObject(i);
            String url = g.getString("url");
            long selltime = State.now() - g.getLong("days") * 86400;
            JSONObject row = new JSONObject();
            row.put("id", String.valueOf(st.nextId()));
            row.put("uid", st.byAccount(g.getString("seller")).id);
            row.put("wid", String.valueOf(st.nextId()));
            row.put("name", g.getString("name"));
            row.put("url", url);
            row.put("cid", g.getString("cid"));
            row.put("catename_site", names(st, g.getString("cid")));
            for (String key : new String[]{"bdweight", "bdincluded", "trans", "age"}) {
                row.put(key, st.figure(url, key));
            }
            row.put("free_keyword", g.getString("free_keyword"));
            row.put("weight", g.getString("weight"));
            row.put("included", g.getString("included"));
            row.put("cids", g.getString("cids"));
            row.put("catename", g.getString("cids").isEmpty() ? "不限" : names(st, g.getString("cids")));
            row.put("count", g.getString("count"));
            row.put("sellstatus", "上架");
            row.put("selltime", selltime);
            row.put("selltime_fmt", new SimpleDateFormat("yyyy-MM-dd").format(new Date(selltime * 1000)));
            row.put("atime", selltime);
            st.table("freegoods").add(row);
        }
    }

    /** 网站 id 对应的免费换链资源（上架的优先），没有时 null */
    private static JSONObject offerOf(State st, String wid) {
        JSONObject found = null;
        for (JSONObject g : st.table("freegoods")) {
            if (!wid.isEmpty() && wid.equals(g.optString("wid")) && (found == null || "上架".equals(g.optString("sellstatus")))) {
                found = g;
            }
        }
        return found;
    }

    /** 网站符合资源的交换条件：已认证、启用，权重、收录不低于要求，分类在要求之内 */
    private static boolean meets(State st, JSONObject site, JSONObject offer) {
        String url = site.optString("url");
        return "1".equals(site.optString("validate")) && "0".equals(site.optString("isdel"))
                && Long.parseLong(st.figure(url, "bdweight")) >= offer.optLong("weight")
                && Long.parseLong(st.figure(url, "bdincluded")) >= offer.optLong("included")
                && (offer.optString("cids").isEmpty()
                || Arrays.asList(offer.optString("cids").split(",")).contains(site.optString("cid2")));
    }

    /** 逗号分隔的二级分类 id 的名字（data.json categories），逗号分隔 */
    private static String names(State st, String ids) throws Exception {
        StringBuilder sb = new StringBuilder();
        JSONArray cats = st.array("categories");
        for (String id : ids.split(",")) {
            for (int i = 0; i < cats.length(); i++) {
                JSONArray children = cats.getJSONObject(i).getJSONArray("children");
                for (int k = 0; k < children.length(); k++) {
                    if (children.getJSONObject(k).getString("id").equals(id)) {
                        sb.append(sb.length() == 0 ? "" : ",").append(children.getJSONObject(k).getString("name"));
                    }
                }
            }
        }
        return sb.toString();
    }

    /** 用户某类的消息，新的在前，带上 atime_fmt */
    private static List<JSONObject> messages(State st, State.User u, String type) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (JSONObject m : st.rowsOf("messages", u)) {
            if (m.optString("type").equals(type)) {
                rows.add(0, new JSONObject(m.toString()).put("atime_fmt", fmt.format(new Date(m.optLong("atime") * 1000))));
            }
        }
        return rows;
    }
}
