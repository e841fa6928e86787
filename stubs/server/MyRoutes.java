/*
 * Stand-in for the app's backend server: the My tab's routes. The user's resources (links and ads in
 * table links, websites in table websites), the order counts of the My tab, and the user's own goods
 * management: market goods (table goods) and free-exchange offers (table freegoods). Fields of the rows:
 * - links: id, uid, type ("1" link, "2" ad), title, url, image, size ("height*width"), height, width, atime.
 * - websites: id, uid, url, name, cid1, cid2, catename, tagname, sensitive_advertising, validate
 *   ("1" verified), isdel, atime.
 * - goods: id, uid, wid, type (友情链接/图片广告/文字广告), name, url, cid, catename, bdweight, bdincluded,
 *   trans, age, price, paytype, sales, sellstatus (上架/下架), atime, and for ads position, dispage,
 *   details, image, height, width, size.
 * - freegoods: id, uid, wid, name, url, cid, catename_site, bdweight, bdincluded, trans, age,
 *   free_keyword, weight, included, cids, catename, count, sellstatus, selltime, selltime_fmt, atime.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyRoutes {

    public static void register(final StandInServer s) {
        final State st = s.state;

        // 我的：各状态的订单数（wjd 买家已付款待接单，fwz 卖家服务中，gzz 卖家故障中，ssz 买家申诉中）
        s.add("app2898/order/ordernum", r -> {
            State.User u = st.user(r);
            int wjd = 0, fwz = 0, gzz = 0, ssz = 0;
            for (JSONObject o : st.table("orders")) {
                boolean buyer = o.optInt("uid") == u.id;
                boolean seller = o.optInt("seller") == u.id;
                String status = o.optString("status");
                if (buyer && status.equals("已付款")) {
                    wjd++;
                }
                if (seller && status.equals("服务中")) {
                    fwz++;
                }
                if (seller && status.equals("暂停服务")) {
                    gzz++;
                }
                if (buyer && status.equals("暂停服务")) {
                    ssz++;
                }
            }
            JSONObject data = new JSONObject().put("wjd", wjd).put("fwz", fwz).put("gzz", gzz).put("ssz", ssz);
            return State.ok(new JSONObject().put("data", data));
        });

        // ---- 链接和广告（表 links） ----

        // 链接/广告列表；选择模式带 height、width 时只列同尺寸的广告（文字链接没有尺寸）
        s.add("app/linkmanage/get", r -> {
            State.User u = st.user(r);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : State.newestFirst(st.rowsOf("links", u))) {
                if (!r.p("type").isEmpty() && !r.p("type").equals(row.optString("type"))) {
                    continue;
                }
                boolean ad = row.optString("type").equals("2");
                if (ad && (!r.p("height").isEmpty() && !r.p("height").equals(row.optString("height"))
                        || !r.p("width").isEmpty() && !r.p("width").equals(row.optString("width")))) {
                    continue;
                }
                rows.add(row);
            }
            return State.ok(State.page(r, rows));
        });

        s.add("app2898/linkmanage/append", r -> {
            State.User u = st.user(r);
            JSONObject row = new JSONObject();
            row.put("id", String.valueOf(st.nextId()));
            row.put("uid", u.id);
            row.put("type", r.p("type").equals("2") ? "2" : "1");
            row.put("image", "");
            setSize(row, "");
            row.put("atime", String.valueOf(State.now()));
            String refusal = fillLink(st, row, r);
            if (refusal != null) {
                return State.fail(0, refusal);
            }
            st.table("links").add(row);
            return State.done("添加成功");
        });

        s.add("app2898/linkmanage/update", r -> {
            JSONObject row = mine(st, "links", st.user(r), r.p("id"));
            if (row == null) {
                return State.fail(0, "链接不存在");
            }
            JSONObject changed = new JSONObject(row.toString());
            String refusal = fillLink(st, changed, r);
            if (refusal != null) {
                return State.fail(0, refusal);
            }
            for (String key : new String[]{"title", "url", "image", "size", "height", "width"}) {
                row.put(key, changed.get(key));
            }
            return State.done("修改成功");
        });

        s.add("app2898/linkmanage/drop", r -> {
            JSONObject row = mine(st, "links", st.user(r), r.p("id"));
            if (row == null) {
                return State.fail(0, "链接不存在");
            }
            st.table("links").remove(row);
            return State.done("删除成功");
        });

        // ---- 网站资源（表 websites） ----

        // 资源列表：validate=1（添加商品时）或 type=mfhl（免费换链）只列已认证的
        StandInServer.Route websites = r -> {
            State.User u = st.user(r);
            boolean verified = r.p("validate").equals("1") || r.p("type").equals("mfhl");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : State.newestFirst(st.rowsOf("websites", u))) {
                if (!verified || row.optString("validate").equals("1")) {
                    rows.add(row);
                }
            }
            return State.ok(State.page(r, rows));
        };
        s.add("app/website/get", websites);
        s.add("app2898/website/get", websites);

        // 添加资源：域名已被别的用户认证时为未认证，否则认证通过；结果写一条系统消息
        s.add("app2898/website/append", r -> {
            State.User u = st.user(r);
            String url = r.p("url");
            for (JSONObject w : st.rowsOf("websites", u)) {
                if (w.optString("url").equalsIgnoreCase(url)) {
                    return State.fail(0, "该网站已添加");
                }
            }
            JSONObject row = new JSONObject();
            row.put("id", String.valueOf(st.nextId()));
            row.put("uid", u.id);
            row.put("url", url);
            row.put("isdel", "0");
            row.put("atime", String.valueOf(State.now()));
            String refusal = fillWebsite(st, row, r);
            if (refusal != null) {
                return State.fail(0, refusal);
            }
            boolean taken = false;
            for (JSONObject w : st.table("websites")) {
                taken |= w.optString("url").equalsIgnoreCase(url) && w.optString("validate").equals("1");
            }
            row.put("validate", taken ? "2" : "1");
            st.table("websites").add(row);
            st.message(u.id, "1", taken ? "您的网站「" + row.optString("name") + "」(" + url + ")审核未通过：该域名已被其他用户认证"
                    : "您的网站「" + row.optString("name") + "」(" + url + ")审核已通过");
            return State.done("添加成功");
        });

        // 修改资源：域名认证后不能改，只改名称、分类、标签和敏感广告
        s.add("app2898/website/updatewebsite", r -> {
            JSONObject row = mine(st, "websites", st.user(r), r.p("wid"));
            if (row == null) {
                return State.fail(0, "资源不存在");
            }
            JSONObject changed = new JSONObject(row.toString());
            String refusal = fillWebsite(st, changed, r);
            if (refusal != null) {
                return State.fail(0, refusal);
            }
            for (String key : new String[]{"name", "cid1", "cid2", "catename", "tagname", "sensitive_advertising"}) {
                row.put(key, changed.get(key));
            }
            return State.done("修改成功");
        });

        // ---- 商品管理：友链买卖、图片广告、文字广告（表 goods） ----

        s.add("app2898/goods/getlist", r -> {
            State.User u = st.user(r);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject g : State.newestFirst(st.rowsOf("goods", u))) {
                if (g.optString("type").equals(r.p("type"))) {
                    rows.add(new JSONObject(g.toString()).put("webname", g.optString("name"))
                            .put("weburl", g.optString("url")));
                }
            }
            return State.ok(State.page(r, rows));
        });

        s.add("app2898/goods/addGoods", r -> {
            State.User u = st.user(r);
            String[] types = {"", "友情链接", "图片广告", "文字广告"};
            int t = r.i("type", 0);
            if (t < 1 || t > 3) {
                return State.fail(0, "商品类型有误");
            }
            JSONObject w = mine(st, "websites", u, r.p("wid"));
            if (w == null || !w.optString("validate").equals("1") || !w.optString("isdel").equals("0")) {
                return State.fail(0, "请选择已认证的网站");
            }
            double price = r.d("price", 0);
            if (price <= 0) {
                return State.fail(0, "价格有误");
            }
            if (t == 1 && onShelf(st.table("freegoods"), w)) {
                return State.fail(0, "该网站已在免费换链处上架，请先下架");
            }
            JSONObject g = new JSONObject();
            g.put("id", String.valueOf(st.nextId()));
            g.put("uid", u.id);
            g.put("wid", w.optString("id"));
            g.put("type", types[t]);
            g.put("name", w.optString("name"));
            g.put("url", w.optString("url"));
            g.put("cid", w.optString("cid2"));
            g.put("catename", w.optString("catename"));
            for (String key : new String[]{"bdweight", "bdincluded", "trans", "age"}) {
                g.put(key, st.figure(w.optString("url"), key));
            }
            g.put("price", State.money(price));
            g.put("paytype", r.p("paytype").equals("2") ? "按点击" : "包月付费");
            g.put("sales", "0");
            g.put("sellstatus", "上架");
            g.put("atime", String.valueOf(State.now()));
            boolean ad = t != 1;
            g.put("position", ad ? r.p("position") : "");
            g.put("dispage", ad ? r.p("dispage") : "");
            g.put("details", ad ? r.p("detail") : "");
            g.put("image", ad ? r.p("image") : "");
            g.put("height", ad ? r.p("height") : "");
            g.put("width", ad ? r.p("width") : "");
            g.put("size", ad ? r.p("height") + "*" + r.p("width") : "");
            st.table("goods").add(g);
            return State.done("添加成功");
        });

        s.add("app2898/goods/goods_edit", r -> {
            JSONObject g = mine(st, "goods", st.user(r), r.p("gid"));
            if (g == null) {
                return State.fail(0, "商品不存在");
            }
            double price = r.d("price", 0);
            if (price <= 0) {
                return State.fail(0, "价格有误");
            }
            g.put("price", State.money(price));
            return State.done("修改成功");
        });

        // 上下架；友情链接上架时同一网站不能已在免费换链处上架
        s.add("app2898/goods/sxstatus", r -> {
            JSONObject g = mine(st, "goods", st.user(r), r.p("gid"));
            if (g == null) {
                return State.fail(0, "商品不存在");
            }
            String status = r.p("sellstatus");
            if (!status.equals("上架") && !status.equals("下架")) {
                return State.fail(0, "状态有误");
            }
            if (status.equals("上架") && g.optString("type").equals("友情链接")
                    && onShelf(st.table("freegoods"), site(st, g))) {
                return State.fail(2, "资源已在免费换链处上架");
            }
            g.put("sellstatus", status);
            return State.done(status + "成功");
        });

        // ---- 商品管理：免费换链（表 freegoods） ----

        s.add("app2898/freechange/freeChangeGoodsList", r ->
                State.ok(State.page(r, State.newestFirst(st.rowsOf("freegoods", st.user(r))))));

        s.add("app2898/freechange/mf_limit", r -> {
            State.User u = st.user(r);
            JSONObject w = mine(st, "websites", u, r.p("wid"));
            if (w == null || !w.optString("validate").equals("1") || !w.optString("isdel").equals("0")) {
                return State.fail(0, "请选择已认证的网站");
            }
            if (onShelf(friendGoods(st), w)) {
                return State.fail(0, "该网站已在友链买卖处上架，请先下架");
            }
            JSONObject f = new JSONObject();
            f.put("id", String.valueOf(st.nextId()));
            f.put("uid", u.id);
            f.put("wid", w.optString("id"));
            f.put("name", w.optString("name"));
            f.put("url", w.optString("url"));
            f.put("cid", w.optString("cid2"));
            f.put("catename_site", w.optString("catename"));
            for (String key : new String[]{"bdweight", "bdincluded", "trans", "age"}) {
                f.put(key, st.figure(w.optString("url"), key));
            }
            fillLimit(st, f, r);
            f.put("count", "0");
            f.put("atime", State.now());
            putOnShelf(f);
            st.table("freegoods").add(f);
            return State.done("添加成功");
        });

        s.add("app2898/freechange/getFreeChangeDetail", r -> {
            JSONObject f = mine(st, "freegoods", st.user(r), r.p("gid"));
            if (f == null) {
                return State.fail(0, "商品不存在");
            }
            JSONObject d = new JSONObject();
            d.put("name", f.optString("name"));
            d.put("free_keyword", f.optString("free_keyword"));
            d.put("catename", f.optString("cids").isEmpty() ? "" : f.optString("catename"));
            d.put("cids", f.optString("cids"));
            d.put("bdweight", f.optString("weight"));
            d.put("bdincluded", f.optString("included"));
            return State.ok(new JSONObject().put("data", new JSONArray().put(d)));
        });

        s.add("app2898/freechange/updatemf_limit", r -> {
            JSONObject f = mine(st, "freegoods", st.user(r), r.p("gid"));
            if (f == null) {
                return State.fail(0, "商品不存在");
            }
            fillLimit(st, f, r);
            return State.done("修改成功");
        });

        // 上下架（status 1 上架，2 下架）；上架时同一网站不能已在友链买卖处上架
        s.add("app2898/freechange/freeChangeStatus", r -> {
            JSONObject f = mine(st, "freegoods", st.user(r), r.p("gid"));
            if (f == null) {
                return State.fail(0, "商品不存在");
            }
            String status = r.p("status");
            if (!status.equals("1") && !status.equals("2")) {
                return State.fail(0, "状态有误");
            }
            if (status.equals("1") && onShelf(friendGoods(st), site(st, f))) {
                return State.fail(2, "资源已在友链买卖处上架");
            }
            if (status.equals("1")) {
                putOnShelf(f);
            } else {
                f.put("sellstatus", "下架");
            }
            return State.done(f.optString("sellstatus") + "成功");
        });
    }

    /** 表里属于用户、id 为 id 的行，没有时 null */
    static JSONObject mine(State st, String table, State.User u, String id) {
        JSONObject row = st.find(table, id);
        return row != null && row.optInt("uid") == u.id ? row : null;
    }

    /** 链接/广告的标题、地址，广告另有图片和尺寸 "高*宽"；有问题时返回拒绝的话 */
    private static String fillLink(State st, JSONObject row, Request r) throws Exception {
        if (r.p("title").isEmpty() || r.p("url").isEmpty()) {
            return "标题和链接不能为空";
        }
        row.put("title", r.p("title"));
        row.put("url", r.p("url"));
        if (row.optString("type").equals("2")) {
            if (st.images.get(r.p("image")) == null) {
                return "请添加广告图片";
            }
            row.put("image", r.p("image"));
            setSize(row, r.p("size"));
        }
        return null;
    }

    private static void setSize(JSONObject row, String size) throws Exception {
        int star = size.indexOf('*');
        row.put("size", size);
        row.put("height", star < 0 ? "" : size.substring(0, star));
        row.put("width", star < 0 ? "" : size.substring(star + 1));
    }

    /** 资源的名称、二级分类（一级由它得出）、标签、敏感广告；有问题时返回拒绝的话 */
    private static String fillWebsite(State st, JSONObject row, Request r) throws Exception {
        if (r.p("name").isEmpty()) {
            return "网站名称不能为空";
        }
        if (row.optString("url").isEmpty()) {
            return "网站域名不能为空";
        }
        JSONArray lv1 = st.array("categories");
        for (int i = 0; i < lv1.length(); i++) {
            JSONArray lv2 = lv1.getJSONObject(i).getJSONArray("children");
            for (int k = 0; k < lv2.length(); k++) {
                if (lv2.getJSONObject(k).getString("id").equals(r.p("cid"))) {
                    row.put("name", r.p("name"));
                    row.put("cid1", lv1.getJSONObject(i).getString("id"));
                    row.put("cid2", r.p("cid"));
                    row.put("catename", lv2.getJSONObject(k).getString("name"));
                    row.put("tagname", r.p("tag"));
                    row.put("sensitive_advertising", r.p("sensitive_advertising").equals("2") ? "2" : "1");
                    return null;
                }
            }
        }
        return "请选择分类";
    }

    /** 免费换链的条件：关键词、权重、收录、限定的分类（cids 逗号分隔，catename 为其名称，没有时 "不限"） */
    private static void fillLimit(State st, JSONObject f, Request r) throws Exception {
        f.put("free_keyword", r.p("free_keyword").isEmpty() ? f.optString("name") : r.p("free_keyword"));
        f.put("weight", String.valueOf(Math.max(0, r.i("weight", 0))));
        f.put("included", String.valueOf(Math.max(0, r.i("included", 0))));
        List<String> ids = new ArrayList<>(), names = new ArrayList<>();
        JSONArray lv1 = st.array("categories");
        for (String id : r.p("cids").split(",")) {
            for (int i = 0; i < lv1.length(); i++) {
                JSONArray lv2 = lv1.getJSONObject(i).getJSONArray("children");
                for (int k = 0; k < lv2.length(); k++) {
                    if (lv2.getJSONObject(k).getString("id").equals(id.trim()) && !ids.contains(id.trim())) {
                        ids.add(id.trim());
                        names.add(lv2.getJSONObject(k).getString("name"));
                    }
                }
            }
        }
        f.put("cids", String.join(",", ids));
        f.put("catename", names.isEmpty() ? "不限" : String.join(",", names));
    }

    /** 免费换链资源上架，记下上架时间 */
    private static void putOnShelf(JSONObject f) throws Exception {
        f.put("sellstatus", "上架");
        f.put("selltime", State.now());
        f.put("selltime_fmt", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    /** 商品所在的网站（按 wid），没有时 null */
    private static JSONObject site(State st, JSONObject goods) {
        return st.find("websites", goods.optString("wid"));
    }

    /** 行里有同一网站（wid）上架中的 */
    private static boolean onShelf(List<JSONObject> rows, JSONObject site) {
        if (site == null) {
            return false;
        }
        for (JSONObject row : rows) {
            if (row.optString("wid").equals(site.optString("id")) && row.optString("sellstatus").equals("上架")) {
                return true;
            }
        }
        return false;
    }

    private static List<JSONObject> friendGoods(State st) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : st.table("goods")) {
            if (g.optString("type").equals("友情链接")) {
                out.add(g);
            }
        }
        return out;
    }
}
