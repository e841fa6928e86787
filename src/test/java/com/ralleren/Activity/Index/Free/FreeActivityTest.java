/*
 * Drives FreeActivity under Robolectric against the test server. It covers the first load, sorting
 * by weight, filtering by category and through SelectActivity, paging on scroll, a failed first
 * load, and the login and QQ checks before an exchange request. The helpers find rows by the name
 * in tv_name or by any text in the row, and find a view by its exact text.
 */
package com.ralleren.Activity.Index.Free;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralleren.Activity.Index.Free.setting.FreeSetActivity;
import com.ralleren.Activity.Index.select.SelectActivity;
import com.ralleren.Activity.MainActivity;
import com.ralleren.Activity.More.account.BindQQActivity;
import com.ralleren.AppTest;
import com.ralleren.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FreeActivityTest extends AppTest {

    /**
     * The tall screen keeps all ten rows laid out, since names() only sees rows that exist as
     * child views.
     */
    @Test
    @Config(qualifiers = "h3000dp")
    public void marketSortsFiltersAndARowOpensTheRequest() throws Exception {
        State.User u = login("13800000001");
        // The QQ is set on the server's user record before the My tab reads it, so the later
        // request skips the bind-QQ dialog.
        u.qq = "12345678";
        MainActivity main = myTab();                             // the My tab stores the bound QQ
        click(main.findViewById(R.id.LL_index));
        click(main.findViewById(R.id.ll_freelink));
        // Building from the intent the index screen started gives the activity the same extras as
        // in the app.
        FreeActivity free = Robolectric.buildActivity(FreeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> names(free).size() == 10);                // 12 offers, pages of 10

        free.findViewById(R.id.RL_Weight).performClick();       // first tap: heaviest first
        // Checking both the size and the first two names waits until the re-sorted page has
        // replaced the old one.
        waitFor(() -> names(free).size() == 10 && names(free).subList(0, 2).equals(Arrays.asList("城市新闻", "小说俱乐部")));

        free.findViewById(R.id.LL_fenlei9).performClick();      // 旅游酒店
        waitFor(() -> names(free).size() == 2);
        assertTrue(names(free).containsAll(Arrays.asList("旅游集散网", "酒店特惠")));

        free.findViewById(R.id.RL_Select).performClick();       // filter screen: weight 4
        Intent selectIntent = shadowOf(free).getNextStartedActivity();
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class, selectIntent).setup().get();
        settle();
        // Picks the option with text "4" in the filter list's first row and confirms. The filter
        // screen's result code and intent are then handed back to the market directly.
        withText(((RecyclerView) select.findViewById(R.id.view_filt_list)).getChildAt(0), "4").performClick();
        select.findViewById(R.id.btn_filt_sure).performClick();
        shadowOf(free).receiveResult(selectIntent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitFor(() -> names(free).size() == 1);
        assertEquals("旅游集散网", names(free).get(0));

        withText(row(free, "旅游集散网"), "申请交换").performClick();
        Intent next = shadowOf(free).getNextStartedActivity();
        // The started intent's gid_sell finds the offer in the server's freegoods table, proving
        // that the request targets the tapped row's offer and its wid.
        JSONObject offer = server.state.find("freegoods", next.getStringExtra("gid_sell"));
        assertEquals(FreeSetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("旅游集散网", offer.getString("name"));
        assertEquals(offer.getString("wid"), next.getStringExtra("wid_sell"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        FreeActivity free = Robolectric.buildActivity(FreeActivity.class).setup().get();
        RecyclerView rv = free.findViewById(R.id.mXRecyclerView);
        // The adapter also counts two headers and two tips, so 10 rows read as 14 and all 12
        // offers as 16.
        waitFor(() -> rv.getAdapter().getItemCount() == 10 + 4);   // rows, two headers, two tips
        // Scrolling far past the end loads page 2, which holds the last two of the 12 offers.
        rv.scrollBy(0, 20000);
        waitFor(() -> rv.getAdapter().getItemCount() == 12 + 4);

        rv.scrollBy(0, -20000);
        free.findViewById(R.id.RL_Select).performClick();       // the filter screen, reset: page 1 again
        Intent intent = shadowOf(free).getNextStartedActivity();
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class, intent).setup().get();
        settle();
        click(select.findViewById(R.id.btn_filt_reset));
        click(select.findViewById(R.id.btn_filt_sure));
        shadowOf(free).receiveResult(intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitFor(() -> rv.getAdapter().getItemCount() == 10 + 4);
        rv.scrollBy(0, 20000);                                   // and its next page loads again
        // Passing shows that the new query also reset the page counter.
        waitFor(() -> rv.getAdapter().getItemCount() == 12 + 4);
    }

    @Test
    public void pullingUpAfterAFailedFirstPageKeepsTheScreen() throws Exception {
        // With the server stopped, the first page fails and the 网络异常 toast appears.
        server.stop();
        FreeActivity free = Robolectric.buildActivity(FreeActivity.class).setup().get();
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        ((RecyclerView) free.findViewById(R.id.mXRecyclerView)).onScrolled(0, 10);
        // A pull-up after the failed first load must leave the list empty.
        assertTrue(names(free).isEmpty());
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void askingNeedsLoginAndABoundQq() throws Exception {
        FreeActivity free = Robolectric.buildActivity(FreeActivity.class).setup().get();
        waitFor(() -> !names(free).isEmpty());
        // Without a login, tapping 申请交换 on the first row only toasts 未登录.
        withText(row(free, names(free).get(0)), "申请交换").performClick();
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());

        login("13800000002");
        // A fresh activity is built after login so it reads the logged-in user. This user has no
        // QQ, so the tap opens a dialog whose positive button starts BindQQActivity.
        FreeActivity again = Robolectric.buildActivity(FreeActivity.class).setup().get();
        waitFor(() -> !names(again).isEmpty());
        withText(row(again, names(again).get(0)), "申请交换").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("申请交换前,请您填写联系QQ,以便站长及时与您联系!",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(Dialog.BUTTON_POSITIVE));
        assertEquals(BindQQActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** The site names of the shown rows, in order. */
    private static List<String> names(Activity a) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = a.findViewById(R.id.mXRecyclerView);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Header and tip rows have no tv_name and are skipped.
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    private static View row(Activity a, String name) {
        RecyclerView rv = a.findViewById(R.id.mXRecyclerView);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Matches on any text in a laid-out row and fails the test when no row contains the
            // name.
            if (texts(rv.getChildAt(i)).contains(name)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static View withText(View root, String text) {
        // Searches depth-first for the first TextView whose whole text equals the given string,
        // and returns null when none does.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
