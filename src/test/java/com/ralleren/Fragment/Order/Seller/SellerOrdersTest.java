/*
 * Robolectric tests of the seller side of the Order tab. Buyers' orders are made and paid through
 * the Orders helpers, then sellerTab logs in as the seller and picks the seller side. Pages used
 * here: 0 all, 1 waiting, 2 serving, 3 fault, 4 ending soon, 5 done. The tests cover accepting
 * only paid orders, with the credit, finance row and end time it brings. They also cover refusing
 * with a refund, solving a fault through the detail and report screens, expiry, and failed or
 * refused loads.
 */
package com.ralleren.Fragment.Order.Seller;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralleren.Activity.MainActivity;
import com.ralleren.Activity.Order.OrderShenSuActivity;
import com.ralleren.AppTest;
import com.ralleren.Fragment.Order.OrderInfo.SellerInfoActivity;
import com.ralleren.Fragment.Order.Orders;
import com.ralleren.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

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
public class SellerOrdersTest extends AppTest {

    /** The seller's side of the Order tab, logged in as that seller. */
    private MainActivity sellerTab(String account) throws Exception {
        // Logs in first, then shows the My tab before switching, as the buyer tests do.
        login(account);
        MainActivity main = myTab();
        click(main.findViewById(R.id.LL_order));
        // Finds the fragment whose view contains rbt_seller instead of naming its class, and
        // clicks the seller button.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.rbt_seller) != null) {
                click(f.getView().findViewById(R.id.rbt_seller));
            }
        }
        return main;
    }

    @Test
    public void acceptAFriendLinkOnlyWhenPaid() throws Exception {
        State.User buyer = Orders.user(server, "13800000081");
        JSONObject[] orders = Orders.make(server, buyer, "友情链接", "城市生活网", "旅行家");
        Orders.pay(buyer, orders[0]);
        MainActivity main = sellerTab("13900000001");
        State.User seller = server.state.byAccount("13900000001");
        RecyclerView all = page(main, SellerFragment.class, 0);
        // Only the paid order is listed; the unpaid 旅行家 does not reach the seller's lists.
        waitFor(() -> names(all).equals(Arrays.asList("城市生活网")));   // the unpaid order is not the seller's yet
        assertTrue(texts(all).contains("未接单"));
        click(row(all, "城市生活网"));
        // This detail screen is opened before acceptance and used afterwards as a stale view of
        // the order.
        SellerInfoActivity stale = Orders.open(shadowOf(main).getNextStartedActivity());

        RecyclerView waiting = page(main, SellerFragment.class, 1);
        waitFor(() -> names(waiting).size() == 1);
        click(action(waiting, "城市生活网", R.id.tv_jiedan));
        waitFor(() -> names(waiting).isEmpty());
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("服务中", orders[0].getString("status"));
        long accepted = orders[0].getLong("onchain_time");
        // The end time is 60 days in seconds after acceptance: 2 × 30 × 86400 = 5,184,000.
        assertEquals(accepted + 2 * 30 * 86400, orders[0].getLong("endtime"));
        // The seller is credited 16 at acceptance, and the first finance row records it as income
        // (收入).
        assertEquals(16, seller.balance, 0.001);                  // credited when accepted
        assertEquals("收入", server.state.rowsOf("finance", seller).get(0).getString("payment_status"));
        assertTrue(Orders.last(server, buyer).contains("卖家已接单"));
        RecyclerView serving = page(main, SellerFragment.class, 2);
        waitFor(() -> texts(serving).containsAll(Arrays.asList("城市生活网", "已接单")));
        assertNull(action(serving, "城市生活网", R.id.tv_jiedan));

        // The stale screen still offers accepting, but the server refuses: the order is no longer
        // 已付款. The screen stays open and the balance does not change; the route also refuses the
        // unpaid orders[1].
        click(stale.findViewById(R.id.tv_jiedan));                // the detail screen opened before
        waitFor(() -> "只能接已付款的订单".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stale.isFinishing());
        assertEquals(16, seller.balance, 0.001);
        assertEquals("只能接已付款的订单",
                Orders.post(seller, "app2898/order/onchain", "id", orders[1].getString("id")).getString("message"));
    }

    @Test
    public void failedLoadsLeaveTheListWorking() throws Exception {
        State.User buyer = Orders.user(server, "13800000084");
        // Eleven paid orders for the same goods, one more than a page, so load-more is needed to
        // reach 11.
        String[] names = new String[11];
        Arrays.fill(names, "旅行家");
        for (JSONObject o : Orders.make(server, buyer, "友情链接", names)) {
            Orders.pay(buyer, o);
        }
        MainActivity main = sellerTab("13900000001");
        State.User seller = server.state.byAccount("13900000001");
        String token = seller.value;
        // Replacing the seller's token makes the app's refused; after a pull in that state and a
        // restored token, the next pull must still load ten rows.
        seller.value = server.state.token();                      // logged in on another device
        RecyclerView waiting = page(main, SellerFragment.class, 1);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        Orders.pull(waiting);
        settle();
        seller.value = token;
        Orders.pull(waiting);                                     // the next pull still refreshes
        waitFor(() -> names(waiting).size() == 10);

        RecyclerView all = page(main, SellerFragment.class, 0);
        // Waits for both the ten rows and the closed loading dialog, so the reload this page
        // starts when selected has finished before load-more is tried.
        waitFor(() -> names(all).size() == 10 && !ShadowDialog.getLatestDialog().isShowing());   // its reload has come
        loadMoreAfterADrop(all, () -> "网络异常".equals(ShadowToast.getTextOfLatestToast()), () -> names(all).size() == 11);
        page(main, SellerFragment.class, 1);
        page(main, SellerFragment.class, 0);                     // back on the first tab: its first page again
        waitFor(() -> names(all).size() == 10);
    }

    @Test
    public void adDetailWithItsImageAcceptAndRefuseWithARefund() throws Exception {
        State.User buyer = Orders.user(server, "13800000082");
        // Two image-ad orders, both paid, so both wait on page 1.
        JSONObject[] orders = Orders.make(server, buyer, "图片广告", "今日新闻网", "旅行家");
        Orders.pay(buyer, orders[0]);
        Orders.pay(buyer, orders[1]);
        MainActivity main = sellerTab("13900000001");
        RecyclerView waiting = page(main, SellerFragment.class, 1);
        waitFor(() -> names(waiting).size() == 2);

        click(row(waiting, "今日新闻网"));
        Intent open = shadowOf(main).getNextStartedActivity();
        SellerInfoActivity info = Orders.open(open);
        ImageView image = info.findViewById(R.id.image);
        assertTrue(image.isShown());
        // The image view's tag carries the load request. Its "model" field, read by reflection,
        // must be the image URL built from the order's reurl_image.
        assertEquals("http://api.shop.example/readimg.php?type=article&exec=" + orders[0].getString("reurl_image"),
                ReflectionHelpers.getField(image.getTag(), "model"));
        assertTrue(((TextView) info.findViewById(R.id.tv_info)).getText().toString().contains("付款时间:"));
        // Accepting from the detail screen finishes it; passing its result code to main reloads
        // the waiting list down to 旅行家.
        click(info.findViewById(R.id.tv_jiedan));                 // the detail screen's accept route
        waitFor(info::isFinishing);
        assertEquals("服务中", orders[0].getString("status"));
        shadowOf(main).receiveResult(open, shadowOf(info).getResultCode(), null);
        waitFor(() -> names(waiting).equals(Arrays.asList("旅行家")));

        // tv_judan opens the reason screen titled "拒单原由". Submitting it empty is refused, and the
        // order stays 已付款.
        click(action(waiting, "旅行家", R.id.tv_judan));
        open = shadowOf(main).getNextStartedActivity();
        OrderShenSuActivity refuse = Orders.open(open);
        assertEquals("拒单原由", ((TextView) refuse.findViewById(R.id.tv_title)).getText().toString());
        click(refuse.findViewById(R.id.btn_submit));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("已付款", orders[1].getString("status"));
        double before = buyer.balance;
        ((TextView) refuse.findViewById(R.id.edt_content)).setText("广告位已满");
        click(refuse.findViewById(R.id.btn_submit));
        waitFor(refuse::isFinishing);
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
        assertEquals("拒单成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> names(waiting).isEmpty());
        assertEquals("终止服务", orders[1].getString("status"));
        // The refund equals the order's "pay" value, measured from the balance taken before the
        // submit.
        assertEquals(before + orders[1].getDouble("pay"), buyer.balance, 0.001);   // paid back
        assertTrue(Orders.last(server, buyer).contains("卖家拒单（广告位已满）"));
        RecyclerView done = page(main, SellerFragment.class, 5);
        // The refused order ends as 终止服务 and appears on page 5 with "完成".
        waitFor(() -> texts(done).containsAll(Arrays.asList("旅行家", "完成")));
    }

    @Test
    public void faultSolvedFromTheDetailScreenAndOrdersEndingSoon() throws Exception {
        State.User buyer = Orders.user(server, "13800000083");
        JSONObject faulty = Orders.inService(server, buyer, "码农之家");
        JSONObject ending = Orders.inService(server, buyer, "学习宝");
        // The buyer's appeal through the route sets the order to 暂停服务, which the seller's page 3
        // shows as 故障中.
        Orders.post(buyer, "app/order/updateorder", "id", faulty.getString("id"), "because", "链接不见了");
        MainActivity main = sellerTab("13900000003");
        RecyclerView fault = page(main, SellerFragment.class, 3);
        waitFor(() -> texts(fault).containsAll(Arrays.asList("码农之家", "故障中")));

        click(row(fault, "码农之家"));
        Intent open = shadowOf(main).getNextStartedActivity();
        SellerInfoActivity info = Orders.open(open);
        assertTrue(((TextView) info.findViewById(R.id.tv_info)).getText().toString().contains("故障时间:"));
        // tv_chuliguzhang opens the report screen from the detail screen. Submitting it restores
        // 服务中 and messages the buyer with the text.
        click(info.findViewById(R.id.tv_chuliguzhang));
        Intent report = shadowOf(info).getNextStartedActivity();
        OrderShenSuActivity solve = Orders.open(report);
        assertEquals("解决结果反馈内容", ((TextView) solve.findViewById(R.id.tv_title)).getText().toString());
        ((TextView) solve.findViewById(R.id.edt_content)).setText("已重新挂上");
        click(solve.findViewById(R.id.btn_submit));
        waitFor(solve::isFinishing);
        assertEquals("服务中", faulty.getString("status"));
        assertTrue(Orders.last(server, buyer).contains("卖家已处理故障（已重新挂上）"));
        // RESULT_OK on the report makes the detail screen finish. Its own result code, passed to
        // main, gives "处理成功" and a reload that empties page 3.
        shadowOf(info).receiveResult(report, Activity.RESULT_OK, null);
        assertTrue(info.isFinishing());                            // the detail screen follows the report
        shadowOf(main).receiveResult(open, shadowOf(info).getResultCode(), null);
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> names(fault).isEmpty());

        // The end time is written straight into the row as a string. Three days ahead puts the
        // order on page 4.
        ending.put("endtime", String.valueOf(State.now() + 3 * 86400));    // three days are left
        RecyclerView soon = page(main, SellerFragment.class, 4);
        waitFor(() -> names(soon).equals(Arrays.asList("学习宝")));
        // One second in the past: after a pull, the order ends as 终止服务, the buyer is told the
        // service expired, and the order moves to page 5.
        ending.put("endtime", String.valueOf(State.now() - 1));            // and then none
        Orders.pull(soon);
        waitFor(() -> names(soon).isEmpty());
        assertEquals("终止服务", ending.getString("status"));
        assertTrue(Orders.last(server, buyer).contains("服务已到期"));
        RecyclerView done = page(main, SellerFragment.class, 5);
        waitFor(() -> names(done).equals(Arrays.asList("学习宝")));
    }
}
