/*
 * Checks the income and spending lists opened from the My tab. Each list shows only its own kind
 * of finance row, with a signed amount and only the logged-in user's rows. A page that failed to
 * load is asked for again rather than skipped. Rows are seeded through server.state.finance, and
 * the screens are checked by their list texts.
 */
package com.ralleren.Activity.My.Finace;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralleren.Activity.MainActivity;
import com.ralleren.AppTest;
import com.ralleren.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.State;
import server.WalletRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FinanceTest extends AppTest {

    @Test
    public void incomeAndSpendingListTheirOwnRecords() throws Exception {
        State.User u = login("13800000061");
        server.state.finance(u.id, "收入", 50, "CZ100", "账户充值");
        server.state.finance(u.id, "支出", 30, "TX200", "余额提现到支付宝");
        // This row belongs to another user id and must never appear in this user's lists.
        server.state.finance(u.id + 1000, "收入", 99, "CZ300", "别人的充值");
        MainActivity main = myTab();

        click(main.findViewById(R.id.tv_my_getfinace));
        FinaceManagerActivity income = next(main);
        waitFor(() -> texts(income.findViewById(R.id.view_finace_XRecyclerView)).contains("CZ100"));
        assertEquals("收入记录", ((TextView) income.findViewById(R.id.tv_title)).getText().toString());
        List<String> shown = texts(income.findViewById(R.id.view_finace_XRecyclerView));
        // Income amounts are shown with a plus sign and two decimals: 50 becomes "+50.00".
        assertTrue(shown.toString(), shown.contains("+50.00") && shown.contains("账户充值") && shown.contains("CZ100"));
        assertFalse(shown.contains("-30.00") || shown.contains("CZ300"));

        click(main.findViewById(R.id.tv_my_payfinace));
        FinaceManagerActivity spending = next(main);
        waitFor(() -> texts(spending.findViewById(R.id.view_finace_XRecyclerView)).contains("余额提现到支付宝"));
        assertEquals("消费记录", ((TextView) spending.findViewById(R.id.tv_title)).getText().toString());
        shown = texts(spending.findViewById(R.id.view_finace_XRecyclerView));
        // Spending is shown with a minus sign: 30 becomes "-30.00".
        assertTrue(shown.toString(), shown.contains("-30.00") && shown.contains("余额提现到支付宝"));
        assertFalse(shown.contains("+50.00"));
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws Exception {
        State.User u = login("13800000062");
        // 25 income rows fill two full pages of 10 and part of a third.
        for (int i = 1; i <= 25; i++) {
            server.state.finance(u.id, "收入", i, "CZ" + i, "账户充值");
        }
        MainActivity main = myTab();
        click(main.findViewById(R.id.tv_my_getfinace));
        FinaceManagerActivity income = next(main);
        RecyclerView list = income.findViewById(R.id.view_finace_XRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10 + 2);   // rows and the two tips
        // This route replaces the normal finance-log route and throws; WalletRoutes.register below
        // restores it.
        server.add("app2898/moneymsg/get_user_finance_log", r -> {
            throw new IllegalStateException("down");   // the server fails this once
        });
        list.scrollBy(0, 20000);
        waitFor(() -> "加载失败！".equals(ShadowToast.getTextOfLatestToast()));
        WalletRoutes.register(server);
        // Scrolling up and then down reaches the bottom again and starts another load; a count of
        // 22 shows the failed load did not move the page number on.
        list.scrollBy(0, -20000);
        list.scrollBy(0, 20000);
        waitFor(() -> list.getAdapter().getItemCount() == 20 + 2);   // page 2, not page 3
    }
}
