/*
 * Drives the account top-up screen, opened from the My tab, and checks both the app's toasts and
 * what the in-process server records. One test covers amount and payment-method checks and an
 * Alipay payment that is not paid. One runs the same path with the PaidPayTask shadow and sees the
 * balance credited. One starts a WeChat top-up. Each test logs in its own phone number, and rowsOf
 * reads only that user's rows.
 */
package com.ralleren.Activity.My.Account;

import android.widget.EditText;
import android.widget.TextView;

import com.ralleren.Activity.MainActivity;
import com.ralleren.AppTest;
import com.ralleren.PaidPayTask;
import com.ralleren.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class TopUpTest extends AppTest {

    /**
     * Types the amount, taps submit, then settles so queued work and toasts are done before the
     * caller reads them; returns the same screen so calls can follow one another.
     */
    private AccountInputMoneyActivity submit(AccountInputMoneyActivity input, String money) throws Exception {
        ((EditText) input.findViewById(R.id.edt_my_account_input_money)).setText(money);
        input.findViewById(R.id.btn_my_account_input_submit).performClick();
        settle();
        return input;
    }

    @Test
    public void unpaidTopUpBringsNoMoney() throws Exception {
        State.User u = login("13800000011");
        MainActivity main = myTab();
        main.findViewById(R.id.tv_my_input).performClick();
        AccountInputMoneyActivity input = next(main);

        // The amount is checked before the payment method: empty and "0.00" both get the amount
        // toast, and only a valid "50" reaches the "choose a payment method" toast.
        submit(input, "");
        assertEquals("请输入正确金额或者大于0.01的金额！", ShadowToast.getTextOfLatestToast());
        submit(input, "0.00");
        assertEquals("请输入正确金额或者大于0.01的金额！", ShadowToast.getTextOfLatestToast());
        submit(input, "50");
        assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());

        // The Alipay row must be picked and settled before submitting, or the submit stops at the
        // payment-method check again.
        input.findViewById(R.id.rl_my_account_input_alipay).performClick();
        settle();
        submit(input, "50");
        // Without the paying shadow the payment fails, yet a recharge row is already written; the
        // balance and the finance table are untouched.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(input.isFinishing());
        assertEquals(0, u.balance, 0);
        List<JSONObject> recharges = server.state.rowsOf("recharges", u);
        assertEquals(1, recharges.size());
        // The typed "50" is stored with two decimals as "50.00", and paid stays false.
        assertEquals("50.00", recharges.get(0).getString("total_fee"));
        assertFalse(recharges.get(0).getBoolean("paid"));
        assertTrue(server.state.rowsOf("finance", u).isEmpty());

        input.findViewById(R.id.tv_menu).performClick();
        AccountRecordActivity record = next(input);
        waitFor(() -> record.findViewById(R.id.tv_my_account_record_foot).isShown());   // no paid top-up to list
        assertEquals("充值记录", ((TextView) record.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void paidTopUpCreditsTheBalance() throws Exception {
        State.User u = login("13800000012");
        MainActivity main = myTab();
        main.findViewById(R.id.tv_my_input).performClick();
        AccountInputMoneyActivity input = next(main);
        input.findViewById(R.id.rl_my_account_input_alipay).performClick();
        settle();
        submit(input, "50.5");
        waitFor(input::isFinishing);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // "50.5" becomes balance 50.5, a "收入" finance row of "50.50", and "￥50.50" on the My tab
        // once the input screen finishes.
        assertEquals(50.5, u.balance, 0);
        JSONObject finance = server.state.rowsOf("finance", u).get(0);
        assertEquals("收入", finance.getString("payment_status"));
        assertEquals("50.50", finance.getString("money"));
        waitFor(() -> "￥50.50".equals(((TextView) main.findViewById(R.id.tv_zhanghuyue_num)).getText().toString()));

        // The record list is reached from the input screen's menu, so the input screen is opened
        // again first.
        main.findViewById(R.id.tv_my_input).performClick();
        input = next(main);
        input.findViewById(R.id.tv_menu).performClick();
        AccountRecordActivity record = next(input);
        waitFor(() -> texts(record.findViewById(R.id.view_my_account_record_list)).containsAll(List.of("支付宝充值", "50.50")));
    }

    @Test
    public void weChatRowStartsAWeChatTopUp() throws Exception {
        State.User u = login("13800000013");
        MainActivity main = myTab();
        main.findViewById(R.id.tv_my_input).performClick();
        AccountInputMoneyActivity input = next(main);
        input.findViewById(R.id.rl_my_account_input_weixin).performClick();
        settle();
        // Toasts are cleared so the assertNull below proves this submit showed no toast at all.
        ShadowToast.reset();
        submit(input, "20");
        // 充值单给微信支付（其 SDK 不在这里，不付款）
        waitFor(() -> server.state.rowsOf("recharges", u).size() == 1);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, u.balance, 0);
    }
}
