/*
 * Exercises the withdrawal screen. It covers choosing the payout account, rules for the amount
 * field, the password dialog, and the server's password and balance checks. It also covers the
 * paged, day-grouped withdrawal record list, with pages asked for again after a failure or a
 * refused session. Rows are seeded straight into server.state tables. Activities are driven
 * through Robolectric, and results are checked both in the UI text and in the tables.
 */
package com.ralleren.Activity.My.Account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralleren.Activity.MainActivity;
import com.ralleren.AppTest;
import com.ralleren.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import server.State;
import server.WalletRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WithdrawTest extends AppTest {

    /**
     * Adds a bankcards row for the user with an id from nextId; a "支付宝" name gets bid "1" and an
     * empty address, and any other name gets bid "2" and a branch address.
     */
    private void card(State.User u, String bankname, String no) throws Exception {
        server.state.table("bankcards").add(new JSONObject().put("id", String.valueOf(server.state.nextId()))
                .put("uid", u.id).put("bid", "支付宝".equals(bankname) ? "1" : "2").put("bankname", bankname)
                .put("bankimage", "bank_icbc.png").put("no", no).put("name", "张三")
                .put("address", "支付宝".equals(bankname) ? "" : "城东支行"));
    }

    /**
     * Depth-first search of a view tree that returns the first EditText found, or null when there
     * is none; it finds the password field inside the dialog's decor view.
     */
    private static EditText editText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) v).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    /** 提现：填金额，点提交，在密码框里输入密码并确定 */
    private void withdraw(Activity out, String money, String password) {
        ((EditText) out.findViewById(R.id.tv_my_account_output_money)).setText(money);
        // The submit tap must show the password dialog at once, because the next line takes
        // whatever dialog Robolectric saw last.
        click(out.findViewById(R.id.tv_my_account_output_submit));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(password);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void withdrawalChecksPasswordAndBalanceThenLowersIt() throws Exception {
        State.User u = login("13800000041");
        // The balance is set on the user record before any screen opens, so the withdrawal screen
        // shows 100.00.
        u.balance = 100;
        card(u, "支付宝", "zhang@pay.example");
        card(u, "中国工商银行", "6222020200112233445");
        MainActivity main = myTab();
        click(main.findViewById(R.id.tv_my_output));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The activity is built from the started intent with its own controller, so the test can
        // pause and resume it later.
        ActivityController<AccountOutputMoneyActivity> control = Robolectric.buildActivity(AccountOutputMoneyActivity.class, intent).setup();
        AccountOutputMoneyActivity out = control.get();
        // The first card added, the Alipay account, is the one shown before any choice is made.
        waitFor(() -> texts(out.findViewById(R.id.ll_my_account_output)).containsAll(List.of("可以余额100.00", "zhang@pay.example")));

        // 选第二个账户
        click(out.findViewById(R.id.rl_my_account_output_choose));
        AccountListActivity pick = next(out);
        waitFor(() -> texts(pick.findViewById(R.id.layout_my_accout_XRecyclerView)).contains("6222020200112233445"));
        click(((RecyclerView) pick.findViewById(R.id.layout_my_accout_XRecyclerView)).findViewHolderForAdapterPosition(2).itemView);
        // Tapping a row finishes the picker, and its result is then handed to the withdrawal
        // screen by hand.
        assertTrue(pick.isFinishing());
        shadowOf(out).receiveResult(shadowOf(out).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(pick).getResultIntent());
        // Pause and resume run the screen's resume path after the result arrives, and it then
        // shows the chosen card by its last four digits, 3445.
        control.pause().resume();
        waitFor(() -> "尾号3445储蓄卡".equals(((TextView) out.findViewById(R.id.tv_my_account_output_number)).getText().toString()));

        EditText money = out.findViewById(R.id.tv_my_account_output_money);
        // The amount field cuts input to two decimals: "1.234" becomes "1.23" and a toast is
        // shown.
        money.setText("1.234");
        assertEquals("1.23", money.getText().toString());
        assertEquals("最多只能输入两位小数!", ShadowToast.getTextOfLatestToast());
        // "All" fills in the whole balance as "100.00".
        click(out.findViewById(R.id.tv_my_account_output_money_all));
        assertEquals("100.00", money.getText().toString());

        // An empty password is refused at once on the device, so no wait is needed. The wrong
        // password and 100.01 (more than the 100 balance) are refused by the server. After both
        // refusals the balance and the withdraws table are unchanged.
        withdraw(out, "30", "");
        assertEquals("密码不能为空!", ShadowToast.getTextOfLatestToast());
        withdraw(out, "30", "wrong");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        withdraw(out, "100.01", "secret1");
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, u.balance, 0);
        assertTrue(server.state.rowsOf("withdraws", u).isEmpty());

        // A valid 30 finishes the screen. It lowers 100 to 70 and writes a withdraws row for the
        // chosen card, and a "支出" finance row of "30.00".
        withdraw(out, "30", "secret1");
        waitFor(out::isFinishing);
        assertEquals("提现成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(70, u.balance, 0);
        JSONObject w = server.state.rowsOf("withdraws", u).get(0);
        assertEquals("6222020200112233445", w.getString("bank_account"));
        assertEquals("30.00", w.getString("withdraw_sum"));
        JSONObject f = server.state.rowsOf("finance", u).get(0);
        assertEquals("支出", f.getString("payment_status"));
        assertEquals("30.00", f.getString("money"));
        waitFor(() -> "￥70.00".equals(((TextView) main.findViewById(R.id.tv_zhanghuyue_num)).getText().toString()));
    }

    /**
     * Counts only list entries that carry a record bean; entries with a null bean are the date
     * rows placed before each day.
     */
    private int records(RecyclerView list) {
        int n = 0;
        for (Object row : ((AccountRecordAdapter) list.getAdapter()).getList()) {
            n += ((AccountStickyRecordBean) row).bean != null ? 1 : 0;
        }
        return n;
    }

    /** 20 条提现记录，分在 5 天；打开提现记录页 */
    private AccountRecordActivity recordScreen(State.User u) throws Exception {
        // Whole days are counted by dividing by 86400 seconds. This gives midnight five days back,
        // plus 43200 seconds to reach noon.
        long day = (State.now() / 86400 - 5) * 86400 + 43200;
        // Record i is dated day + (i / 4) days + i seconds, so each of the five days holds four
        // records: i = 5 falls on day + 86400 + 5. withdraw_sum is i + 1.
        for (int i = 0; i < 20; i++) {
            server.state.table("withdraws").add(new JSONObject().put("id", String.valueOf(i)).put("uid", u.id)
                    .put("bank_name", "中国工商银行").put("bank_account", "6222020200112233445").put("real_name", "张三")
                    .put("address", "城东支行").put("withdraw_sum", (i + 1) + ".00").put("atime", day + i / 4 * 86400 + i));
        }
        MainActivity main = myTab();
        click(main.findViewById(R.id.tv_my_output));
        AccountOutputMoneyActivity out = next(main);
        click(out.findViewById(R.id.tv_menu));
        return next(out);
    }

    @Test
    public void recordsGroupByDayRefreshToPageOneAndLoadToTheEnd() throws Exception {
        AccountRecordActivity record = recordScreen(login("13800000042"));
        assertEquals("提现记录", ((TextView) record.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = record.findViewById(R.id.view_my_account_record_list);
        // The first page holds the 15 newest, i = 19 down to 5. They span days 4, 3, 2 and part of
        // day 1, so 15 records plus 4 date rows make 19 entries.
        waitFor(() -> records(list) == 15);
        // 最新的在前，前 15 条分在 4 天：每天之前一个日期行
        assertEquals(19, ((AccountRecordAdapter) list.getAdapter()).getList().size());
        // Entry 0 is a date row, so entry 1 is the newest record, i = 19, with sum "20.00".
        assertEquals("20.00", ((AccountStickyRecordBean) ((AccountRecordAdapter) list.getAdapter()).getList().get(1)).bean.getWithdraw_sum());

        // 下拉刷新重新取第 1 页
        SwipeRefreshLayout swipe = record.findViewById(R.id.srl_my_account_record);
        // The refresh listener is read from SwipeRefreshLayout's private field, so the refresh
        // runs without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // its answer closes the loading dialog
        // Refreshing replaces the list with page one rather than appending to it, so the counts
        // stay at 15 and 19.
        assertEquals(15, records(list));
        assertEquals(19, ((AccountRecordAdapter) list.getAdapter()).getList().size());

        // 滚到底加载下一页，直到全部 20 条
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> records(list) == 20);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        assertFalse(swipe.isEnabled());
        assertTrue(texts(list).toString(), texts(list).contains("已经到最后一页"));
    }

    /** 滚回顶部再滚到底 */
    private static void toEnd(RecyclerView list) {
        list.scrollBy(0, -20000);
        list.scrollBy(0, 20000);
    }

    @Test
    public void aRecordPageThatFailsOrIsRefusedIsAskedForAgain() throws Exception {
        State.User u = login("13800000043");
        RecyclerView list = recordScreen(u).findViewById(R.id.view_my_account_record_list);
        waitFor(() -> records(list) == 15);
        // This route replaces the normal withdrawal-record route and throws; WalletRoutes.register
        // below puts the normal routes back.
        server.add("app2898/moneymsg/withdraw_record_android", r -> {
            throw new IllegalStateException("down");   // the server fails this once
        });
        toEnd(list);
        waitFor(() -> "请稍后重试！".equals(ShadowToast.getTextOfLatestToast()));
        WalletRoutes.register(server);
        String token = u.value;
        u.value = "elsewhere";   // the server refuses the session once: 请先登录
        toEnd(list);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Neither the failure nor the refusal moved the list on: once the session is restored, the
        // same page is asked for and all 20 records arrive.
        u.value = token;
        toEnd(list);
        waitFor(() -> records(list) == 20);
    }
}
