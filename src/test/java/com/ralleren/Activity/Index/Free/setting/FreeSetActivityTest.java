/*
 * Tests the exchange-request screen opened from a market row. It shows the seller's conditions,
 * lists only the user's sites that meet them in a wheel picker, and submits a request. The server
 * records that request as an exchange row, a message to the seller and a mail. The helpers seed
 * sites with the figures the server looks up, open the screen with the extras a market row sends,
 * and detect through reflection when the site list has arrived.
 */
package com.ralleren.Activity.Index.Free.setting;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralleren.Activity.My.Link.LinkAllActivity;
import com.ralleren.AppTest;
import com.ralleren.R;
import com.ralleren.widget.view.WheelView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FreeSetActivityTest extends AppTest {

    @Test
    public void askingWithAQualifyingSiteReachesTheSeller() throws Exception {
        State.User u = login("13800000001");
        u.qq = "12345678";
        // Of the three sites, only 我的旅行 has weight 3 (≥2), 20000 included (≥10000) and an accepted
        // category, so only it should reach the picker.
        site(u, "我的旅行", "www.my-trip.example", "18", "3", "20000");
        site(u, "小旅行", "www.tiny-trip.example", "18", "1", "20000");     // weight below 2
        site(u, "技术站", "www.tech-site.example", "46", "5", "900000");    // not in 旅游酒店/生活服务
        JSONObject offer = offer("旅游集散网");                              // weight ≥2, included ≥10000
        FreeSetActivity set = open(offer);
        waitFor(() -> ((TextView) set.findViewById(R.id.tv_weight)).getText().toString().equals("≥2"));
        assertEquals("≥10000", ((TextView) set.findViewById(R.id.tv_include)).getText().toString());
        assertEquals(Arrays.asList("旅游酒店", "生活服务"), texts(set.findViewById(R.id.flowLayout)));
        // Waiting for the site list keeps the tap from running before the picker is filled.
        waitFor(() -> sitesAnswered(set));
        click(set.findViewById(R.id.shopping_url));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView wheel = popup.getContentView().findViewById(R.id.view_my_account_append_card_picker);
        // Only the qualifying site is listed, shown as its name and URL.
        assertEquals(Arrays.asList("我的旅行 www.my-trip.example"), texts(wheel));
        // Confirming takes the wheel's current item, here the only site, and puts its name in the
        // title line.
        popup.getContentView().findViewById(R.id.view_my_account_append_card_confirm).performClick();
        assertEquals("网站名称:我的旅行", ((TextView) set.findViewById(R.id.tv_LineTitle)).getText().toString());

        click(set.findViewById(R.id.btn_submit));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("已向对方申请友链交换,您可通过\nQQ:20481001\n联系该资源站长",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The exchange row has status 0 and points at the offer and the chosen URL. The message
        // goes to the offer's owner with type "3" and mentions 免费换链. The mail carries the seller's
        // QQ shown in the dialog.
        JSONObject asked = server.state.table("exchanges").get(0);
        assertEquals(offer.getString("id"), asked.getString("gid_sell"));
        assertEquals("www.my-trip.example", asked.getString("url_buy"));
        assertEquals(0, asked.getInt("status"));
        JSONObject note = server.state.table("messages").get(0);
        assertEquals(offer.getInt("uid"), note.getInt("uid"));
        assertEquals("3", note.getString("type"));
        assertTrue(note.getString("info").contains("免费换链"));
        assertEquals("20481001", server.state.table("mails").get(0).getString("qq"));
        click(dialog.getButton(Dialog.BUTTON_POSITIVE));
        assertEquals(LinkAllActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void conditionsDecideWhatCanBeAsked() throws Exception {
        State.User u = login("13800000001");
        u.qq = "12345678";
        // Weight 1 fails the offer's ≥2 limit.
        site(u, "小旅行", "www.tiny-trip.example", "18", "1", "20000");
        // every site below the seller's conditions: nothing to pick
        FreeSetActivity set = open(offer("旅游集散网"));
        waitFor(() -> ((TextView) set.findViewById(R.id.tv_weight)).getText().toString().equals("≥2") && sitesAnswered(set));
        click(set.findViewById(R.id.shopping_url));
        assertEquals("您暂无符合该要求的资源", ShadowToast.getTextOfLatestToast());
        click(set.findViewById(R.id.btn_submit));
        assertEquals("请选择网站信息", ShadowToast.getTextOfLatestToast());

        // a seller without conditions: "不限" everywhere, and asking without a site
        FreeSetActivity free = open(offer("健康日报"));
        waitFor(() -> ((TextView) free.findViewById(R.id.tv_weight)).getText().toString().equals("不限"));
        assertEquals("不限", ((TextView) free.findViewById(R.id.tv_include)).getText().toString());
        assertEquals(Arrays.asList("不限"), texts(free.findViewById(R.id.flowLayout)));
        // Lets pending loads finish so the submit runs with the screen's data in place.
        settle();
        click(free.findViewById(R.id.btn_submit));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // No site was chosen, so the recorded request carries an empty wid_buy.
        assertEquals("", server.state.table("exchanges").get(0).getString("wid_buy"));

        // the same offer again while the first request waits
        click(free.findViewById(R.id.btn_submit));
        waitFor(() -> "您已申请过该资源，请等待对方处理".equals(ShadowToast.getTextOfLatestToast()));
        // The repeated request is refused and nothing new is stored.
        assertEquals(1, server.state.table("exchanges").size());
    }

    @Test
    public void anOfferNotReadOrNotAskedStillAnswersTaps() throws Exception {
        site(login("13800000001"), "我的旅行", "www.my-trip.example", "18", "3", "20000");
        FreeSetActivity free = open(offer("健康日报"));
        waitFor(() -> ((TextView) free.findViewById(R.id.tv_weight)).getText().toString().equals("不限") && sitesAnswered(free));
        // the server has no row of the offer's conditions: the user's sites are read all the same
        server.add("app2898/freechange/getOnechange", r -> State.ok(State.list(0, new JSONArray())));
        // The conditions call now answers with an empty list, so this screen gets no conditions
        // row, yet its site list must still arrive.
        FreeSetActivity none = open(offer("旅游集散网"));
        waitFor(() -> sitesAnswered(none));

        server.stop();                                           // the request to ask is lost
        // Submitting while the server is down shows 网络异常 instead of a dialog.
        click(free.findViewById(R.id.btn_submit));
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        FreeSetActivity lost = open(offer("旅游集散网"));         // the offer's conditions never come
        settle();
        click(lost.findViewById(R.id.shopping_url));
        // With neither conditions nor sites loaded, the picker and the submit refuse just as when
        // no site qualifies.
        assertEquals("您暂无符合该要求的资源", ShadowToast.getTextOfLatestToast());
        click(lost.findViewById(R.id.btn_submit));
        assertEquals("请选择网站信息", ShadowToast.getTextOfLatestToast());
    }

    /** Whether the user's sites (getAll) are answered: they fill the site picker, which then has rows (blank ones at least). */
    private static boolean sitesAnswered(FreeSetActivity set) {
        // Reads the private mPopupWindow field by name, so renaming that field breaks this helper.
        PopupWindow popup = ReflectionHelpers.getField(set, "mPopupWindow");
        ViewGroup picker = popup == null ? null : popup.getContentView().findViewById(R.id.view_my_account_append_card_picker);
        // Child 0 of the WheelView is its inner LinearLayout. Any child there, even just the two
        // blank rows, means setItems has run.
        return picker != null && ((ViewGroup) picker.getChildAt(0)).getChildCount() > 0;
    }

    /** FreeSetActivity as the market's row starts it. */
    private static FreeSetActivity open(JSONObject offer) throws Exception {
        // Passes the offer's wid and id as wid_sell and gid_sell.
        Intent intent = new Intent().putExtra("wid_sell", offer.getString("wid")).putExtra("gid_sell", offer.getString("id"));
        return Robolectric.buildActivity(FreeSetActivity.class, intent).setup().get();
    }

    private JSONObject offer(String name) throws Exception {
        // Returns the seeded offer with exactly this name, or fails the test.
        for (JSONObject g : server.state.table("freegoods")) {
            if (g.getString("name").equals(name)) {
                return g;
            }
        }
        throw new AssertionError(name);
    }

    /** A verified site of the user (issue 8's websites row) and the figures the server finds for it. */
    private void site(State.User u, String name, String url, String cid2, String weight, String included) throws Exception {
        // Adds a website row with a fresh id, validate "1" and isdel "0". Its weight and included
        // count are stored under its URL in siteFigures.
        server.state.table("websites").add(new JSONObject().put("id", String.valueOf(server.state.nextId()))
                .put("uid", u.id).put("name", name).put("url", url).put("cid2", cid2).put("validate", "1").put("isdel", "0"));
        server.state.data.getJSONObject("siteFigures").put(url, new JSONObject().put("bdweight", weight).put("bdincluded", included));
    }
}
