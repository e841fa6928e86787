/*
 * Covers the free link-exchange screens. Friend-link exchange is split over two ViewPager pages:
 * requests the user sent, which can be cancelled, and requests sent to the user, which can be
 * approved or refused. Traffic exchange lists sites that joined the union and sites that can join.
 * A refused refresh stops and can be pulled again. Rows are seeded into the websites, freegoods
 * and exchanges tables, and the results are checked in those tables and the list texts.
 */
package com.ralleren.Activity.My.Link;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralleren.Activity.MainActivity;
import com.ralleren.AppTest;
import com.ralleren.Fragment.Order.Orders;
import com.ralleren.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LinkTest extends AppTest {

    /**
     * Adds a websites row for the user with isdel "0"; validate and union are passed in as strings
     * and stored as given.
     */
    private JSONObject site(State.User u, String name, String url, String validate, String union) throws Exception {
        JSONObject w = new JSONObject().put("id", String.valueOf(server.state.nextId())).put("uid", u.id).put("name", name)
                .put("url", url).put("validate", validate).put("isdel", "0").put("union", union);
        server.state.table("websites").add(w);
        return w;
    }

    /**
     * Builds an exchange request in which the offer is the selling side, with fixed QQ numbers and
     * status 0; the tests below see 1 after approval and 2 after refusal.
     */
    private JSONObject exchange(JSONObject offer, int seller, int buyer, String gnameBuy, String urlBuy) throws Exception {
        JSONObject e = new JSONObject().put("id", String.valueOf(server.state.nextId())).put("gid_sell", offer.getString("id"))
                .put("uid_sell", seller).put("gname_sell", offer.getString("name")).put("url_sell", offer.getString("url"))
                .put("uid_buy", buyer).put("gname_buy", gnameBuy).put("url_buy", urlBuy).put("wid_buy", "")
                .put("qq_buy", "10001").put("qq_sell", "20002").put("status", 0);
        server.state.table("exchanges").add(e);
        return e;
    }

    /** 打开 My 页的“免费换链”，看两个数，再进其中一项 */
    private LinkAllActivity open(int entry, String friends, String flows) throws Exception {
        MainActivity main = myTab();
        click(main.findViewById(R.id.tv_my_type_change));
        LinkManagerActivity manager = next(main);
        waitFor(() -> friends.equals(((TextView) manager.findViewById(R.id.tv_my_link_friend)).getText().toString())
                && flows.equals(((TextView) manager.findViewById(R.id.tv_my_link_flow)).getText().toString()));
        click(manager.findViewById(entry));
        LinkAllActivity all = next(manager);
        settle();
        return all;
    }

    /** 第 page 页上写着 text 的那一行 */
    private View row(LinkAllActivity all, int page, String text) {
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
        // so this finds the fragment of a page.
        ViewPager pager = all.findViewById(R.id.viewpager);
        RecyclerView list = all.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + page).getView()
                .findViewById(R.id.view_my_link_XRecyclerView);
        // Only rows that are laid out as children are searched; null means no such row is on
        // screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void friendRequestsAreApprovedRefusedAndCancelledOnTheirOwnPages() throws Exception {
        State.User me = login("13800000071");
        State.User asker = login("13800000072");
        // Logging in the first number again makes it the acting user, while asker stays as a
        // second user who can be told of the approval.
        login("13800000071");
        JSONObject blog = site(me, "我的博客", "www.myblog.example", "1", "");
        JSONObject mine = new JSONObject().put("id", String.valueOf(server.state.nextId())).put("uid", me.id)
                .put("wid", blog.getString("id")).put("name", "我的博客").put("url", "www.myblog.example").put("count", "0");
        server.state.table("freegoods").add(mine);
        JSONObject theirs = server.state.table("freegoods").get(0);
        // A request from me to the owner of freegoods row 0, which appears on page 0 as my own
        // request.
        JSONObject asked = exchange(theirs, theirs.getInt("uid"), me.id, "我的博客", "www.myblog.example");
        JSONObject toApprove = exchange(mine, me.id, asker.id, "小站", "www.small.example");
        // The requester id me.id + 1000 offers no site, with an empty name and url, and its row
        // says the other side chose no site.
        JSONObject toRefuse = exchange(mine, me.id, me.id + 1000, "", "");

        LinkAllActivity all = open(R.id.rl_my_link_friend, "3", "1");
        assertEquals("友链交换", ((TextView) all.findViewById(R.id.tv_title)).getText().toString());
        waitFor(() -> row(all, 0, theirs.getString("name")) != null);
        View mineAsked = row(all, 0, theirs.getString("name"));
        // My sent request shows the seller's QQ and a cancel button.
        assertTrue(texts(mineAsked).toString(), texts(mineAsked).contains("QQ : 20002") && texts(mineAsked).contains("取消"));

        // 滑到“被申请的换链”：这一页列出别人向我的申请
        ((ViewPager) all.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitFor(() -> row(all, 1, "小站") != null);
        // Page 1 lists only requests made to me, never my own.
        assertNull(row(all, 1, theirs.getString("name")));
        assertTrue(row(all, 1, "对方未选择网站跟您交换") != null);
        // Approving sets the request's status to 1 and raises my offer's count from "0" to "1". It
        // also writes a message to the asker.
        click(row(all, 1, "小站").findViewById(R.id.tv_my_link_check1));
        waitFor(() -> "通过成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, toApprove.getInt("status"));
        assertEquals("1", mine.getString("count"));
        List<JSONObject> told = server.state.rowsOf("messages", asker);
        assertTrue(told.get(0).getString("info").contains("免费换链"));
        click(row(all, 1, "对方未选择网站跟您交换").findViewById(R.id.tv_my_link_check2));
        waitFor(() -> "拒绝成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, toRefuse.getInt("status"));
        // A request that was already approved is not handled twice; the server answers that it was
        // handled.
        click(row(all, 1, "小站").findViewById(R.id.tv_my_link_check1));
        waitFor(() -> "该申请已处理".equals(ShadowToast.getTextOfLatestToast()));

        ((ViewPager) all.findViewById(R.id.viewpager)).setCurrentItem(0);
        settle();
        // Cancelling deletes the exchange row itself rather than changing its status.
        click(row(all, 0, theirs.getString("name")).findViewById(R.id.tv_my_link_check2));
        waitFor(() -> "取消成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.state.table("exchanges").contains(asked));
    }

    @Test
    public void sitesJoinTheTrafficUnion() throws Exception {
        State.User me = login("13800000073");
        // Three sites: one verified and in the union ("2"), one verified but not joined, and one
        // with validate "2", which cannot join.
        site(me, "已加入的站", "www.in.example", "1", "2");
        JSONObject out = site(me, "未加入的站", "www.out.example", "1", "");
        site(me, "未认证的站", "www.unverified.example", "2", "");

        LinkAllActivity all = open(R.id.rl_my_link_flow, "0", "3");
        assertEquals("流量交换", ((TextView) all.findViewById(R.id.tv_title)).getText().toString());
        waitFor(() -> row(all, 0, "已加入的站") != null);
        assertTrue(texts(row(all, 0, "已加入的站")).contains("导入 0"));
        // Page 0 lists only sites in the union; page 1 lists the rest.
        assertNull(row(all, 0, "未加入的站"));

        ((ViewPager) all.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitFor(() -> row(all, 1, "未认证的站") != null);
        assertNull(row(all, 1, "已加入的站"));
        click(row(all, 1, "未认证的站").findViewById(R.id.tv_my_link_check2));
        waitFor(() -> "网站未通过认证或已禁用".equals(ShadowToast.getTextOfLatestToast()));
        click(row(all, 1, "未加入的站").findViewById(R.id.tv_my_link_check2));
        waitFor(() -> "加入成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Joining sets the site's union to "2", the value the joined site was seeded with.
        assertEquals("2", out.getString("union"));
    }

    @Test
    public void aRefusedRefreshStopsAndIsPulledAgain() throws Exception {
        State.User me = login("13800000074");
        site(me, "已加入的站", "www.in.example", "1", "2");
        LinkAllActivity all = open(R.id.rl_my_link_flow, "0", "1");
        waitFor(() -> row(all, 0, "已加入的站") != null);
        // The list is taken as the parent of the row, so Orders.pull acts on the page's own
        // RecyclerView.
        RecyclerView list = (RecyclerView) row(all, 0, "已加入的站").getParent();
        String token = me.value;
        me.value = "";                                   // the server refuses the login now
        Orders.pull(list);
        assertTrue(texts(list).contains("正在刷新..."));
        // Even when the server refuses the login, the refreshing text is cleared, so the list can
        // be pulled again.
        waitFor(() -> !texts(list).contains("正在刷新..."));
        me.value = token;
        Orders.pull(list);
        waitFor(() -> row(all, 0, "已加入的站") != null);
    }
}
