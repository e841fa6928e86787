package com.ralleren.Fragment.Order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ralleren.Activity.MainActivity;
import com.ralleren.AppTest;
import com.ralleren.R;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import server.StandInServer;
import server.State;

import static org.robolectric.Shadows.shadowOf;

/** Orders made and moved through the server's own routes (as the market screens and the other side do), and the Order tab's lists. */
public class Orders {

    /** A route of the stand-in server called as the user (name, value, ... pairs). */
    public static JSONObject post(State.User u, String route, String... params) throws Exception {
        StringBuilder body = new StringBuilder("userauth=" + u.value);
        for (int i = 0; i < params.length; i += 2) {
            body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ralleren.server") + "/readapi.php?route=" + route).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                answer.write(buf, 0, n);
            }
        }
        return new JSONObject(answer.toString("UTF-8"));
    }

    /** A user able to call routes before the app logs in (the app's login gives a new token). */
    public static State.User user(StandInServer server, String account) {
        State.User u = AppTest.account(server, account);
        if (u.value.isEmpty()) {
            u.value = server.state.token();
        }
        return u;
    }

    /** New unpaid orders of the buyer for market goods of one type ("友情链接" or "图片广告"), by site name; the buyer's link or ad goes with them. */
    public static JSONObject[] make(StandInServer server, State.User buyer, String type, String... names) throws Exception {
        boolean ad = type.equals("图片广告");
        server.state.images.put("ad" + buyer.id + ".png", State.paint("#336699", 300, 250));
        post(buyer, "app2898/linkmanage/append", "type", ad ? "2" : "1", "title", "我的推广", "url", "www.mine.example",
                "image", "ad" + buyer.id + ".png", "size", "250*300");
        String link = server.state.rowsOf("links", buyer).get(server.state.rowsOf("links", buyer).size() - 1).getString("id");
        StringBuilder gids = new StringBuilder(), nums = new StringBuilder(), links = new StringBuilder();
        for (String name : names) {
            for (JSONObject g : server.state.table("goods")) {
                if (g.getString("type").equals(type) && g.getString("name").equals(name)) {
                    gids.append(gids.length() > 0 ? "," : "").append(g.getString("id"));
                    nums.append(nums.length() > 0 ? "," : "").append("2");
                    links.append(links.length() > 0 ? "," : "").append(link);
                }
            }
        }
        String[] ids = post(buyer, "app2898/order/append", "type", ad ? "2" : "1", "gid", gids.toString(), "num", nums.toString(),
                "reurl_id", ad ? links.toString() : link).getString("ids").split(",");
        JSONObject[] orders = new JSONObject[ids.length];
        for (int i = 0; i < ids.length; i++) {
            orders[i] = server.state.find("orders", ids[i]);
        }
        return orders;
    }

    /** The buyer pays the order from a balance just enough for it. */
    public static void pay(State.User buyer, JSONObject order) throws Exception {
        buyer.balance += order.getDouble("price");
        post(buyer, "payment/order/deduct2", "no", order.getString("id"));
    }

    /** Made, paid and accepted by its seller: in service. */
    public static JSONObject inService(StandInServer server, State.User buyer, String name) throws Exception {
        JSONObject o = make(server, buyer, "友情链接", name)[0];
        pay(buyer, o);
        post(user(server, server.state.byId(o.getInt("seller")).account), "app2898/order/onchain", "id", o.getString("id"));
        return o;
    }

    /** The list of page `page` of the buyer's or seller's side of the Order tab, after selecting that page. */
    public static RecyclerView page(MainActivity main, Class<? extends Fragment> side, int page) {
        for (Fragment order : main.getSupportFragmentManager().getFragments()) {
            if (order instanceof OrderFragment) {
                for (Fragment f : order.getChildFragmentManager().getFragments()) {
                    if (f.getClass() == side) {
                        ViewPager pager = f.getView().findViewById(R.id.viewpager);
                        pager.setCurrentItem(page);
                        shadowOf(android.os.Looper.getMainLooper()).idle();
                        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.mXRecyclerView);
                    }
                }
            }
        }
        throw new AssertionError("no order tab");
    }

    /** The user pulls the list down from its top (pull to refresh). */
    public static void pull(RecyclerView list) {
        float density = list.getResources().getDisplayMetrics().density;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, MotionEvent.ACTION_MOVE, 10, 10 + 20 * i * density, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 110, MotionEvent.ACTION_UP, 10, 10 + 200 * density, 0));
    }

    /** The row's view with that id (an action of the row). */
    public static View action(RecyclerView list, String name, int id) {
        return com.ralleren.Activity.Index.Rows.row(list, name).findViewById(id);
    }

    /** The screen the intent starts, built and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** The text of the user's newest message. */
    public static String last(StandInServer server, State.User u) throws Exception {
        java.util.List<JSONObject> m = server.state.rowsOf("messages", u);
        return m.get(m.size() - 1).getString("info");
    }
}
