/*
 * Exercises goods management: the contact and login checks before adding, and the four tabs' paged
 * lists. It also covers the rule that a site is on sale in friend links or in free exchange, not
 * both, editing prices and free-exchange terms, and the removal of its tab-switch receiver. Rows
 * are seeded into the test server's tables with Seeds, the screen is reached from the My tab, and
 * row views are read from each tab's fragment, found by the title in its TAG argument. The seeded
 * JSON rows are read back directly because the server changes those same objects.
 */
package com.ralleren.Activity.My.goodsmanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralleren.Activity.MainActivity;
import com.ralleren.Activity.More.account.BindQQActivity;
import com.ralleren.Activity.My.ManagerGoodsActivity;
import com.ralleren.Activity.My.ModifyGoodsActivity;
import com.ralleren.AppTest;
import com.ralleren.PreferenceManager;
import com.ralleren.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.State;

import static com.ralleren.Activity.My.Seeds.goods;
import static com.ralleren.Activity.My.Seeds.offer;
import static com.ralleren.Activity.My.Seeds.site;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h3000dp")
public class GoodsManagerActivityTest extends AppTest {

    /**
     * Tab titles in pager order; an index into this array is the tab number used by show, rows and
     * shelf.
     */
    private static final String[] TABS = {"友链买卖", "图片广告", "文字广告", "免费换链"};

    /** Goods management, opened from the My tab. */
    private GoodsManagerActivity open() throws Exception {
        MainActivity main = myTab();
        click(main.findViewById(R.id.tv_shangpinguanli));
        GoodsManagerActivity goods = next(main);
        settle();
        return goods;
    }

    private void show(GoodsManagerActivity goods, int tab) throws Exception {
        ((TabLayout) goods.findViewById(R.id.tablayout)).getTabAt(tab).select();
        settle();
    }

    /** The rows of a tab's list. */
    private static List<View> rows(GoodsManagerActivity goods, int tab) {
        for (Fragment f : goods.getSupportFragmentManager().getFragments()) {
            if (TABS[tab].equals(f.getArguments().getString("TAG"))) {
                RecyclerView list = f.getView().findViewById(R.id.mXRecyclerView);
                List<View> rows = new ArrayList<>();
                // The first and last adapter positions hold no goods and are skipped: with five
                // goods the count is 7 and rows 1 to 5 are read.
                for (int i = 1; i < list.getAdapter().getItemCount() - 1; i++) {
                    // Null for a row that has not been laid out, which the tall screen configured
                    // above keeps from happening.
                    rows.add(list.findViewHolderForAdapterPosition(i).itemView);
                }
                return rows;
            }
        }
        throw new AssertionError(TABS[tab]);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The shelf button of a tab's first row ("" while the tab shows no rows). */
    private static String shelf(GoodsManagerActivity goods, int tab) {
        List<View> rows = rows(goods, tab);
        // Returning "" lets waitFor conditions run before the list loads without an index error.
        return rows.isEmpty() ? "" : text(rows.get(0), R.id.tv_my_goods_shangxiajia);
    }

    /** The dialog with that message, once it shows. */
    private AlertDialog dialog(String message) throws Exception {
        // The dialog may follow a server answer, so this waits for an AlertDialog with exactly
        // this message, not merely the latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static int page(GoodsManagerActivity goods) {
        return ((ViewPager) goods.findViewById(R.id.viewpager)).getCurrentItem();
    }

    @Test
    public void addingGoodsNeedsABoundQQAndALogin() throws Exception {
        State.User me = login("13800000001");
        GoodsManagerActivity goods = open();
        click(goods.findViewById(R.id.tv_menu));
        // The user has no qq yet, so the menu tap asks for a contact, and confirming starts the
        // bind screen instead of the add screen.
        click(dialog("添加商品前,请您填写联系QQ,以便站长及时与您联系!").getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(BindQQActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());

        // 账号在另一台设备登录了：打开商品管理时本机被登出
        me.qq = "12345";
        MainActivity main = myTab();
        // xl is changed on the server's user record after this device logged in, so opening goods
        // management logs this device out.
        me.xl = "device-2";
        click(main.findViewById(R.id.tv_shangpinguanli));
        goods = next(main);
        waitFor(() -> !PreferenceManager.getInstance().getIsLoginState());
        click(goods.findViewById(R.id.tv_menu));
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        // Once logged out, the menu tap only shows a toast and starts no screen.
        assertNull(shadowOf(goods).getNextStartedActivity());
        show(goods, 1);                                    // the server refuses the list now
        assertTrue(rows(goods, 1).isEmpty());
    }

    @Test
    public void fourTabsListTheUsersGoodsInPagesOfFive() throws Exception {
        State.User me = login("13800000001");
        JSONObject site = site(server.state, me, "码农笔记", "www.coder.example");
        for (int i = 1; i <= 6; i++) {
            // Six friend links priced 11.00 to 16.00; the first row shows the last one seeded
            // (16.00) and the sixth row the first one (11.00).
            goods(server.state, site, "友情链接", "1" + i + ".00", "上架");
        }
        goods(server.state, site, "图片广告", "20.00", "上架");
        offer(server.state, site, "程序员", "上架");
        State.User other = login("13800000002");
        // Another user's site and good must not appear; logging in again as the first user makes
        // the screen load that user's goods.
        goods(server.state, site(server.state, other, "别人的站", "www.other.example"), "友情链接", "9.00", "上架");
        login("13800000001");

        GoodsManagerActivity goods = open();
        // The first page holds five rows.
        waitFor(() -> rows(goods, 0).size() == 5);
        List<View> rows = rows(goods, 0);
        assertEquals("[码农笔记, 上架, www.coder.example, ¥16.00/月, 下架]", texts(rows.get(0)).toString());
        RecyclerView list = (RecyclerView) rows.get(0).getParent();
        // The sixth good arrives only with the next page, which loadMoreAfterADrop brings in.
        loadMoreAfterADrop(list, () -> !texts(list).contains("正在加载..."), () -> rows(goods, 0).size() == 6);
        assertEquals("¥11.00/月", text(rows(goods, 0).get(5), R.id.tv_my_goods_position));

        show(goods, 1);
        waitFor(() -> rows(goods, 1).size() == 1);
        View ad = rows(goods, 1).get(0);
        assertEquals("[码农笔记, 上架, www.coder.example, 矩形广告, 90*960, ¥20.00/月, 查看, 下架]", texts(ad).toString());
        click(ad.findViewById(R.id.tv_my_goods_other));
        // The 查看 button opens a dialog showing the ad's details, seeded as 右侧栏.
        assertEquals("右侧栏", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_manager)).getText().toString());

        show(goods, 2);
        // No text ads were seeded, so this tab stays empty.
        assertTrue(rows(goods, 2).isEmpty());
        show(goods, 3);
        waitFor(() -> rows(goods, 3).size() == 1);
        assertEquals("[程序员, 上架, www.coder.example, 下架]", texts(rows(goods, 3).get(0)).toString());
    }

    @Test
    public void closingTheScreenStopsItsTabSwitchReceiver() throws Exception {
        login("13800000001");
        MainActivity main = myTab();
        click(main.findViewById(R.id.tv_shangpinguanli));
        // Built from the intent main started, then set up and destroyed at once; afterwards no
        // receiver for the GoodsManager action may remain.
        Robolectric.buildActivity(GoodsManagerActivity.class, shadowOf(main).getNextStartedActivity()).setup().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("GoodsManager")));
    }

    @Test
    public void aSiteIsOnTheShelfInOneSectionOnly() throws Exception {
        State.User me = login("13800000001");
        JSONObject site = site(server.state, me, "码农笔记", "www.coder.example");
        JSONObject link = goods(server.state, site, "友情链接", "12.00", "上架");
        JSONObject free = offer(server.state, site, "程序员", "下架");
        GoodsManagerActivity goods = open();

        show(goods, 3);
        // The shelf button names the action, so an offer that is off sale shows 上架.
        waitFor(() -> shelf(goods, 3).equals("上架"));
        click(rows(goods, 3).get(0).findViewById(R.id.tv_my_goods_shangxiajia));
        // Putting the offer on sale while its site's link is on sale in 友链买卖 is refused;
        // confirming moves to tab 0 and leaves the offer off sale.
        click(dialog("资源已在友链买卖处上架，请先将资源下架处理，然后到免费换链处上架。").getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertEquals(0, page(goods));
        assertEquals("下架", free.getString("sellstatus"));

        waitFor(() -> shelf(goods, 0).equals("下架"));
        click(rows(goods, 0).get(0).findViewById(R.id.tv_my_goods_shangxiajia));
        // The button flips only once the list has reloaded after the server's answer.
        waitFor(() -> shelf(goods, 0).equals("上架"));               // reloaded after the answer
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        assertEquals("下架", link.getString("sellstatus"));

        show(goods, 3);
        waitFor(() -> shelf(goods, 3).equals("上架"));
        click(rows(goods, 3).get(0).findViewById(R.id.tv_my_goods_shangxiajia));
        waitFor(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("上架", free.getString("sellstatus"));

        show(goods, 0);
        waitFor(() -> shelf(goods, 0).equals("上架"));
        click(rows(goods, 0).get(0).findViewById(R.id.tv_my_goods_shangxiajia));
        // Now the offer is on sale, so the link cannot go back on sale; confirming moves to tab 3
        // and the link stays off sale.
        click(dialog("资源已在免费换链处上架，请先将资源下架处理，然后到友链买卖处上架。").getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertEquals(3, page(goods));
        assertEquals("下架", link.getString("sellstatus"));
    }

    @Test
    public void pricesAndFreeExchangeTermsAreEdited() throws Exception {
        State.User me = login("13800000001");
        JSONObject site = site(server.state, me, "码农笔记", "www.coder.example");
        JSONObject link = goods(server.state, site, "友情链接", "12.00", "下架");
        JSONObject free = offer(server.state, site, "程序员", "下架");
        GoodsManagerActivity goods = open();

        waitFor(() -> rows(goods, 0).size() == 1);
        click(rows(goods, 0).get(0).findViewById(R.id.tv_my_goods_xiugai));
        ModifyGoodsActivity modify = next(goods);
        // A friend link opens the separate ModifyGoodsActivity, and a price of 25 is stored as
        // 25.00.
        assertEquals("码农笔记", ((TextView) modify.findViewById(R.id.tv_my_modify_name_)).getText().toString());
        ((EditText) modify.findViewById(R.id.edt_my_modify_account)).setText("25");
        click(modify.findViewById(R.id.Btn_Submit));
        waitFor(modify::isFinishing);
        assertEquals("25.00", link.getString("price"));

        show(goods, 3);
        waitFor(() -> rows(goods, 3).size() == 1);
        click(rows(goods, 3).get(0).findViewById(R.id.tv_my_goods_xiugai));
        // A free offer is edited in the same ManagerGoodsActivity used for adding, whose fields
        // are filled from the server asynchronously.
        ManagerGoodsActivity edit = next(goods);
        waitFor(() -> ((TextView) edit.findViewById(R.id.image_my_modify_goods_key)).getText().toString().equals("程序员"));
        // The seeded cids 46,16 fill the two category slots in seeded order, as IT技术 then 教育培训.
        assertEquals("IT技术", ((TextView) edit.findViewById(R.id.tv_my_modify_goods_item1)).getText().toString());
        assertEquals("教育培训", ((TextView) edit.findViewById(R.id.tv_my_modify_goods_item2)).getText().toString());
        ((EditText) edit.findViewById(R.id.edt_my_modify_goods_weight)).setText("3");
        click(edit.findViewById(R.id.btn_my_modify_goods_submit));
        waitFor(edit::isFinishing);
        assertEquals("3", free.getString("weight"));
        // Only the weight changed; the categories and the included count are sent back as they
        // were.
        assertEquals("46,16", free.getString("cids"));
        assertEquals("500", free.getString("included"));
    }
}
