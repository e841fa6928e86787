/*
 * Tests the message screens against the server. MessageActivity lists the categories, each with
 * its unread count and latest message. MessageInfoActivity lists one category's messages in pages,
 * opens the screen each message's text calls for, and the server marks the rows it sends as read.
 * Messages are added with server.state.message(user id, type, text) after login. items picks the
 * message rows out of a list's children, and unread counts the server rows without a read flag.
 */
package com.ralleren.Fragment.Index.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralleren.Activity.MainActivity;
import com.ralleren.Activity.My.Account.AccountInputMoneyActivity;
import com.ralleren.Activity.My.Link.LinkAllActivity;
import com.ralleren.Activity.My.Manager.TypeManagerActivity;
import com.ralleren.AppTest;
import com.ralleren.PreferenceManager;
import com.ralleren.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MessageActivityTest extends AppTest {

    @Test
    @Config(qualifiers = "h3000dp")
    public void categoriesShowTheLatestAndUnreadCountsFallAfterReading() throws Exception {
        // Type 1 messages land in the first category and type 3 messages in the third.
        State.User u = login("13800000001");
        server.state.message(u.id, "1", "您的余额不足，订单未能支付");
        server.state.message(u.id, "3", "用户甲申请与您的网站小站免费换链，对方未选择网站");
        server.state.message(u.id, "3", "用户乙申请与您的网站小站免费换链，对方网站：乙站 www.b.example");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_message));
        ActivityController<MessageActivity> controller =
                Robolectric.buildActivity(MessageActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView categories = controller.get().findViewById(R.id.view_my_message_xrv);
        // Six category rows.
        waitFor(() -> categories.getChildCount() == 6);
        // A category's first text is its unread count while it has unread messages; the third
        // category has two, with its title and latest message at texts 1 and 3.
        assertEquals("1", texts(categories.getChildAt(0)).get(0));
        assertEquals(Arrays.asList("2", "免费换链", "用户乙申请与您的网站小站免费换链，对方网站：乙站 www.b.example"),
                Arrays.asList(texts(categories.getChildAt(2)).get(0), texts(categories.getChildAt(2)).get(1),
                        texts(categories.getChildAt(2)).get(3)));

        categories.getChildAt(2).performClick();
        Intent list = shadowOf(controller.get()).getNextStartedActivity();
        MessageInfoActivity info = Robolectric.buildActivity(MessageInfoActivity.class, list).setup().get();
        RecyclerView rows = info.findViewById(R.id.view_my_message_info);
        // Two rows, newest first, as the next assertion shows.
        waitFor(() -> items(rows).size() == 2);
        assertEquals("免费换链", texts(info.findViewById(R.id.tv_title)).get(0));
        assertEquals("用户乙申请与您的网站小站免费换链，对方网站：乙站 www.b.example", texts(items(rows).get(0)).get(0));
        items(rows).get(0).performClick();
        Intent links = shadowOf(info).getNextStartedActivity();
        assertEquals(LinkAllActivity.class.getName(), links.getComponent().getClassName());
        // A free-link message opens LinkAllActivity on page 1.
        assertEquals(1, links.getIntExtra("page", 0));
        click(info.findViewById(R.id.FL_back));                    // back: the categories reload
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        // Robolectric does not deliver the result between activities, so it is handed over here.
        shadowOf(controller.get()).receiveResult(list, shadowOf(info).getResultCode(), null);

        // Resuming reloads the categories: the third one has no unread left, so its first text is
        // now the title, while the first category, not opened, still shows 1.
        controller.pause().resume();                               // back on the categories
        waitFor(() -> !texts(categories.getChildAt(2)).get(0).equals("2"));
        assertEquals("免费换链", texts(categories.getChildAt(2)).get(0));
        assertEquals("1", texts(categories.getChildAt(0)).get(0));
    }

    @Test
    public void systemMessagesComeInPagesAndOpenTheirScreens() throws Exception {
        State.User u = login("13800000001");
        for (int i = 1; i <= 11; i++) {
            server.state.message(u.id, "1", "您的网站第" + i + "号已通过审核");
        }
        server.state.message(u.id, "1", "余额不足，您的订单未能支付，请充值");
        // Type 0 opens the system messages directly, without the category screen.
        Intent intent = new Intent().putExtra("type", 0);
        MessageInfoActivity info = Robolectric.buildActivity(MessageInfoActivity.class, intent).setup().get();
        RecyclerView rows = info.findViewById(R.id.view_my_message_info);
        // The first page holds 10 messages; the list adds a refresh tip and a load-more tip.
        waitFor(() -> rows.getAdapter().getItemCount() == 10 + 2);   // rows and the two tips
        // Sending the page marked its 10 messages read, which leaves 12 - 10 = 2 unread.
        assertEquals(2, unread(u));
        items(rows).get(0).performClick();                         // the newest, "余额不足": top-up
        assertEquals(AccountInputMoneyActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        items(rows).get(1).performClick();                         // "…已通过审核": resource management
        assertEquals(TypeManagerActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // Opening an approval message saves 5 as the resource-management page before that screen
        // starts.
        assertEquals(5, PreferenceManager.getInstance().getTypeManager());

        String auth = u.value;
        // The user's value is replaced, so the server refuses the next page; the wait dialog must
        // close all the same.
        u.value = "lapsed";                                        // the next page is refused
        rows.scrollBy(0, 20000);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        u.value = auth;
        // Scrolling away and back to the end asks for the page again.
        rows.scrollBy(0, -20000);                                  // scrolled to the end again: that page comes
        rows.scrollBy(0, 20000);
        // All 12 messages plus the two tips; sending the rest marked every message read.
        waitFor(() -> rows.getAdapter().getItemCount() == 12 + 2);
        assertEquals(0, unread(u));
    }

    @Test
    public void aRefusedAnswerClosesTheWaitDialog() throws Exception {
        // With nobody logged in the server refuses, and the wait dialog must still close.
        Robolectric.buildActivity(MessageActivity.class).setup();  // nobody logged in
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The message rows of a list (without its refresh and load-more tips). */
    private static List<View> items(RecyclerView rv) {
        // Looks only at the children laid out now, not at every adapter item.
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Keeps only ViewGroup children; the tips fail this check.
            if (rv.getChildAt(i) instanceof ViewGroup) {
                out.add(rv.getChildAt(i));
            }
        }
        return out;
    }

    private int unread(State.User u) {
        int n = 0;
        for (JSONObject m : server.state.rowsOf("messages", u)) {
            // A message with no read flag counts as unread, since optBoolean gives false for a
            // missing key.
            n += m.optBoolean("read") ? 0 : 1;
        }
        return n;
    }
}
