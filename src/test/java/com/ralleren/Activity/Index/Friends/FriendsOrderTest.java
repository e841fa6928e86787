/*
 * Takes a cart from the friend-link market through order creation and payment, checking both the
 * screens and the rows the server keeps in server.state. buyer must come first: it logs a user in,
 * sets the server-side balance and adds the link the order screen will point at. cart then builds
 * the market directly, fills it with ¥61.00 of goods and opens the order screen. order picks that
 * link through TypeManagerActivity, makes the order and returns the payment screen, and pay taps a
 * payment method and submits. Each test varies the buyer's balance, coupons or payment route, then
 * reads the resulting orders, messages, finance, coupons and recharges rows.
 */
package com.ralleren.Activity.Index.Friends;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralleren.Activity.Index.Friends.activity.FriendsActivity;
import com.ralleren.Activity.Index.Friends.balance.FriendsBalanceActivity;
import com.ralleren.Activity.Index.Friends.setting.FriendsSetActivity;
import com.ralleren.Activity.MainActivity;
import com.ralleren.Activity.My.Manager.TypeManagerActivity;
import com.ralleren.Activity.My.Ticket.TicketUseManagerActivity;
import com.ralleren.AppTest;
import com.ralleren.PaidPayTask;
import com.ralleren.PreferenceManager;
import com.ralleren.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.State;

import static com.ralleren.Activity.Index.Rows.click;
import static com.ralleren.Activity.Index.Rows.names;
import static com.ralleren.Activity.Index.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Same tall screen as the market tests, so every loaded row is a laid-out child that row and names
 * can find.
 */
@Config(qualifiers = "h3000dp")
public class FriendsOrderTest extends AppTest {

    /** A user with a link of their own (added in the My tab) and a balance the My tab has shown. */
    private State.User buyer(String phone, double balance) throws Exception {
        State.User u = login(phone);
        // The balance lives on the server-side user, so payments change it there and the tests
        // read it back from u.
        u.balance = balance;
        // A type 1 link with empty size fields. Its id is built from the user's id so each buyer's
        // row stays distinct, and its title and url are what order and the reurl check look for.
        server.state.table("links").add(new JSONObject().put("id", "L" + u.id).put("uid", u.id).put("type", "1")
                .put("title", "我的博客").put("url", "www.my-blog.example").put("image", "").put("size", "")
                .put("height", "").put("width", "").put("atime", "0"));
        myTab();
        return u;
    }

    /** From the market to the order screen with 城市生活网 x2 and 今日新闻网 (¥61.00). */
    private FriendsSetActivity cart() throws Exception {
        // Built directly, skipping the main screen; it still loads its first page of five.
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        waitFor(() -> names(friends).size() == 5);
        click(row(friends, "城市生活网").findViewById(R.id.right_add));
        click(row(friends, "城市生活网").findViewById(R.id.right_add));
        // 8 x 2 + 45 gives the ¥61.00 the order screen shows.
        click(row(friends, "今日新闻网").findViewById(R.id.right_add));
        // With a user logged in by buyer, tv_purchase starts the order screen, which next returns.
        click(friends.findViewById(R.id.tv_purchase));
        return next(friends);
    }

    /** Picks the user's link in the resource picker, then makes the order. */
    private FriendsBalanceActivity order(FriendsSetActivity set) throws Exception {
        // shopping_url starts the picker. The intent is kept so the picked link can be handed back
        // through receiveResult.
        click(set.findViewById(R.id.shopping_url));
        Intent pick = shadowOf(set).getNextStartedActivity();
        TypeManagerActivity picker = Robolectric.buildActivity(TypeManagerActivity.class, pick).setup().get();
        RecyclerView links = picker.findViewById(R.id.view_manager_XRecyclerView);
        waitFor(() -> texts(links).contains("我的博客"));
        click(row(links, "我的博客"));
        shadowOf(set).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        click(set.findViewById(R.id.tv_purchase));
        // The wait ends when the order screen closes; only then are its success toast and the
        // payment screen it started read.
        waitFor(set::isFinishing);
        assertEquals("订单生成成功!", ShadowToast.getTextOfLatestToast());
        FriendsBalanceActivity balance = next(set);
        settle();
        return balance;
    }

    /**
     * method is the view id of the payment option: rl_my_account_input for the balance or
     * rl_my_account_input_alipay. The option is tapped before the submit button.
     */
    private void pay(FriendsBalanceActivity balance, int method) {
        click(balance.findViewById(method));
        click(balance.findViewById(R.id.btn_my_account_input_submit));
    }

    @Test
    public void orderIsMadeWithThePickedLinkAndWaitsUnpaid() throws Exception {
        // A zero balance is enough here, since the order is only made and never paid.
        State.User u = buyer("13800000031", 0);
        FriendsSetActivity set = cart();
        assertEquals("¥61.00", ((TextView) set.findViewById(R.id.price)).getText().toString());
        // Buying before a link is picked is refused with a toast.
        click(set.findViewById(R.id.tv_purchase));
        assertEquals("请选择链接!", ShadowToast.getTextOfLatestToast());

        FriendsBalanceActivity balance = order(set);
        assertTrue(((TextView) set.findViewById(R.id.tv_LineTitle)).getText().toString().contains("我的博客"));
        // 共3个订单 counts the three units, while the server keeps one order row per link, two in all.
        assertTrue(texts(balance.getWindow().getDecorView()).contains("共3个订单,总计¥61.00"));
        List<JSONObject> orders = server.state.rowsOf("orders", u);
        assertEquals(2, orders.size());
        // 13900000001 is the account the server holds as seller of both links. Every order carries
        // its id and the buyer's picked url.
        State.User seller = server.state.byAccount("13900000001");
        for (JSONObject o : orders) {
            assertEquals("订单生成", o.getString("status"));
            assertEquals(seller.id, o.getInt("seller"));
            assertEquals("www.my-blog.example", o.getString("reurl"));
        }
        // The payment screen gets the order ids comma-joined in the order the server stored them.
        assertEquals(orders.get(0).getString("id") + "," + orders.get(1).getString("id"), balance.getIntent().getStringExtra("ids"));
        assertEquals(2, server.state.rowsOf("messages", seller).size());  // a new order, for its seller

        // The Order tab of a fresh main screen lists both links as 待付款.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.LL_order));                    // the buyer's Order tab lists them unpaid
        waitFor(() -> texts(main.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("城市生活网", "今日新闻网", "待付款")));
    }

    @Test
    public void payingFromTheBalanceOnceAndOnlyOnce() throws Exception {
        State.User u = buyer("13800000032", 200);
        FriendsBalanceActivity balance = order(cart());
        pay(balance, R.id.rl_my_account_input);
        waitFor(balance::isFinishing);
        assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
        // 200 less the 61.00 total leaves 139.
        assertEquals(139, u.balance, 0.001);
        for (JSONObject o : server.state.rowsOf("orders", u)) {
            assertEquals("已付款", o.getString("status"));
        }
        // One finance row is written per paid order.
        assertEquals(2, server.state.rowsOf("finance", u).size());

        // A second payment screen on the same intent, and so the same ids, is refused by the
        // server and leaves the balance at 139.
        FriendsBalanceActivity again = Robolectric.buildActivity(FriendsBalanceActivity.class, balance.getIntent()).setup().get();
        pay(again, R.id.rl_my_account_input);
        waitFor(() -> "已付款，无需再次支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(139, u.balance, 0.001);
    }

    @Test
    public void balanceShortStopsThePayment() throws Exception {
        State.User u = buyer("13800000033", 0);                     // a new account has nothing
        FriendsBalanceActivity balance = order(cart());
        pay(balance, R.id.rl_my_account_input);                    // the app's own check
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // The refused payment leaves the screen open.
        assertFalse(balance.isFinishing());

        u.balance = 50;                                            // the app believes 200, the server has less
        // The app's stored balance is set to 200 so its own check passes and the request reaches
        // the server, which then refuses with its 50.
        PreferenceManager.getInstance().setBalance("200");
        // The earlier 余额不足 toast is cleared, so the wait below can only end on the server's
        // answer.
        ShadowToast.reset();
        pay(balance, R.id.rl_my_account_input);
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // The server changes nothing: the balance stays 50, the order stays 订单生成, and the buyer
        // gets a message naming the shortfall.
        assertEquals(50, u.balance, 0);
        assertEquals("订单生成", server.state.rowsOf("orders", u).get(0).getString("status"));
        assertTrue(server.state.rowsOf("messages", u).get(0).getString("info").contains("余额不足"));
    }

    @Test
    public void aCouponLowersThePriceWhenTheOrderMeetsItsMinimum() throws Exception {
        State.User u = buyer("13800000034", 100);
        // Two coupons, 20 off from a 100 minimum and 5 off from a 20 minimum; only the second fits
        // the 61.00 order.
        coupon(u, "c-big", "20.00", "100.00");
        coupon(u, "c-small", "5.00", "20.00");
        FriendsBalanceActivity balance = order(cart());
        click(balance.findViewById(R.id.LL_ticket));
        Intent pick = shadowOf(balance).getNextStartedActivity();
        TicketUseManagerActivity tickets = Robolectric.buildActivity(TicketUseManagerActivity.class, pick).setup().get();
        RecyclerView list = tickets.findViewById(R.id.view_my_ticket_use_XRecyclerView);
        waitFor(() -> texts(list).contains("满20.00元可用"));
        click(row(list, "满100.00元可用"));                         // 61 is below its minimum
        assertEquals("金额未满抵用券金额", ShadowToast.getTextOfLatestToast());
        assertFalse(tickets.isFinishing());
        // The small coupon is accepted, and its result lowers the price to 61 - 5 = 56.
        click(row(list, "满20.00元可用"));
        shadowOf(balance).receiveResult(pick, shadowOf(tickets).getResultCode(), shadowOf(tickets).getResultIntent());
        assertEquals("¥56.00", ((TextView) balance.findViewById(R.id.price)).getText().toString());

        pay(balance, R.id.rl_my_account_input);
        waitFor(balance::isFinishing);
        // 100 less the discounted 56 leaves 44.
        assertEquals(44, u.balance, 0.001);
        // The used coupon's oc_id is set to the first order's id, while the rejected one keeps its
        // empty oc_id.
        assertEquals(server.state.rowsOf("orders", u).get(0).getString("id"), server.state.find("coupons", "c-small").getString("oc_id"));
        assertEquals("", server.state.find("coupons", "c-big").getString("oc_id"));
    }

    /**
     * Adds a coupon row for u, valid for one more day from State.now(). amount and min are the
     * discount and minimum order as decimal strings, and the empty oc_id is what an unspent coupon
     * carries.
     */
    private void coupon(State.User u, String id, String amount, String min) throws Exception {
        server.state.table("coupons").add(new JSONObject().put("id", id).put("cid", "1").put("uid", u.id).put("name", "抵用券")
                .put("amount", amount).put("min_usage_amount", min).put("end_time", String.valueOf(State.now() + 86400)).put("oc_id", ""));
    }

    @Test
    public void alipayStandInLeavesTheOrderUnpaid() throws Exception {
        // Without the PaidPayTask shadow, the alipay route ends in 支付失败.
        State.User u = buyer("13800000035", 0);
        FriendsBalanceActivity balance = order(cart());
        pay(balance, R.id.rl_my_account_input_alipay);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(balance.isFinishing());
        assertEquals("订单生成", server.state.rowsOf("orders", u).get(0).getString("status"));
        // The failed route still leaves a recharge row with paid false, and no money moves.
        assertFalse(server.state.rowsOf("recharges", u).get(0).getBoolean("paid"));
        assertEquals(0, u.balance, 0);
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void aPaidAlipayTopUpPaysTheOrder() throws Exception {
        State.User u = buyer("13800000036", 0);
        FriendsBalanceActivity balance = order(cart());
        pay(balance, R.id.rl_my_account_input_alipay);
        waitFor(balance::isFinishing);
        assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
        // The top-up of exactly 61.00 is spent on the order, so the balance ends at 0 as it began.
        assertEquals(0, u.balance, 0.001);
        assertEquals("61.00", server.state.rowsOf("recharges", u).get(0).getString("total_fee"));
        assertEquals("已付款", server.state.rowsOf("orders", u).get(1).getString("status"));
    }
}
