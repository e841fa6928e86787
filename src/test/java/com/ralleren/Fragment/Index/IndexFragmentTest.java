/*
 * Tests the home tab of MainActivity against the server: a logged-in user's order and exchange
 * cards, the banner, the paged guess-you-like list with its buy button, the state when logged out
 * or empty, a dropped network and a refused list. Orders and exchanges go straight into the
 * server's tables before the activity is built, so its first load finds them. Rows of the list are
 * found by site name through the Rows helpers. The card, list and banner loads finish separately,
 * so the test waits until all of them have arrived before checking any.
 */
package com.ralleren.Fragment.Index;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralleren.Activity.Index.Friends.bean.FriendsBean;
import com.ralleren.Activity.Index.Friends.bean.ShopCart;
import com.ralleren.Activity.Index.Friends.setting.FriendsSetActivity;
import com.ralleren.Activity.Index.IndexTuiJian.OrderInfoActivity;
import com.ralleren.Activity.MainActivity;
import com.ralleren.Activity.My.ModifyGoodsActivity;
import com.ralleren.AppTest;
import com.ralleren.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.State;

import static com.ralleren.Activity.Index.Rows.click;
import static com.ralleren.Activity.Index.Rows.names;
import static com.ralleren.Activity.Index.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs on a 3000dp-tall screen for every test in this class.
 */
@Config(qualifiers = "h3000dp")
public class IndexFragmentTest extends AppTest {

    private String text(MainActivity main, int id) {
        // The cast throws if the id is not a TextView.
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** How many guess-you-like rows the home tab has loaded. */
    private int loaded(MainActivity main) {
        // Takes the home fragment to be the first one in the fragment manager. Its adapter count
        // grows a page at a time: 5, then 10, then 12.
        return ((IndexFragment) main.getSupportFragmentManager().getFragments().get(0)).mAdapter.getItemCount();
    }

    @Test
    public void homeTabShowsTheUsersOrdersExchangesAndGuessYouLike() throws Exception {
        State.User u = login("13800000041");
        // A seller that the server already holds; byAccount gives null for an unknown phone, and
        // the puts below would then throw.
        State.User seller = server.state.byAccount("13900000002");
        // The user buys from the seller here. The stored status "订单生成" is shown on the card as
        // "待付款".
        server.state.table("orders").add(new JSONObject().put("id", "9001").put("uid", u.id).put("seller", seller.id)
                .put("website_name", "书香小说").put("goods_type", "友情链接").put("status", "订单生成").put("price", "12.00").put("atime", "1"));
        // The user sells to the seller here. Its atime of 2 is later than the buy order's 1, and
        // the card lists it first.
        server.state.table("orders").add(new JSONObject().put("id", "9002").put("uid", seller.id).put("seller", u.id)
                .put("website_name", "我的站").put("goods_type", "图片广告").put("status", "已付款").put("price", "40.00").put("atime", "2"));
        // An exchange the user asked for, with status 0, is shown as "待审核".
        server.state.table("exchanges").add(new JSONObject().put("id", "9003").put("uid_buy", u.id).put("uid_sell", seller.id)
                .put("gname_sell", "健康日报").put("wid_buy", "77").put("gname_buy", "我的站").put("status", 0).put("atime", 3));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView guess = main.findViewById(R.id.xRecyclerView);
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // Waits for four things at once: the first page of five rows, the order card, the exchange
        // card and the banner's adapter.
        waitFor(() -> loaded(main) == 5 && text(main, R.id.tv_lookmore1).equals("查看更多")
                && text(main, R.id.tv_free_detail_num2).startsWith("我的网站") && banner.getAdapter() != null);
        assertEquals(Arrays.asList("今日新闻网", "码农之家"), names(guess).subList(0, 2));   // best sellers first
        assertEquals(Arrays.asList("我的站", "卖出 已付款 ¥40.00", "书香小说", "买入 待付款 ¥12.00"),
                Arrays.asList(text(main, R.id.tv_order_detail_name1), text(main, R.id.tv_order_detail_num1),
                        text(main, R.id.tv_order_detail_name2), text(main, R.id.tv_order_detail_num2)));
        assertEquals(Arrays.asList("我的申请 待审核", "我的网站 我的站"),
                Arrays.asList(text(main, R.id.tv_free_detail_num1), text(main, R.id.tv_free_detail_num2)));

        // The banner has three pages, and tapping the first one only toasts its title.
        assertEquals(3, banner.getAdapter().getCount());
        click(banner.getChildAt(0));
        assertEquals("友情链接 一站交换", ShadowToast.getTextOfLatestToast());

        // For a logged-in user, buy starts FriendsSetActivity with a ShopCart whose single item is
        // this row's site.
        click(row(guess, "码农之家").findViewById(R.id.tv_buy));
        Intent buy = shadowOf(main).getNextStartedActivity();
        assertEquals(FriendsSetActivity.class.getName(), buy.getComponent().getClassName());
        FriendsBean bought = ((ShopCart) buy.getSerializableExtra("ShopCart")).getShoppingSingleMap().keySet().iterator().next();
        assertEquals("码农之家", bought.getName());

        // Paging stops at 12 rows: 5, then 10, then the last 2.
        guess.scrollBy(0, 5000);                                   // the user scrolls the list: pages of 5
        waitFor(() -> loaded(main) == 10);
        guess.scrollBy(0, 5000);
        waitFor(() -> loaded(main) == 12);

        // The order card's "查看更多" opens OrderInfoActivity on page 0, and the exchange card's opens
        // it on page 1.
        click(main.findViewById(R.id.tv_lookmore1));
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(info.getWindow().getDecorView()).contains("买入 待付款 ¥12.00"));
        assertEquals(0, ((ViewPager) info.findViewById(R.id.viewpager)).getCurrentItem());
        click(main.findViewById(R.id.tv_lookmore2));
        OrderInfoActivity free = Robolectric.buildActivity(OrderInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(free.getWindow().getDecorView()).contains("我的申请 待审核"));
        assertEquals(1, ((ViewPager) free.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void loggedOutOrWithNothingTheCardsOfferToAddResources() throws Exception {
        // Logged out, both the cards and the buy button answer with a "未登录" toast and start no
        // screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView guess = main.findViewById(R.id.xRecyclerView);
        waitFor(() -> loaded(main) == 5);
        assertEquals("添加资源", text(main, R.id.tv_lookmore1));
        click(main.findViewById(R.id.tv_lookmore1));
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        click(row(guess, "今日新闻网").findViewById(R.id.tv_buy));
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        ((IndexFragment) main.getSupportFragmentManager().getFragments().get(0)).onRefresh();   // pull to refresh
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());

        // The cards reload after login without a new activity; with no orders the card shows its
        // empty view, and "添加资源" leads to ModifyGoodsActivity.
        login("13800000042");                                      // its "Login" broadcast reloads the cards
        settle();
        assertEquals("添加资源", text(main, R.id.tv_lookmore1));
        assertTrue(main.findViewById(R.id.tv_order_detail_null).isShown());
        assertEquals("添加资源", text(main, R.id.tv_lookmore2));
        click(main.findViewById(R.id.tv_lookmore1));
        assertEquals(ModifyGoodsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With the server stopped, the next page fails with a network toast.
        server.stop();                                             // the next page can't be had
        guess.scrollBy(0, 5000);
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        // The server comes back on a new port, and the app reads the address from the property
        // again.
        System.setProperty("ralleren.server", "http://127.0.0.1:" + server.start(0));
        // Scrolling away and back to the end asks for the page again, since staying at the end
        // does not.
        guess.scrollBy(0, -5000);                                  // scrolled to the end again: that page comes
        guess.scrollBy(0, 5000);
        waitFor(() -> loaded(main) == 10);
    }

    @Test
    public void aRefusedListNeitherCrashesNorLoadsMoreAndClosingLeavesNoReceiver() throws Exception {
        // Replaces the list route with a refusal whose message the app shows as a toast.
        server.add("app2898/index/guessLove", r -> State.fail(0, "系统繁忙"));
        ActivityController<MainActivity> control = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
        ((IndexFragment) control.get().getSupportFragmentManager().getFragments().get(0)).onLoadMore();   // scrolled to the end
        // After a refused first page, load-more toasts a failure instead of asking for more.
        assertEquals("加载失败,请重试", ShadowToast.getTextOfLatestToast());
        // Once the activity is destroyed, no receiver for the "Login" broadcast may be an inner
        // class of IndexFragment.
        control.pause().stop().destroy();
        for (BroadcastReceiver r : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("Login"))) {
            assertNotEquals(IndexFragment.class, r.getClass().getEnclosingClass());
        }
    }
}
