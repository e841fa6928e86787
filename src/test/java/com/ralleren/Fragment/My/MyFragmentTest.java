/*
 * Robolectric tests of the My tab of MainActivity. They fill the server's state tables directly
 * and read what the tab shows. The logged-out test checks that guarded entries only raise a toast
 * and start nothing. The logged-in test seeds a balance, a coupon, a withdrawal, a recharge and
 * orders. It waits for the tab's answers, then checks the sums, the four order counts, each
 * entry's target screen and the Appeal shortcut's broadcast. The last test checks that destroying
 * the main screen leaves no MyFragment receiver for the "Login" action.
 */
package com.ralleren.Fragment.My;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.widget.TextView;

import com.ralleren.Activity.LoginActivity;
import com.ralleren.Activity.MainActivity;
import com.ralleren.Activity.My.Account.AccountInputMoneyActivity;
import com.ralleren.Activity.My.Account.AccountListActivity;
import com.ralleren.Activity.My.Account.AccountOutputMoneyActivity;
import com.ralleren.Activity.My.Finace.FinaceManagerActivity;
import com.ralleren.Activity.My.Link.LinkManagerActivity;
import com.ralleren.Activity.My.Manager.TypeManagerActivity;
import com.ralleren.Activity.My.Ticket.TicketUseManagerActivity;
import com.ralleren.Activity.My.goodsmanager.GoodsManagerActivity;
import com.ralleren.AppTest;
import com.ralleren.Fragment.Index.message.MessageActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyFragmentTest extends AppTest {

    /**
     * ENTRIES and SCREENS are parallel arrays: clicking ENTRIES[i] must start SCREENS[i], so both
     * must keep the same length and order. Three type entries share TypeManagerActivity, and both
     * finance entries share FinaceManagerActivity.
     */
    private static final int[] ENTRIES = {R.id.tv_shangpinguanli, R.id.tv_my_type_link, R.id.tv_my_type_advertisement,
            R.id.tv_my_type_resource, R.id.tv_my_type_change, R.id.iv_message, R.id.tv_my_input, R.id.tv_my_output,
            R.id.tv_my_account, R.id.tv_my_ticket, R.id.tv_my_getfinace, R.id.tv_my_payfinace};
    private static final Class<?>[] SCREENS = {GoodsManagerActivity.class, TypeManagerActivity.class,
            TypeManagerActivity.class, TypeManagerActivity.class, LinkManagerActivity.class, MessageActivity.class,
            AccountInputMoneyActivity.class, AccountOutputMoneyActivity.class, AccountListActivity.class,
            TicketUseManagerActivity.class, FinaceManagerActivity.class, FinaceManagerActivity.class};

    /**
     * Casts the view to TextView, so the id must name a TextView in the main screen's hierarchy;
     * an absent view fails with NullPointerException.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Adds n rows straight to the "orders" table without calling any server route, so no balance,
     * message or finance side effect follows. Each row gets a fresh id from nextId, with the buyer
     * as uid and the seller as seller. For example, order(me, other, "已付款", 2) adds two orders
     * that me bought from other.
     */
    private void order(State.User buyer, State.User seller, String status, int n) throws Exception {
        for (int i = 0; i < n; i++) {
            server.state.table("orders").add(new JSONObject().put("id", String.valueOf(server.state.nextId()))
                    .put("uid", buyer.id).put("seller", seller.id).put("status", status).put("website_name", "码农笔记")
                    .put("url", "www.coder.example").put("goods_type", "友情链接").put("price", "12.00"));
        }
    }

    @Test
    public void loggedOutTheTabOffersTheLoginOnly() throws Exception {
        MainActivity main = myTab();
        assertEquals("登录/注册", text(main, R.id.btn_login_regist));
        assertEquals("￥0.00", text(main, R.id.tv_zhanghuyue_num));
        // The Appeal count is guarded like the entries. The toast is reset on each pass so an
        // earlier toast cannot satisfy the check, and a null next intent shows that no screen
        // opened.
        for (int id : new int[]{R.id.tv_shangpinguanli, R.id.tv_my_type_resource, R.id.tv_my_input, R.id.Appeal}) {
            ShadowToast.reset();
            click(main.findViewById(id));
            assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        click(main.findViewById(R.id.btn_login_regist));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInTheTabSumsUpTheAccountAndItsOrders() throws Exception {
        // Logging in the second account and then the first again creates both users on the server
        // and leaves the app logged in as me.
        State.User me = login("13800000001");
        State.User other = login("13800000002");
        login("13800000001");
        // The fields are set after login but before the tab is shown, so the tab's request reads
        // the changed name and balance.
        me.username = "小王";
        me.balance = 88.5;
        // The coupon has an empty oc_id and ends one day (86400 s) from now, and is expected to
        // show as the count 1.
        server.state.table("coupons").add(new JSONObject().put("id", "1").put("uid", me.id).put("oc_id", "")
                .put("end_time", String.valueOf(State.now() + 86400)));
        server.state.table("withdraws").add(new JSONObject().put("uid", me.id).put("withdraw_sum", "30.00"));
        server.state.table("recharges").add(new JSONObject().put("uid", me.id).put("total_fee", "50.00").put("paid", true));
        order(me, other, "已付款", 2);      // 未接单: I paid, the seller has not taken them
        order(other, me, "服务中", 3);      // 服务中: I serve them
        order(other, me, "暂停服务", 4);    // 故障中: faults on my sites
        order(me, other, "暂停服务", 1);    // 申诉中: my appeals
        // Six paid orders where me is the seller. The expected 未接单 count is 2, so these six must
        // not enter any of the four shown counts.
        order(other, me, "已付款", 6);

        MainActivity main = myTab();
        // The counts arrive in their own answer after the tab appears, so this waits for Fault to
        // contain "4" before reading any of them.
        waitFor(() -> texts(main.findViewById(R.id.Fault)).contains("4"));   // the order counts' answer
        assertEquals("小王", text(main, R.id.btn_login_regist));
        // The balance of 88.5 must appear with two decimals as ￥88.50, next to the one coupon, the
        // 30.00 withdrawn and the paid 50.00 recharge.
        assertEquals("[￥88.50, 1, ￥30.00, ￥50.00]", List.of(text(main, R.id.tv_zhanghuyue_num),
                text(main, R.id.tv_diyongquan_num), text(main, R.id.tv_tixianjine_num), text(main, R.id.tv_chongzhijine_num)).toString());
        assertEquals("[2, 3, 1, 4]", List.of(texts(main.findViewById(R.id.missed_single)).get(1),
                texts(main.findViewById(R.id.Inservice)).get(1), texts(main.findViewById(R.id.Appeal)).get(1),
                texts(main.findViewById(R.id.Fault)).get(1)).toString());

        // Each click's intent is consumed right away, so getNextStartedActivity sees only the
        // screen started by that entry.
        for (int i = 0; i < ENTRIES.length; i++) {
            click(main.findViewById(ENTRIES[i]));
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(SCREENS[i].getName(), started.getComponent().getClassName());
        }
        // The finance status reflects the last entry clicked, tv_my_payfinace.
        assertEquals("消费", PreferenceManager.getInstance().getFinaceStatus());

        // When logged in, Appeal starts no screen. It broadcasts "tab2" with type 4 and
        // SegmentedGroup 0, and selects the order tab. settle lets the broadcast and tab switch
        // complete.
        click(main.findViewById(R.id.Appeal));
        settle();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent tab = sent.get(sent.size() - 1);
        assertEquals("tab2", tab.getAction());
        assertEquals(4, tab.getIntExtra("type", 0));
        assertEquals(0, tab.getIntExtra("SegmentedGroup", -1));
        assertTrue(main.findViewById(R.id.LL_order).isSelected());
    }

    @Test
    public void closingTheMainScreenLeavesNoReceiverOfTheTab() throws Exception {
        // A MainActivity is built here instead of using myTab, so that the controller can drive
        // pause, stop and destroy.
        ActivityController<MainActivity> control = Robolectric.buildActivity(MainActivity.class).setup();
        click(control.get().findViewById(R.id.LL_my));
        control.pause().stop().destroy();
        // After destroy, no receiver matching "Login" may be an inner class of MyFragment;
        // top-level receivers have a null enclosing class and pass.
        for (BroadcastReceiver r : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("Login"))) {
            assertNotEquals(MyFragment.class, r.getClass().getEnclosingClass());
        }
    }
}
