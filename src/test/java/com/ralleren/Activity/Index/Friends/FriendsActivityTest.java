/*
 * Drives the friend-link market screen under Robolectric against the server held in server: paging
 * by scroll, price and sales sorting, category taps, price chips, the industry picker, the filter
 * screen, and the cart with its purchase button. Every screen another one starts is reached the
 * same way. The next started intent is taken from the shadow, that activity is built from it and
 * driven, and its result code and intent are handed back through receiveResult, because these
 * activities are built separately and nothing passes results between them. open is the entry point
 * every test uses. select and startSelect both wrap the filter screen: select confirms it, while
 * startSelect leaves it open for typed input.
 */
package com.ralleren.Activity.Index.Friends;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralleren.Activity.Index.FenLei.HangYeFenLeiActivity;
import com.ralleren.Activity.Index.Friends.activity.FriendsActivity;
import com.ralleren.Activity.Index.Friends.setting.FriendsSetActivity;
import com.ralleren.Activity.Index.select.SelectActivity;
import com.ralleren.Activity.MainActivity;
import com.ralleren.AppTest;
import com.ralleren.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import static com.ralleren.Activity.Index.Rows.click;
import static com.ralleren.Activity.Index.Rows.names;
import static com.ralleren.Activity.Index.Rows.row;
import static com.ralleren.Activity.Index.Rows.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The very tall screen lets the list lay out every loaded row as a child view. names and row in
 * Rows only look at laid-out children, so a shorter screen would hide rows from the counts below.
 */
@Config(qualifiers = "h3000dp")
public class FriendsActivityTest extends AppTest {

    /**
     * Reaches the market the way a user does, through the main screen's ll_friendlink entry, and
     * returns only once the first page of five names is shown.
     */
    private FriendsActivity open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_friendlink));
        FriendsActivity friends = next(main);
        waitFor(() -> names(friends).size() == 5);              // 12 friend links, pages of 5
        return friends;
    }

    /**
     * Calls the list's onScrolled hook directly with a downward dy of 10. Nothing actually moves;
     * the call alone makes the screen ask for the next page, as the counts after each call show.
     */
    private void scroll(FriendsActivity friends) {
        ((RecyclerView) friends.findViewById(R.id.mXRecyclerView)).onScrolled(0, 10);   // the user scrolls to the end
    }

    /**
     * The summary line of active filters is built as label:value; pairs in the order they were
     * set. For example, a category and then a price chip give 行业分类:IT技术;价格:3-5元;
     */
    private String condition(FriendsActivity friends) {
        return ((TextView) friends.findViewById(R.id.tv_tiaojian)).getText().toString();
    }

    @Test
    public void pagesSortsCategoriesPriceChipsAndClear() throws Exception {
        FriendsActivity friends = open();
        // With the server down, the paging request fails and a 网络异常 toast is the only sign; the
        // list stays at five.
        server.stop();                                     // the next page can't be had
        scroll(friends);
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        // start(0) starts the server again on a free port and returns its number. The property is
        // rewritten because that port can differ from the first one.
        System.setProperty("ralleren.server", "http://127.0.0.1:" + server.start(0));
        scroll(friends);                                   // scrolled again: that page comes
        // Twelve links arrive as 5, 5 and 2, so two more scrolls take the list from 5 to 10 to 12.
        waitFor(() -> names(friends).size() == 10);
        scroll(friends);
        waitFor(() -> names(friends).size() == 12);

        click(friends.findViewById(R.id.RL_Price));       // first tap: dearest first
        // A sort reloads from page one, so the twelve shown rows drop back to five.
        waitFor(() -> names(friends).size() == 5);
        assertEquals(Arrays.asList("今日新闻网", "汽车之友"), names(friends).subList(0, 2));
        click(friends.findViewById(R.id.RL_Price));       // then cheapest first
        waitFor(() -> names(friends).get(0).equals("信息速递"));
        click(friends.findViewById(R.id.RL_Sales));
        waitFor(() -> names(friends).get(0).equals("今日新闻网"));

        click(friends.findViewById(R.id.LL_fenlei4));    // IT技术
        waitFor(() -> names(friends).size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("码农之家", "技术博客园")), new HashSet<>(names(friends)));
        assertEquals("行业分类:IT技术;", condition(friends));

        click(friends.findViewById(R.id.iv_tuijian2));   // 3-5 元
        // A price chip combines with the category: of the two IT links only 技术博客园 falls in 3-5元,
        // and its condition is appended after the category's.
        waitFor(() -> names(friends).size() == 1);
        assertEquals("技术博客园", names(friends).get(0));
        assertEquals("行业分类:IT技术;价格:3-5元;", condition(friends));

        click(friends.findViewById(R.id.iv_clear));      // the category goes too
        waitFor(() -> names(friends).size() == 5);
        // With both filters cleared, the whole Rl_tiaojian bar is hidden, not just emptied.
        assertFalse(friends.findViewById(R.id.Rl_tiaojian).isShown());
        scroll(friends);
        waitFor(() -> names(friends).size() == 10);
        select(friends, true);                             // 重置 after paging: page 1 again
        waitFor(() -> names(friends).size() == 5);

        click(friends.findViewById(R.id.iv_tuijian1));   // 0-2 元
        waitFor(() -> names(friends).size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("学习宝", "信息速递")), new HashSet<>(names(friends)));
    }

    @Test
    public void industryPickerAndFilterScreen() throws Exception {
        FriendsActivity friends = open();
        // LL_fenlei10 does not filter by itself. It starts HangYeFenLeiActivity, whose grid of 11
        // categories takes several picks before 确定.
        click(friends.findViewById(R.id.LL_fenlei10));
        Intent pick = shadowOf(friends).getNextStartedActivity();
        HangYeFenLeiActivity industry = Robolectric.buildActivity(HangYeFenLeiActivity.class, pick).setup().get();
        RecyclerView grid = industry.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getChildCount() == 11);
        click(withText(grid, "旅游酒店"));
        click(withText(grid, "文学小说"));
        click(industry.findViewById(R.id.btn_sure));
        // The picker's result carries both picks, so the list shows one link from each of 旅游酒店 and
        // 文学小说.
        shadowOf(friends).receiveResult(pick, shadowOf(industry).getResultCode(), shadowOf(industry).getResultIntent());
        waitFor(() -> names(friends).size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("旅行家", "书香小说")), new HashSet<>(names(friends)));

        select(friends, false, "4");                               // weight 4
        waitFor(() -> names(friends).size() == 1);
        assertEquals("旅行家", names(friends).get(0));
        assertTrue(condition(friends).contains("百度权重:4;"));

        // After 重置 with no chip, the list goes back to the two links of the picked industries and
        // the condition bar is hidden.
        select(friends, true);                                     // 重置 alone clears the filters
        waitFor(() -> names(friends).size() == 2);
        assertFalse(friends.findViewById(R.id.Rl_tiaojian).isShown());

        select(friends, true, "3");                                // 重置, then a new pick counts
        waitFor(() -> names(friends).size() == 1);
        assertEquals("书香小说", names(friends).get(0));

        select(friends, false, "10-50万");                         // a range chip
        assertTrue(condition(friends).contains("百度收录:10-50万;"));
        click(friends.findViewById(R.id.iv_clear));
        // Opening the filter screen after iv_clear and confirming without a tap still applies the
        // weight 3 and 10-50万 chips. So that screen keeps its chip selections across a clear of
        // the bar.
        select(friends, false);                                    // reopened, the chips it shows count
        assertEquals("百度权重:3;百度收录:10-50万;", condition(friends));

        SelectActivity filter = startSelect(friends);              // only one bound of a range
        ((TextView) filter.findViewById(R.id.edit_filt_include_low)).setText("5");
        click(filter.findViewById(R.id.btn_filt_sure));
        // With only the low bound typed, 确定 is refused with a toast and the screen stays open.
        assertEquals("请输入正确的百度收录最大值", ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isFinishing());
        ((TextView) filter.findViewById(R.id.edit_filt_include_high)).setText("9");   // then both, and 确定 again
        click(filter.findViewById(R.id.btn_filt_sure));
        // The weight extra is the chosen weights as a comma-terminated list, here the 3 kept from
        // before.
        assertEquals("3,", shadowOf(filter).getResultIntent().getStringExtra("weight"));
    }

    /**
     * Unlike select, this hands back the open filter screen without confirming it, for tests that
     * type into its range fields.
     */
    private SelectActivity startSelect(FriendsActivity friends) throws Exception {
        click(friends.findViewById(R.id.RL_Select));
        SelectActivity filter = next(friends);
        settle();
        return filter;
    }

    /** The filter screen: optionally 重置, then tap the chips (the first with each text), then 确定. */
    private void select(FriendsActivity friends, boolean reset, String... chips) throws Exception {
        click(friends.findViewById(R.id.RL_Select));
        // The intent is kept so receiveResult can match the result to its request.
        Intent intent = shadowOf(friends).getNextStartedActivity();
        SelectActivity filter = Robolectric.buildActivity(SelectActivity.class, intent).setup().get();
        settle();
        if (reset) {
            click(filter.findViewById(R.id.btn_filt_reset));
        }
        // Each chip is the first view under view_filt_list whose text equals w, searched depth
        // first. A text shared by two groups therefore always hits the earlier one.
        for (String w : chips) {
            click(withText(filter.findViewById(R.id.view_filt_list), w));
        }
        click(filter.findViewById(R.id.btn_filt_sure));
        // 確定 must close the screen for the result to count; a refused confirm fails here.
        assertTrue(filter.isFinishing());
        shadowOf(friends).receiveResult(intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    @Test
    public void cartTotalsDialogAndPurchase() throws Exception {
        FriendsActivity friends = open();
        TextView total = friends.findViewById(R.id.shopping_cart_total_tv);
        assertEquals("还没添加商品噢!", total.getText().toString());
        click(friends.findViewById(R.id.tv_purchase));    // empty cart: nothing happens
        assertNull(shadowOf(friends).getNextStartedActivity());

        click(row(friends, "城市生活网").findViewById(R.id.right_add));
        click(row(friends, "城市生活网").findViewById(R.id.right_add));
        click(row(friends, "今日新闻网").findViewById(R.id.right_add));
        assertEquals("￥61.00", total.getText().toString());     // 8 x 2 + 45
        // The badge counts units, three here, not the two distinct links.
        assertEquals("3", ((TextView) friends.findViewById(R.id.shopping_cart_total_num)).getText().toString());
        click(row(friends, "今日新闻网").findViewById(R.id.right_remove));
        // Removing the one 今日新闻网 leaves 2 x 8 = 16.
        assertEquals("￥16.00", total.getText().toString());

        click(friends.findViewById(R.id.shopping_cart_layout));
        android.app.Dialog cart = ShadowDialog.getLatestDialog();
        // 共2件 counts the two units of the one remaining link.
        assertTrue(texts(cart.getWindow().getDecorView()).containsAll(Arrays.asList("城市生活网", "￥16.00", "共2件")));
        cart.dismiss();

        click(friends.findViewById(R.id.tv_purchase));    // not logged in
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(friends).getNextStartedActivity());

        login("13800000021");
        click(friends.findViewById(R.id.tv_purchase));
        FriendsSetActivity set = next(friends);
        // The order screen formats the price with the half-width ¥, unlike the full-width ￥ of the
        // cart total.
        assertEquals("¥16.00", ((TextView) set.findViewById(R.id.price)).getText().toString());
        // Its goods list is read only after settle has let the screen fill it.
        settle();
        assertTrue(texts(set.findViewById(R.id.recycrlerView)).contains("城市生活网"));
    }
}
