/*
 * Robolectric tests of the buyer side of the Order tab. Orders are made, paid and moved through
 * server routes with the Orders helpers, and Orders.page selects a status page and returns its
 * list. Pages used here: 0 all, 1 unpaid, 2 paid, 3 in service, 4 appealed. The tests cover pages
 * of ten with load-more, a dropped load and a refused token, paying and deleting from the list and
 * from BuyerInfoActivity, and appealing with a reason. The h3000dp qualifier makes the screen tall
 * so all rows of a page get laid out and can be found.
 */
package com.ralleren.Fragment.Order.Buyer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralleren.Activity.Index.Friends.balance.FriendsBalanceActivity;
import com.ralleren.Activity.MainActivity;
import com.ralleren.Activity.Order.OrderShenSuActivity;
import com.ralleren.AppTest;
import com.ralleren.Fragment.Order.OrderInfo.BuyerInfoActivity;
import com.ralleren.Fragment.Order.Orders;
import com.ralleren.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.State;

import static com.ralleren.Activity.Index.Rows.click;
import static com.ralleren.Activity.Index.Rows.names;
import static com.ralleren.Activity.Index.Rows.row;
import static com.ralleren.Fragment.Order.Orders.action;
import static com.ralleren.Fragment.Order.Orders.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h3000dp")
public class BuyerOrdersTest extends AppTest {
    /**
     * Twelve site names, two more than a page of ten, so the first load shows 10 and one load-more
     * brings the total to 12.
     */
    private static final String[] LINKS = {"城市生活网", "今日新闻网", "行业资讯港", "码农之家", "学习宝", "书香小说",
            "健康百科", "信息速递", "旅行家", "技术博客园", "游戏天地", "汽车之友"};

    /**
     * myTab shows the My tab first, which loads the balance, and the click then switches to the
     * Order tab.
     */
    private MainActivity orderTab() throws Exception {
        MainActivity main = myTab();
        click(main.findViewById(R.id.LL_order));
        return main;
    }

    @Test
    public void pagesOfTenPerStatusTabRefreshAndLoadMore() throws Exception {
        State.User u = login("13800000072");
        // make returns one unpaid order per name, in the order given. Paying orders[0] moves 城市生活网
        // to the paid page.
        JSONObject[] orders = Orders.make(server, u, "友情链接", LINKS);
        Orders.pay(u, orders[0]);
        MainActivity main = orderTab();
        RecyclerView all = page(main, BuyerFragment.class, 0);
        waitFor(() -> names(all).size() == 10);
        // onScrolled with a downward delta stands for reaching the end and asks for the next page.
        // The second scroll finds nothing more: the list stays at 12 and shows "没有更多了".
        all.onScrolled(0, 10);                                    // the user scrolls to the end
        waitFor(() -> names(all).size() == 12);
        all.onScrolled(0, 10);
        settle();
        assertEquals(12, names(all).size());
        assertTrue(texts(all).contains("没有更多了"));

        RecyclerView paid = page(main, BuyerFragment.class, 2);
        waitFor(() -> names(paid).equals(Arrays.asList("城市生活网")));
        // action returns null when the row has no view with that id.
        assertNull(action(paid, "城市生活网", R.id.tv_fukuan));   // only unpaid orders offer paying and deleting
        assertNull(action(paid, "城市生活网", R.id.tv_delete));
        // Paid through the server without the app knowing, so the paid page shows it only after a
        // pull.
        Orders.pay(u, orders[1]);                                 // paid elsewhere meanwhile
        Orders.pull(paid);
        waitFor(() -> names(paid).size() == 2);
        RecyclerView unpaid = page(main, BuyerFragment.class, 1);
        // Of the 12 orders made, 2 are now paid, leaving exactly 10 unpaid, and orders[1] (今日新闻网)
        // must be absent.
        waitFor(() -> names(unpaid).size() == 10 && !names(unpaid).contains("今日新闻网"));
        // Selecting page 0 again reloads its first page, so the 12 rows loaded earlier drop back
        // to 10.
        page(main, BuyerFragment.class, 0);                      // back on the first tab: its first page again
        waitFor(() -> names(all).size() == 10);
    }

    @Test
    public void aFailedLoadMoreIsRetriedAndARefusedFirstPageKeepsTheTabUsable() throws Exception {
        State.User u = login("13800000075");
        Orders.make(server, u, "友情链接", LINKS);
        MainActivity main = orderTab();
        RecyclerView all = page(main, BuyerFragment.class, 0);
        waitFor(() -> names(all).size() == 10);
        // AppTest's helper makes a load-more fail, waits for the "网络异常" toast, and then waits for
        // the retried load to reach 12 rows.
        loadMoreAfterADrop(all, () -> "网络异常".equals(ShadowToast.getTextOfLatestToast()), () -> names(all).size() == 12);

        String token = u.value;
        // A new server token makes the app's stored one stale, so the unpaid page's load is
        // refused with "请先登录". A pull made while refused, then a restored token, checks that a
        // refusal leaves pull-to-refresh working.
        u.value = server.state.token();                           // logged in on another device
        RecyclerView unpaid = page(main, BuyerFragment.class, 1);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        Orders.pull(unpaid);
        settle();
        u.value = token;
        Orders.pull(unpaid);                                      // the next pull still refreshes
        waitFor(() -> names(unpaid).size() == 10);
    }

    @Test
    public void payDeleteAndTheDetailScreen() throws Exception {
        State.User u = login("13800000073");
        // A balance of 100 covers one ¥16.00 order, which the checks on the balance below rely on.
        u.balance = 100;
        JSONObject[] orders = Orders.make(server, u, "友情链接", "城市生活网", "学习宝", "书香小说");
        MainActivity main = orderTab();                           // the My tab has shown the balance
        RecyclerView unpaid = page(main, BuyerFragment.class, 1);
        waitFor(() -> names(unpaid).size() == 3);

        click(action(unpaid, "城市生活网", R.id.tv_fukuan));
        FriendsBalanceActivity pay = next(main);
        // The pay screen receives the order's id in the "ids" extra and shows its price.
        assertEquals(orders[0].getString("id"), pay.getIntent().getStringExtra("ids"));
        assertEquals("¥16.00", ((TextView) pay.findViewById(R.id.price)).getText().toString());
        click(pay.findViewById(R.id.rl_my_account_input));
        click(pay.findViewById(R.id.btn_my_account_input_submit));
        waitFor(pay::isFinishing);
        // The unpaid list drops the paid order without a manual pull.
        waitFor(() -> names(unpaid).size() == 2);                 // the list follows the payment
        assertEquals("已付款", orders[0].getString("status"));

        click(action(unpaid, "学习宝", R.id.tv_delete));
        waitFor(() -> names(unpaid).equals(Arrays.asList("书香小说")));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting removes the row from the server's table, not just from the list.
        assertNull(server.state.find("orders", orders[1].getString("id")));

        click(row(unpaid, "书香小说"));
        Intent open = shadowOf(main).getNextStartedActivity();
        BuyerInfoActivity info = Orders.open(open);
        String text = ((TextView) info.findViewById(R.id.tv_info)).getText().toString();
        // The detail text begins with the order number line, followed by the order time line.
        assertTrue(text.startsWith("订单编号:" + orders[2].getString("no") + "\n下单时间:"));
        assertTrue(info.findViewById(R.id.tv_delete).isShown() && info.findViewById(R.id.tv_fukuan).isShown());
        // After this payment the screen still shows both buttons, but the server refuses the
        // delete and the screen stays open. Orders.pay adds 16 and deducts 16, so the refused
        // second in-app payment leaves the balance at 100 − 16 = 84.
        Orders.pay(u, orders[2]);                                 // paid elsewhere while the screen is open
        click(info.findViewById(R.id.tv_delete));
        waitFor(() -> "只能删除未付款的订单".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.isFinishing());
        click(info.findViewById(R.id.tv_fukuan));
        FriendsBalanceActivity again = next(info);
        click(again.findViewById(R.id.rl_my_account_input));
        click(again.findViewById(R.id.btn_my_account_input_submit));
        waitFor(() -> "已付款，无需再次支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100 - 16, u.balance, 0.001);

        // The other orders are now paid or deleted, so after a pull the new unpaid order is the
        // page's only row.
        JSONObject other = Orders.make(server, u, "友情链接", "游戏天地")[0];
        Orders.pull(unpaid);
        waitFor(() -> names(unpaid).equals(Arrays.asList("游戏天地")));
        click(row(unpaid, "游戏天地"));
        open = shadowOf(main).getNextStartedActivity();
        info = Orders.open(open);
        click(info.findViewById(R.id.tv_delete));                 // the detail screen's delete route
        waitFor(info::isFinishing);
        assertNull(server.state.find("orders", other.getString("id")));
        // The detail screen's result code is handed to main by hand. The reload it triggers must
        // empty the unpaid page, because the order is gone.
        shadowOf(main).receiveResult(open, shadowOf(info).getResultCode(), null);
        waitFor(() -> names(unpaid).isEmpty());
    }

    @Test
    public void appealWithAReason() throws Exception {
        State.User u = login("13800000074");
        // inService makes the order, pays it and has its seller accept it, putting it on page 3.
        JSONObject o = Orders.inService(server, u, "码农之家");
        MainActivity main = orderTab();
        RecyclerView serving = page(main, BuyerFragment.class, 3);
        waitFor(() -> names(serving).equals(Arrays.asList("码农之家")));

        click(action(serving, "码农之家", R.id.tv_shensu));
        Intent open = shadowOf(main).getNextStartedActivity();
        OrderShenSuActivity appeal = Orders.open(open);
        assertEquals("申诉原由", ((TextView) appeal.findViewById(R.id.tv_title)).getText().toString());
        ((TextView) appeal.findViewById(R.id.edt_content)).setText("  ");
        click(appeal.findViewById(R.id.btn_submit));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("服务中", o.getString("status"));
        assertEquals("内容不能为空", Orders.post(u, "app/order/updateorder", "id", o.getString("id"), "because", "").getString("message"));

        ((TextView) appeal.findViewById(R.id.edt_content)).setText("链接被撤下了");
        click(appeal.findViewById(R.id.btn_submit));
        waitFor(appeal::isFinishing);
        assertEquals("暂停服务", o.getString("status"));
        assertEquals("链接被撤下了", o.getString("because"));
        // A successful appeal sets status 暂停服务, stores the reason in "because", stamps stoptime
        // and messages the seller with the reason.
        assertTrue(o.getLong("stoptime") > 0);
        State.User seller = server.state.byId(o.getInt("seller"));
        assertTrue(Orders.last(server, seller).contains("买家申诉（链接被撤下了）"));
        // With RESULT_OK, main toasts "申诉成功" and reloads. The order leaves page 3 and shows on
        // page 4 marked "申诉中".
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
        assertEquals("申诉成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> names(serving).isEmpty());
        RecyclerView appealed = page(main, BuyerFragment.class, 4);
        waitFor(() -> texts(appealed).containsAll(Arrays.asList("码农之家", "申诉中")));
        // A repeated appeal is refused because the order is no longer in service.
        assertEquals("只能申诉服务中的订单",
                Orders.post(u, "app/order/updateorder", "id", o.getString("id"), "because", "又一次").getString("message"));
    }
}
