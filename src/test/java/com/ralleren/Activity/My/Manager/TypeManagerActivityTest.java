/*
 * Tests the resource manager screen in its link, advertisement and website kinds, each opened from
 * an entry on the My tab. Items are added, edited and deleted through ModifyGoodsActivity. The
 * child's result is handed back to the list, which then reloads. Category picks for websites go
 * through ResourceLevelActivity in the same way. Each change is checked both in the list text and
 * in the server tables.
 */
package com.ralleren.Activity.My.Manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralleren.Activity.MainActivity;
import com.ralleren.Activity.My.ModifyGoodsActivity;
import com.ralleren.Activity.My.ResourceLevelActivity;
import com.ralleren.Activity.My.Seeds;
import com.ralleren.AppTest;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.tools.SDCardCheck;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.List;

import server.State;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TypeManagerActivityTest extends AppTest {

    /** Taps an entry of the My tab of the main screen and opens the resource screen it starts. */
    private TypeManagerActivity fromMyTab(int entry) throws Exception {
        MainActivity main = myTab();
        click(main.findViewById(entry));
        TypeManagerActivity list = next(main);
        waitFor(() -> rows(list).contains("没有更多了"));              // its first answer: nothing yet
        return list;
    }

    /** Taps a view of the screen and opens the ModifyGoodsActivity it starts. */
    private ModifyGoodsActivity modify(Activity from, int view) throws Exception {
        click(from.findViewById(view));
        ModifyGoodsActivity m = next(from);
        settle();
        return m;
    }

    /** Hands the finished child's result back to the screen that started it. */
    private void back(Activity parent, Activity child) throws Exception {
        waitFor(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The texts of the resource screen's list. */
    private static List<String> rows(TypeManagerActivity list) {
        return texts(list.findViewById(R.id.view_manager_XRecyclerView));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void linksAreAddedEditedAndDropped() throws Exception {
        login("13800000001");
        TypeManagerActivity list = fromMyTab(R.id.tv_my_type_link);
        assertEquals("链接管理", text(list, R.id.tv_title));

        ModifyGoodsActivity add = modify(list, R.id.tv_menu);
        type(add, R.id.edt_my_modify_name, "我的博客");
        type(add, R.id.edt_my_modify_account, "http://www.blog.example");
        click(add.findViewById(R.id.Btn_Submit));
        back(list, add);
        waitFor(() -> rows(list).contains("我的博客"));               // the list reloaded
        List<JSONObject> links = server.state.table("links");
        assertEquals("www.blog.example", links.get(0).getString("url"));
        assertEquals("[我的博客, www.blog.example, 没有更多了]", rows(list).toString());

        // The edit button opens the form filled from the row, and saving renames the same row
        // rather than adding one.
        ModifyGoodsActivity edit = modify(list, R.id.tv_type_manager_re);
        assertEquals("我的博客", text(edit, R.id.edt_my_modify_name));
        type(edit, R.id.edt_my_modify_name, "博客");
        click(edit.findViewById(R.id.Btn_Submit));
        back(list, edit);
        waitFor(() -> rows(list).contains("博客"));
        assertEquals("博客", links.get(0).getString("title"));

        ModifyGoodsActivity drop = modify(list, R.id.tv_type_manager_re);
        // On an existing item the menu reads "删除", and tapping it deletes the row, leaving the
        // table empty.
        assertEquals("删除", text(drop, R.id.tv_menu));
        click(drop.findViewById(R.id.tv_menu));
        back(list, drop);
        waitFor(() -> !rows(list).contains("博客"));
        assertTrue(links.isEmpty());
    }

    @Test
    public void adsCarryTheirUploadedPictureAndArePickedBySize() throws Exception {
        // A phone with its storage card in, where the app keeps the picture it uploads.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SDCardCheck.getInstances().init(RuntimeEnvironment.getApplication());
        login("13800000001");
        TypeManagerActivity list = fromMyTab(R.id.tv_my_type_advertisement);
        assertEquals("广告管理", text(list, R.id.tv_title));
        ModifyGoodsActivity add = modify(list, R.id.tv_menu);
        type(add, R.id.edt_my_modify_name, "春季大促");
        type(add, R.id.edt_my_modify_account, "shop.example/spring");
        click(add.findViewById(R.id.Btn_Submit));
        // An ad without a picture is refused before anything is sent.
        assertEquals("请添加广告图片！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        click(add.findViewById(R.id.image_my_modify_adv));
        Seeds.pickPicture(add, 300, 100);
        // Toasts are counted so the assert below checks that the early submit gives exactly one
        // new toast.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        click(add.findViewById(R.id.Btn_Submit));                     // the picture is not saved yet: nothing is sent
        assertEquals(toasts + 1, org.robolectric.shadows.ShadowToast.shownToastCount());
        // The label shows the width once the picture is saved; only then does submitting send the
        // ad.
        waitFor(() -> text(add, R.id.tv_my_modify_adv).contains("宽(300)"));
        click(add.findViewById(R.id.Btn_Submit));
        back(list, add);
        waitFor(() -> rows(list).contains("春季大促"));
        JSONObject ad = server.state.table("links").get(0);
        assertEquals("2", ad.getString("type"));
        // A picture 300 wide and 100 high is stored with type "2" and size "100*300", height
        // first, and its upload is kept under the row's image key.
        assertEquals("100*300", ad.getString("size"));
        assertNotNull(server.state.images.get(ad.getString("image")));

        // 市场下单时选广告：只列出与广告位同尺寸的，点一行带回它
        server.state.table("links").add(new JSONObject(ad.toString()).put("id", "9").put("title", "小图")
                .put("size", "50*50").put("height", "50").put("width", "50"));
        // The picker's intent carries no kind, so the advertisement kind is set in
        // PreferenceManager before the picker starts.
        PreferenceManager.getInstance().setTypeManager(TypeManagerActivity.TYPE_ADVERTISEMENT);
        Intent pick = new Intent().putExtra("ItemIsClick", true).putExtra("height", "100").putExtra("width", "300")
                .putExtra("position", 2);
        TypeManagerActivity picker = Robolectric.buildActivity(TypeManagerActivity.class,
                pick.setClass(list, TypeManagerActivity.class)).setup().get();
        waitFor(() -> rows(picker).contains("春季大促"));
        assertFalse(rows(picker).contains("小图"));
        // Picking a row returns RESULT_OK with the ad's id and gives back the "position" extra 2
        // as mIndex.
        click(((RecyclerView) picker.findViewById(R.id.view_manager_XRecyclerView)).findViewHolderForAdapterPosition(1).itemView);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(ad.getString("id"), shadowOf(picker).getResultIntent().getStringExtra("id"));
        assertEquals(2, shadowOf(picker).getResultIntent().getIntExtra("mIndex", 0));

        // 修改广告而不选新图片：保留原图片，不再上传缓存的图片（这里已不在）
        new java.io.File(SDCardCheck.getInstances().getCacheImagePath(), "head_file.jpg").delete();
        ModifyGoodsActivity edit = modify(list, R.id.tv_type_manager_re);
        type(edit, R.id.edt_my_modify_name, "夏季大促");
        click(edit.findViewById(R.id.Btn_Submit));
        back(list, edit);
        assertEquals("夏季大促", ad.getString("title"));
        assertNotNull(server.state.images.get(ad.getString("image")));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h3000dp")
    public void aLoadMoreThatFailedIsLoadedAgain() throws Exception {
        State.User me = login("13800000001");
        // Eleven links: the first page shows "链接2" but not "链接1", which comes only with the next
        // page.
        for (int i = 1; i <= 11; i++) {
            server.state.table("links").add(new JSONObject().put("id", String.valueOf(i)).put("uid", me.id)
                    .put("type", "1").put("title", "链接" + i).put("url", "www.link" + i + ".example"));
        }
        MainActivity main = myTab();
        click(main.findViewById(R.id.tv_my_type_link));
        TypeManagerActivity list = next(main);
        waitFor(() -> rows(list).contains("链接2"));
        loadMoreAfterADrop(list.findViewById(R.id.view_manager_XRecyclerView),
                () -> !rows(list).contains("正在加载..."), () -> rows(list).contains("链接1"));
    }

    /** Picks a category on ResourceLevelActivity, started by the given view of the resource screen. */
    private void pickLevel(ModifyGoodsActivity m, int view, String name) throws Exception {
        click(m.findViewById(view));
        ResourceLevelActivity level = next(m);
        ListView lv = level.findViewById(R.id.lv_my_modify_resource_level);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (lv.getAdapter().getItem(i).equals(name)) {
                lv.performItemClick(null, i, i);
            }
        }
        back(m, level);
    }

    @Test
    public void websitesGetTwoCategoryLevelsAndAreVerified() throws Exception {
        State.User me = login("13800000001");
        TypeManagerActivity list = fromMyTab(R.id.tv_my_type_resource);
        assertEquals("资源管理", text(list, R.id.tv_title));
        ModifyGoodsActivity add = modify(list, R.id.tv_menu);
        type(add, R.id.edt_my_modify_name, "旅行笔记");
        type(add, R.id.edt_my_modify_account, "www.trip.example");
        click(add.findViewById(R.id.rl_my_modify_price));
        // The second level cannot be chosen before the first.
        assertEquals("请先选择一级分类", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        pickLevel(add, R.id.rl_my_modify_size, "生活娱乐");
        pickLevel(add, R.id.rl_my_modify_price, "旅游酒店");
        // The refuse choice is stored as sensitive_advertising "2"; the confirm choice used in the
        // edit below stores "1".
        click(add.findViewById(R.id.tv_my_modify_refuse));
        type(add, R.id.edt_my_modify_tag, "旅游");
        click(add.findViewById(R.id.Btn_Submit));
        back(list, add);
        waitFor(() -> rows(list).contains("旅游酒店   www.trip.example"));
        JSONObject site = server.state.table("websites").get(0);
        assertEquals("www.trip.example", site.getString("url"));
        // Choosing "生活娱乐" and then "旅游酒店" is stored as cid1 "2" and cid2 "18", with the
        // second-level name as catename. The new site is verified at once, with validate "1" and
        // isdel "0", and the user gets a message that it passed.
        assertArrayEquals(new String[]{"2", "18", "旅游酒店", "2", "1", "0"}, new String[]{site.getString("cid1"),
                site.getString("cid2"), site.getString("catename"), site.getString("sensitive_advertising"),
                site.getString("validate"), site.getString("isdel")});
        assertTrue(server.state.rowsOf("messages", me).get(0).getString("info").contains("已通过"));
        assertTrue(rows(list).toString(), rows(list).contains("已认证") && rows(list).contains("启用"));

        ModifyGoodsActivity edit = modify(list, R.id.tv_type_manager_re_);
        // The url is shown as fixed text in the edit form, and saving leaves it unchanged.
        assertEquals("www.trip.example", text(edit, R.id.tv_my_modify_account_));
        waitFor(() -> text(edit, R.id.tv_my_modify_price_).equals("旅游酒店"));
        assertEquals("生活娱乐", text(edit, R.id.tv_my_modify_size_));
        type(edit, R.id.edt_my_modify_name, "旅行手记");
        click(edit.findViewById(R.id.tv_my_modify_confirm));
        click(edit.findViewById(R.id.Btn_Submit));
        back(list, edit);
        assertEquals("旅行手记", site.getString("name"));
        assertEquals("1", site.getString("sensitive_advertising"));
        assertEquals("www.trip.example", site.getString("url"));
    }

    @Test
    public void aDomainVerifiedByAnotherUserStaysUnverified() throws Exception {
        // Another user has already verified the same domain.
        server.state.table("websites").add(new JSONObject().put("id", "1").put("uid", 1).put("url", "www.trip.example")
                .put("validate", "1"));
        State.User me = login("13800000001");
        TypeManagerActivity list = fromMyTab(R.id.tv_my_type_resource);
        ModifyGoodsActivity add = modify(list, R.id.tv_menu);
        type(add, R.id.edt_my_modify_name, "旅行笔记");
        type(add, R.id.edt_my_modify_account, "www.trip.example");
        pickLevel(add, R.id.rl_my_modify_size, "生活娱乐");
        pickLevel(add, R.id.rl_my_modify_price, "旅游酒店");
        click(add.findViewById(R.id.Btn_Submit));
        back(list, add);
        waitFor(() -> rows(list).contains("未认证"));
        // The same url added by this user is stored with validate "2", listed as "未认证", and the
        // user gets a message that it did not pass.
        assertEquals("2", server.state.rowsOf("websites", me).get(0).getString("validate"));
        assertTrue(server.state.rowsOf("messages", me).get(0).getString("info").contains("未通过"));
    }
}
