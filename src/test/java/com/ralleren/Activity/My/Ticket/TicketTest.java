/*
 * Seeds four coupons for one user straight into the server's coupons table, then walks the coupon
 * screens. It checks the usable count on the My tab, the usable list, and the list of expired and
 * used coupons. It then opens a picker as a payment screen would, with a sum of 50, which checks
 * each coupon's minimum before returning it. What each screen shows depends on how the server
 * splits the coupons by end time and by order id.
 */
package com.ralleren.Activity.My.Ticket;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralleren.Activity.MainActivity;
import com.ralleren.AppTest;
import com.ralleren.PreferenceManager;
import com.ralleren.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TicketTest extends AppTest {

    /**
     * end_time is State.now() plus days in seconds, so 30 days gives now + 2592000 and -1 gives
     * now - 86400, a coupon already expired; a non-empty oc_id marks it used. Returns the id the
     * picker later hands back.
     */
    private String coupon(State.User u, String name, String amount, String min, long days, String ocId) throws Exception {
        String id = String.valueOf(server.state.nextId());
        server.state.table("coupons").add(new JSONObject().put("id", id).put("cid", "1").put("uid", u.id).put("name", name)
                .put("amount", amount).put("min_usage_amount", min)
                .put("end_time", String.valueOf(State.now() + days * 86400)).put("oc_id", ocId));
        return id;
    }

    private View row(Activity a, int id, int position) {
        // The row's view at an adapter position; the coupons are indexed from 1 in this list.
        return ((RecyclerView) a.findViewById(id)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void usableAndGoneListsThenPickingChecksTheMinimum() throws Exception {
        State.User u = login("13800000051");
        String small = coupon(u, "新人抵用券", "5.00", "20.00", 30, "");
        coupon(u, "新人满减券", "20.00", "100.00", 60, "");
        coupon(u, "过期券", "10.00", "50.00", -1, "");
        coupon(u, "已用券", "8.00", "30.00", 10, "1234");
        MainActivity main = myTab();
        // Only the two coupons that are neither expired nor used are counted.
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_diyongquan_num)).getText().toString());
        click(main.findViewById(R.id.tv_my_ticket));
        TicketUseManagerActivity usable = next(main);
        waitFor(() -> texts(usable.findViewById(R.id.view_my_ticket_use_XRecyclerView)).contains("新人满减券"));
        List<String> shown = texts(usable.findViewById(R.id.view_my_ticket_use_XRecyclerView));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("新人抵用券", "满20.00元可用", "新人满减券")));
        assertFalse(shown.contains("过期券") || shown.contains("已用券"));

        click(usable.findViewById(R.id.tv_menu));
        TicketUnusedManagerActivity gone = next(usable);
        waitFor(() -> texts(gone.findViewById(R.id.view_my_ticket_unuse_XRecyclerView)).contains("已用券"));
        shown = texts(gone.findViewById(R.id.view_my_ticket_unuse_XRecyclerView));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("过期券", "已用券")));
        assertFalse(shown.contains("新人抵用券"));
        // 过期的在前：过期标记；用过的：已使用标记
        ImageView expired = row(gone, R.id.view_my_ticket_unuse_XRecyclerView, 1).findViewById(R.id.image_my_ticket_used_tag);
        ImageView used = row(gone, R.id.view_my_ticket_unuse_XRecyclerView, 2).findViewById(R.id.image_my_ticket_used_tag);
        assertEquals(R.drawable.item_ticket_used_past, shadowOf(expired.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.item_ticket_used_confirm, shadowOf(used.getBackground()).getCreatedFromResId());

        // 系统返回键离开后，付款页打开的选券页列出的是可用的券
        gone.onBackPressed();
        // Leaving the list by the system back key stores ticket status 1; the picker built next is
        // expected to list usable coupons.
        assertEquals(1, PreferenceManager.getInstance().getTicketStatus());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketUseManagerActivity.class)
                .putExtra("Sum_Price", 50.0).putExtra("ItemIsClick", true);
        TicketUseManagerActivity picker = Robolectric.buildActivity(TicketUseManagerActivity.class, intent).setup().get();
        waitFor(() -> texts(picker.findViewById(R.id.view_my_ticket_use_XRecyclerView)).contains("新人满减券"));
        // Row 2 is 新人满减券, with a minimum of 100.00 above the sum of 50, so it is refused and the
        // picker stays open.
        click(row(picker, R.id.view_my_ticket_use_XRecyclerView, 2));
        assertEquals("金额未满抵用券金额", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        // Row 1 is 新人抵用券, whose minimum of 20.00 fits within 50, so it is picked and the result
        // carries its id as mid and 5.0 as amount.
        click(row(picker, R.id.view_my_ticket_use_XRecyclerView, 1));
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(small, result.getStringExtra("mid"));
        assertEquals(5.0, result.getDoubleExtra("amount", 0), 0);
    }
}
