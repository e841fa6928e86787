/*
 * Drives the add-goods screen from start to finish against the test server's shared state. Each
 * test logs in and seeds one verified site. It then goes from the My tab into goods management,
 * selects a tab and taps its menu button to reach ManagerGoodsActivity. It fills fields, submits,
 * and checks both the toasts and the rows the server stored. Robolectric does not deliver activity
 * results on its own, so the helpers hand child screens' results back explicitly. back() then
 * feeds the add screen's result to goods management to see which tab it lands on and what that tab
 * lists.
 */
package com.ralleren.Activity.My;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Dialog;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralleren.Activity.Index.FenLei.HangYeFenLeiActivity;
import com.ralleren.Activity.MainActivity;
import com.ralleren.Activity.My.goodsmanager.GoodsManagerActivity;
import com.ralleren.AppTest;
import com.ralleren.R;
import com.ralleren.Util.tools.SDCardCheck;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import server.State;

import static com.ralleren.Activity.Index.Rows.withText;
import static com.ralleren.Activity.My.Seeds.pickPicture;
import static com.ralleren.Activity.My.Seeds.site;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 3000dp-tall screen lets lists lay out more rows at once, so the fragment texts and views read
 * below include rows a normal screen height would leave unbound.
 */
@Config(qualifiers = "h3000dp")
public class ManagerGoodsActivityTest extends AppTest {

    /**
     * The logged-in user set by open(); tests compare its id with the uid of stored rows and pass
     * it to rowsOf.
     */
    private State.User me;
    /**
     * Goods management as opened by open(); back() and tabTexts() read its pager and fragments
     * after the add screen has closed.
     */
    private GoodsManagerActivity goods;

    /** Logs in with a contact QQ and one verified site, and opens the add screen from goods management on a tab. */
    private ManagerGoodsActivity open(int tab) throws Exception {
        // login returns the server's own user record, so setting qq on it afterwards changes what
        // the server reports; without it goods management asks for a contact instead of opening
        // the add screen.
        me = login("13800000001");
        me.qq = "12345";
        // The seeded site has validate "1"; the last test shows that changing it to "2" leaves the
        // site picker with nothing to offer.
        site(server.state, me, "码农笔记", "www.coder.example");
        MainActivity main = myTab();
        click(main.findViewById(R.id.tv_shangpinguanli));
        goods = next(main);
        ((TabLayout) goods.findViewById(R.id.tablayout)).getTabAt(tab).select();
        settle();
        click(goods.findViewById(R.id.tv_menu));
        // Tapping the menu button starts the add screen, which next(goods) returns; settle lets it
        // finish loading before fields are touched.
        ManagerGoodsActivity add = next(goods);
        settle();
        return add;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks the first site of the popup list. */
    private void pickSite(ManagerGoodsActivity add) throws Exception {
        // The popup is recognised by identity, so a popup left from an earlier pick in the same
        // test is not mistaken for the new one.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(add.findViewById(R.id.rl_my_modify_goods_name));
        // The site list comes from the server, so the popup shows up only after a round trip.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // With one verified site seeded, confirming straight away selects it, as the site-name
        // assertions after each pick show.
        click(popup.getContentView().findViewById(R.id.view_my_account_append_card_confirm));
    }

    /** Opens the screen a view starts, lets the test fill it, and hands its result back. */
    private <T extends Activity> void through(Activity from, int view, java.util.function.Consumer<T> use) throws Exception {
        click(from.findViewById(view));
        // T is taken from the caller's type argument; if a different screen was started, the
        // failure only shows once the callback touches it.
        T screen = next(from);
        settle();
        use.accept(screen);
        // Blocks until the child screen finishes, so the callback must end with the tap that
        // closes it.
        waitFor(screen::isFinishing);
        // The child's request intent, result code and data are delivered to the opener as given,
        // so a result from the back button reaches the screen the same way a confirm does.
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
    }

    /** After the add screen closed: goods management turns to the tab it returns to, and that tab comes to show the text. */
    private void back(ManagerGoodsActivity add, String title, String shown) throws Exception {
        // The same explicit delivery as in through, this time of the add screen's result to goods
        // management, which reacts by switching its pager.
        shadowOf(goods).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // The title of the pager's current item is compared, so this holds only if goods
        // management moved to the tab of the type just added, whichever tab open() started on.
        assertEquals(title, ((TabLayout) goods.findViewById(R.id.tablayout))
                .getTabAt(((ViewPager) goods.findViewById(R.id.viewpager)).getCurrentItem()).getText().toString());
        // The tab reloads its list asynchronously; the check passes once any view in that tab's
        // fragment shows the text.
        waitFor(() -> tabTexts(title).contains(shown));
    }

    /** The texts a tab of goods management shows. */
    private String tabTexts(String title) {
        // Fragments are told apart by the TAG argument holding their tab title, so the lookup does
        // not depend on fragment order.
        for (Fragment f : goods.getSupportFragmentManager().getFragments()) {
            if (title.equals(f.getArguments().getString("TAG"))) {
                return texts(f.getView()).toString();
            }
        }
        // No fragment carries that title, so the tab was never created; the title becomes the
        // failure message.
        throw new AssertionError(title);
    }

    /**
     * The toast is read right after the click with no wait, so this fits only refusals that are
     * decided at once without a server call.
     */
    private void submitAndExpect(ManagerGoodsActivity add, String toast) {
        click(add.findViewById(R.id.btn_my_modify_goods_submit));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFriendLinkIsAddedToItsTab() throws Exception {
        ManagerGoodsActivity add = open(3);
        // The same screen serves adding and editing; this title shows it was opened for adding.
        assertEquals("添加商品", text(add, R.id.tv_title));
        pickSite(add);
        assertEquals("码农笔记", text(add, R.id.tv_my_modify_goods_name_));
        type(add, R.id.edt_my_modify_goods_price, "30");
        // No type button is tapped, so the screen's default type is submitted; the stored row
        // shows it is a friend link.
        click(add.findViewById(R.id.btn_my_modify_goods_submit));
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // A price typed as 30 is listed with two decimals per month, as ¥30.00/月.
        back(add, "友链买卖", "¥30.00/月");
        // Seeding added no goods, so the last row of the goods table is the one just created.
        JSONObject g = server.state.table("goods").get(server.state.table("goods").size() - 1);
        assertEquals(me.id, g.getInt("uid"));
        // cid 46 is the cid2 of the site from Seeds.site; the price is stored as text with two
        // decimals, and a new good starts on sale.
        assertEquals("[友情链接, 码农笔记, www.coder.example, 46, 30.00, 上架]", List.of(g.getString("type"),
                g.getString("name"), g.getString("url"), g.getString("cid"), g.getString("price"),
                g.getString("sellstatus")).toString());
    }

    @Test
    public void aPictureAdIsSentOnceAfterItsUpload() throws Exception {
        // A phone with its storage card in, where the app keeps the picture it uploads.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Initialised after the storage state is set, so it sees the card as mounted when it works
        // out its cache path.
        SDCardCheck.getInstances().init(RuntimeEnvironment.getApplication());
        ManagerGoodsActivity add = open(0);
        click(add.findViewById(R.id.tv_my_modify_goods_pic));
        pickSite(add);
        // Width 960 goes left and height 90 right; the stored size lists them height first, as
        // 90*960.
        type(add, R.id.edt_my_modify_goods_size_left, "960");
        type(add, R.id.edt_my_modify_goods_size_right, "90");
        type(add, R.id.edt_my_modify_goods_price, "50");
        // These two taps set the position and display page, which the stored row shows as 矩形广告 and
        // 内页.
        click(add.findViewById(R.id.tv_my_modify_goods_juxing));
        click(add.findViewById(R.id.tv_my_modify_goods_position_center));
        this.<PositionDetailActivity>through(add, R.id.rl_my_modify_goods_detail, detail -> {
            ((EditText) detail.findViewById(R.id.edt_position_detail)).setText("正文右侧");
            // The counter shows characters typed out of 140: the four characters of 正文右侧 give
            // 4/140.
            assertEquals("4/140", ((TextView) detail.findViewById(R.id.tv_position_detail)).getText().toString());
            click(detail.findViewById(R.id.btn_position_detail));
        });
        // The detail text comes back through the delivered result into the add screen's detail
        // field.
        assertEquals("正文右侧", text(add, R.id.image_my_modify_goods_detail));
        // The picked picture is saved under this fixed name in the cache folder; deleting it first
        // means the length check below can only pass after a fresh write.
        File cached = new File(SDCardCheck.getInstances().getCacheImagePath(), "head_file.jpg");
        cached.delete();
        click(add.findViewById(R.id.rl_my_modify_goods_adv_));
        // Answers the gallery request opened by the tap above with a 960 by 90 picture, matching
        // the size entered.
        pickPicture(add, 960, 90);
        submitAndExpect(add, "请添加图片！");                      // the picture is not saved yet: nothing is sent
        // The picture counts as ready only once the saved file has content; until then submitting
        // is refused.
        waitFor(() -> cached.length() > 0);
        settle();

        // Baseline count taken after the refusal toast, so any extra toast from the submit below
        // shows up in the difference.
        int toasts = ShadowToast.shownToastCount();
        click(add.findViewById(R.id.btn_my_modify_goods_submit));
        waitFor(add::isFinishing);
        settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());      // one request only, sent after the upload
        // Every progress dialog opened for the upload or the submit must have been dismissed by
        // the time the screen finishes.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof ProgressDialog && d.isShowing());
        }
        // Exactly one goods row for the user shows that the refused submit stored nothing and the
        // good was not added twice.
        assertEquals(1, server.state.table("goods").stream().filter(g -> g.optInt("uid") == me.id).count());
        JSONObject g = server.state.table("goods").get(server.state.table("goods").size() - 1);
        assertEquals("[图片广告, 矩形广告, 内页, 正文右侧, 90*960, 包月付费]", List.of(g.getString("type"),
                g.getString("position"), g.getString("dispage"), g.getString("details"), g.getString("size"),
                g.getString("paytype")).toString());
        // The stored image name must be a key of the server's uploaded images, tying the good to
        // the picture actually sent.
        assertTrue(server.state.images.containsKey(g.getString("image")));
        back(add, "图片广告", "¥50.00/月");
    }

    @Test
    public void aFreeExchangeOfferTakesAKeywordCategoriesAndLimits() throws Exception {
        ManagerGoodsActivity add = open(0);
        click(add.findViewById(R.id.tv_my_modify_goods_free));
        pickSite(add);
        // After a site is picked, the keyword field is filled in with the site name.
        assertEquals("码农笔记", text(add, R.id.image_my_modify_goods_key));
        // Leaving the keyword screen by its back button returns no keyword, so the field keeps the
        // site name.
        this.<KeyWordActivity>through(add, R.id.rl_my_modify_goods_key, keyword -> click(keyword.findViewById(R.id.FL_back)));
        assertEquals("码农笔记", text(add, R.id.image_my_modify_goods_key));
        this.<KeyWordActivity>through(add, R.id.rl_my_modify_goods_key, keyword -> {
            ((EditText) keyword.findViewById(R.id.edt_keyword)).setText(" 程序员 ");
            click(keyword.findViewById(R.id.btn_keyword));
        });
        // The surrounding spaces typed in the keyword screen are trimmed off by the time the
        // keyword shows.
        assertEquals("程序员", text(add, R.id.image_my_modify_goods_key));
        this.<HangYeFenLeiActivity>through(add, R.id.rl_my_modify_goods_receive, industry -> {
            RecyclerView grid = industry.findViewById(R.id.recyclerView);
            // waitFor throws a checked exception, which a Consumer cannot, so the failure is
            // rethrown as an AssertionError.
            try {
                waitFor(() -> grid.getChildCount() > 0);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            click(withText(grid, "IT技术"));
            click(withText(grid, "教育培训"));
            click(industry.findViewById(R.id.btn_sure));
        });
        // Either category may fill the first slot, since the order of the two picks is not fixed.
        assertTrue(text(add, R.id.tv_my_modify_goods_item1).matches("IT技术|教育培训"));
        type(add, R.id.edt_my_modify_goods_weight, "2");
        click(add.findViewById(R.id.btn_my_modify_goods_submit));
        waitFor(add::isFinishing);
        back(add, "免费换链", "程序员");
        // rowsOf filters a table by user; the first free offer of the user is the one just added.
        JSONObject f = server.state.rowsOf("freegoods", me).get(0);
        // A new offer starts with included 0, unlike seeded offers, which carry 500.
        assertEquals("[程序员, 2, 0, 上架]", List.of(f.getString("free_keyword"), f.getString("weight"),
                f.getString("included"), f.getString("sellstatus")).toString());
        // Sorted before comparing because the category order is not fixed; as in Seeds.offer, 46
        // goes with IT技术 and 16 with 教育培训.
        assertEquals(List.of("16", "46"), List.of(f.getString("cids").split(",")).stream().sorted().toList());
    }

    @Test
    public void eachEmptyFieldIsRefusedAndOnlyVerifiedSitesAreOffered() throws Exception {
        ManagerGoodsActivity add = open(0);
        // Setting validate to "2" leaves the user with no verified site, so tapping the site row
        // only shows a toast; it is set back to "1" right after.
        server.state.rowsOf("websites", me).get(0).put("validate", "2");
        click(add.findViewById(R.id.rl_my_modify_goods_name));
        waitFor(() -> "您暂无已认证链接".equals(ShadowToast.getTextOfLatestToast()));
        server.state.rowsOf("websites", me).get(0).put("validate", "1");

        // Refusals follow the form's order: the site name is checked before the price.
        submitAndExpect(add, "网站名称不能为空！");
        pickSite(add);
        submitAndExpect(add, "价格不能为空！");

        // Each switch of type clears the picked site, as the 网站名称不能为空！ refusals after every switch
        // show.
        click(add.findViewById(R.id.tv_my_modify_goods_pic));
        click(add.findViewById(R.id.tv_my_modify_goods_duilian));
        click(add.findViewById(R.id.tv_my_modify_goods_text));
        assertEquals(R.drawable.border_text_gray_solid,               // a new type starts on the banner position
                shadowOf(add.findViewById(R.id.tv_my_modify_goods_duilian).getBackground()).getCreatedFromResId());
        click(add.findViewById(R.id.tv_my_modify_goods_pic));
        submitAndExpect(add, "网站名称不能为空！");
        pickSite(add);
        type(add, R.id.edt_my_modify_goods_size_left, "960");
        // Filling only one side of the size still counts as no size.
        submitAndExpect(add, "广告尺寸不能为空！");
        type(add, R.id.edt_my_modify_goods_size_right, "90");
        submitAndExpect(add, "价格不能为空！");
        type(add, R.id.edt_my_modify_goods_price, "50");
        // With every text field filled, the missing picture is the last refusal for picture ads.
        submitAndExpect(add, "请添加图片！");

        click(add.findViewById(R.id.tv_my_modify_goods_text));
        submitAndExpect(add, "网站名称不能为空！");
        pickSite(add);
        type(add, R.id.edt_my_modify_goods_show_left, "3");
        // Text ads also need both show-type numbers, and one filled side is still refused.
        submitAndExpect(add, "展示类型不能为空！");
        type(add, R.id.edt_my_modify_goods_show_right, "4");
        submitAndExpect(add, "广告尺寸不能为空！");
        type(add, R.id.edt_my_modify_goods_size_left, "200");
        type(add, R.id.edt_my_modify_goods_size_right, "30");
        submitAndExpect(add, "价格不能为空！");
        type(add, R.id.edt_my_modify_goods_price, "8");
        submitAndExpect(add, "请添加图片！");

        click(add.findViewById(R.id.tv_my_modify_goods_free));
        submitAndExpect(add, "网站名称不能为空！");
        // After all these refusals, neither the goods table nor the freegoods table holds a row
        // for the user.
        settle();
        assertTrue(server.state.rowsOf("goods", me).isEmpty());
        assertTrue(server.state.rowsOf("freegoods", me).isEmpty());
    }
}
