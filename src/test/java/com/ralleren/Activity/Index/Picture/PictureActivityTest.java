/*
 * Drives the picture-and-text ad market under Robolectric: paging, a reset through the filter
 * screen, price sort, a category tap and a price chip. It then covers buying, where each goods row
 * on the order screen needs one of the user's own ads chosen through TypeManagerActivity before
 * the order is made and paid from the balance. Failures are covered by stopping the server or
 * making its payment-notice path throw, and the screen's broadcast receiver is checked to be gone
 * once it is destroyed. open, ordering, pick and ad are the shared helpers. Ad rows must be in
 * server.state before the picker opens, because the picker lists them from there.
 */
package com.ralleren.Activity.Index.Picture;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralleren.Activity.Index.Picture.balance.PictureBalanceActivity;
import com.ralleren.Activity.Index.Picture.setting.PictureSetActivity;
import com.ralleren.Activity.Index.select.SelectActivity;
import com.ralleren.Activity.MainActivity;
import com.ralleren.Activity.My.Manager.TypeManagerActivity;
import com.ralleren.AppTest;
import com.ralleren.PaidPayTask;
import com.ralleren.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import server.State;

import static com.ralleren.Activity.Index.Rows.click;
import static com.ralleren.Activity.Index.Rows.names;
import static com.ralleren.Activity.Index.Rows.row;
import static com.ralleren.Activity.Index.Rows.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen keeps every loaded row laid out, so names and row see all of them.
 */
@Config(qualifiers = "h3000dp")
public class PictureActivityTest extends AppTest {

    /**
     * As in the friend market, the screen is entered from MainActivity, here through ll_picture.
     */
    private PictureActivity open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_picture));
        PictureActivity ads = next(main);
        waitFor(() -> names(ads).size() == 5);                     // 6 picture and text ads, pages of 5
        return ads;
    }

    @Test
    public void adMarketPagesSortsFiltersAndNeedsLoginToBuy() throws Exception {
        PictureActivity ads = open();
        ((RecyclerView) ads.findViewById(R.id.mXRecyclerView)).onScrolled(0, 10);
        waitFor(() -> names(ads).size() == 6);
        click(ads.findViewById(R.id.RL_Select));                    // the filter screen, reset: page 1 again
        Intent reset = shadowOf(ads).getNextStartedActivity();
        SelectActivity none = Robolectric.buildActivity(SelectActivity.class, reset).setup().get();
        settle();
        click(none.findViewById(R.id.btn_filt_reset));
        click(none.findViewById(R.id.btn_filt_sure));
        // The filter result is handed back by hand, as for every started screen here.
        shadowOf(ads).receiveResult(reset, shadowOf(none).getResultCode(), shadowOf(none).getResultIntent());
        waitFor(() -> names(ads).size() == 5);

        click(ads.findViewById(R.id.RL_Price));                     // dearest first, from page 1 again
        // The full order, price descending, is checked on the five rows of page one.
        waitFor(() -> names(ads).equals(Arrays.asList("今日新闻网", "码农之家", "旅行家", "健康百科", "城市生活网")));
        click(ads.findViewById(R.id.LL_fenlei9));                   // 旅游酒店
        waitFor(() -> names(ads).size() == 1);
        assertEquals("旅行家", names(ads).get(0));
        click(ads.findViewById(R.id.iv_clear));
        waitFor(() -> names(ads).size() == 5);

        click(ads.findViewById(R.id.RL_Select));                    // price chip 20-50元
        Intent intent = shadowOf(ads).getNextStartedActivity();
        SelectActivity filter = Robolectric.buildActivity(SelectActivity.class, intent).setup().get();
        settle();
        // The search is limited to the filter list's third child, so only a chip with that text
        // inside that group can be tapped.
        click(withText(((RecyclerView) filter.findViewById(R.id.view_filt_list)).getChildAt(2), "20-50元"));
        click(filter.findViewById(R.id.btn_filt_sure));
        shadowOf(ads).receiveResult(intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitFor(() -> names(ads).size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("码农之家", "旅行家")), new HashSet<>(names(ads)));

        click(row(ads, "旅行家").findViewById(R.id.right_add));
        assertEquals("￥25.00", ((TextView) ads.findViewById(R.id.shopping_cart_total_tv)).getText().toString());
        click(ads.findViewById(R.id.tv_purchase));
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachAdGetsItsOwnAdThenTheOrderIsPaid() throws Exception {
        State.User u = login("13800000051");
        // The two ads differ in size, 90*960 and 60*728, so each row's picker shows just one of
        // them.
        u.balance = 200;
        ad(u, "A1", "首页大图", "90", "960");
        ad(u, "A2", "内页小图", "60", "728");
        myTab();
        PictureActivity ads = open();
        click(row(ads, "今日新闻网").findViewById(R.id.right_add));
        click(row(ads, "健康百科").findViewById(R.id.right_add));
        click(ads.findViewById(R.id.tv_purchase));
        PictureSetActivity set = next(ads);
        settle();
        // Buying while no ad is set on the rows is refused.
        click(set.findViewById(R.id.tv_purchase));
        assertEquals("推广信息未设置!", ShadowToast.getTextOfLatestToast());

        pick(set, "今日新闻网", "首页大图");
        pick(set, "健康百科", "内页小图");
        click(set.findViewById(R.id.tv_purchase));
        waitFor(set::isFinishing);
        assertEquals("订单生成成功!", ShadowToast.getTextOfLatestToast());
        // One order row is written per goods, each holding in reurl_id the id of the ad picked for
        // it.
        List<JSONObject> orders = server.state.rowsOf("orders", u);
        assertEquals(2, orders.size());
        assertEquals(new HashSet<>(Arrays.asList("A1", "A2")),
                new HashSet<>(Arrays.asList(orders.get(0).getString("reurl_id"), orders.get(1).getString("reurl_id"))));

        PictureBalanceActivity balance = next(set);
        settle();
        click(balance.findViewById(R.id.rl_my_account_input));
        click(balance.findViewById(R.id.btn_my_account_input_submit));
        waitFor(balance::isFinishing);
        assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
        assertEquals(62, u.balance, 0.001);                      // 120 + 18
        // Both rows end 已付款 and are typed 图片广告.
        for (JSONObject o : server.state.rowsOf("orders", u)) {
            assertEquals("已付款", o.getString("status"));
            assertEquals("图片广告", o.getString("goods_type"));
        }
    }

    @Test
    public void aFailedFirstPageThenPullingUpAndLeaving() throws Exception {
        // The server is down before the screen is built, so the first page itself fails.
        server.stop();
        ActivityController<PictureActivity> screen = Robolectric.buildActivity(PictureActivity.class).setup();
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        ((RecyclerView) screen.get().findViewById(R.id.mXRecyclerView)).onScrolled(0, 10);
        // A pull-up after the failed first page gives its toast at once; it is read without a
        // wait.
        assertEquals("加载失败,请重试", ShadowToast.getTextOfLatestToast());
        screen.destroy();
        // After destroy, no receiver for the Success action is left registered with the
        // application.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("Success")));
    }

    @Test
    public void aLostOrderRequestIsTold() throws Exception {
        PictureSetActivity set = ordering("13800000052");
        // The order request then fails, the toast reports it, and the order screen stays open.
        server.stop();
        click(set.findViewById(R.id.tv_purchase));
        waitFor(() -> "网络异常,稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(set.isFinishing());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void aLostPaymentNoticeIsTold() throws Exception {
        PictureSetActivity set = ordering("13800000053");
        // The success-notice path is made to throw, so the alipay payment's result cannot be
        // reported and 网络异常,支付结果未提交 follows.
        server.add("payment/apprecharge/successnotic", r -> { throw new IllegalStateException("down"); });
        click(set.findViewById(R.id.tv_purchase));
        waitFor(set::isFinishing);
        PictureBalanceActivity balance = next(set);
        settle();
        click(balance.findViewById(R.id.rl_my_account_input_alipay));
        click(balance.findViewById(R.id.btn_my_account_input_submit));
        waitFor(() -> "网络异常,支付结果未提交".equals(ShadowToast.getTextOfLatestToast()));
        server.stop();                                              // paying again: the request is lost
        click(balance.findViewById(R.id.btn_my_account_input_submit));
        waitFor(() -> "网络异常,稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A logged-in user's cart of one ad, its own ad picked on the order screen. */
    private PictureSetActivity ordering(String phone) throws Exception {
        ad(login(phone), "A1", "首页大图", "90", "960");
        PictureActivity ads = open();
        click(row(ads, "今日新闻网").findViewById(R.id.right_add));
        click(ads.findViewById(R.id.tv_purchase));
        PictureSetActivity set = next(ads);
        settle();
        pick(set, "今日新闻网", "首页大图");
        return set;
    }

    /** The row's 设置推广信息 opens the picker with the ad's size; the user's ad of that size is picked. */
    private void pick(PictureSetActivity set, String goods, String title) throws Exception {
        RecyclerView list = set.findViewById(R.id.recycrlerView);
        // The row's line view starts the picker. The intent is kept so its result can be handed
        // back.
        click(row(list, goods).findViewById(R.id.line));
        Intent intent = shadowOf(set).getNextStartedActivity();
        TypeManagerActivity picker = Robolectric.buildActivity(TypeManagerActivity.class, intent).setup().get();
        RecyclerView mine = picker.findViewById(R.id.view_manager_XRecyclerView);
        waitFor(() -> texts(mine).contains(title));
        assertFalse(texts(mine).containsAll(Arrays.asList("首页大图", "内页小图")));   // only the ad of that size
        click(row(mine, title));
        shadowOf(set).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The row is read only after settle, once the result has been handled.
        settle();
        // The row then shows the title, two spaces, and the url that ad builds.
        assertTrue(texts(row(list, goods)).contains(title + "  www.ads.example/" + title));
    }

    private void ad(State.User u, String id, String title, String height, String width) throws Exception {
        server.state.table("links").add(new JSONObject().put("id", id).put("uid", u.id).put("type", "2").put("title", title)
                .put("url", "www.ads.example/" + title).put("image", "").put("size", height + "*" + width)
                .put("height", height).put("width", width).put("atime", "0"));
    }
}
