/*
 * Adds payout accounts through the My tab's account list and removes one by long press. The Alipay
 * form and the bank card form are each submitted with one bad field at a time to check their
 * validation toasts, then with valid data. The card form also needs a bank from a picker filled
 * from the server's banks list. The list is reloaded by pausing and resuming its activity and
 * compared with the rows the server stored. The second test trims the bank list so that confirming
 * the picker chooses no bank.
 */
package com.ralleren.Activity.My.Account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralleren.Activity.MainActivity;
import com.ralleren.AppTest;
import com.ralleren.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayoutAccountTest extends AppTest {

    /**
     * Checks the latest toast right after the click with no wait, so it fits only checks that
     * answer before any server call.
     */
    private void submitAlipay(AccountAppendAlipayActivity a, String name, String no, String toast) {
        ((EditText) a.findViewById(R.id.et_my_accout_append_alipay_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_my_accout_append_alipay_number)).setText(no);
        click(a.findViewById(R.id.tv_my_accout_append_alipay_submit));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * The bank is not set here; it comes from the picker and is checked last among the card form's
     * fields.
     */
    private void submitCard(AccountAppendCardActivity a, String name, String no, String branch, String toast) {
        ((EditText) a.findViewById(R.id.edt_my_account_append_card_name)).setText(name);
        ((EditText) a.findViewById(R.id.edt_my_account_append_card_number)).setText(no);
        ((EditText) a.findViewById(R.id.edt_my_account_append_card_address)).setText(branch);
        click(a.findViewById(R.id.tv_my_accout_append_card_submit));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.layout_my_accout_XRecyclerView);
    }

    @Test
    public void addsAlipayAndCardThenDeletesOneByLongPress() throws Exception {
        State.User u = login("13800000031");
        MainActivity main = myTab();
        click(main.findViewById(R.id.tv_my_account));
        // The list is built from the started intent and its controller is kept, so it can be
        // paused and resumed later to reload.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<AccountListActivity> listing = Robolectric.buildActivity(AccountListActivity.class, intent).setup();
        AccountListActivity accounts = listing.get();
        settle();
        click(accounts.findViewById(R.id.tv_menu));
        AccountAppendActivity append = next(accounts);

        click(append.findViewById(R.id.rl_my_accout_alipay));
        AccountAppendAlipayActivity alipay = next(append);
        // Empty name first, then a malformed number, each refused with its own toast.
        submitAlipay(alipay, "", "zhang@pay.example", "姓名不能为空");
        submitAlipay(alipay, "张三", "zhang-pay", "支付宝账号有误!");
        ((EditText) alipay.findViewById(R.id.et_my_accout_append_alipay_number)).setText("zhang@pay.example");
        // The name is kept from the previous call; only the number is corrected before the real
        // submit.
        click(alipay.findViewById(R.id.tv_my_accout_append_alipay_submit));
        waitFor(alipay::isFinishing);
        assertEquals("新增成功！", ShadowToast.getTextOfLatestToast());

        click(append.findViewById(R.id.rl_my_accout_bankcard));
        AccountAppendCardActivity card = next(append);
        waitFor(() -> texts(card.mCardPicker).contains("中国工商银行"));   // the banks' answer
        submitCard(card, "", "6222020200112233445", "城东支行", "姓名不能为空！");
        submitCard(card, "张三", "", "城东支行", "卡号不能为空！");
        submitCard(card, "张三", "622202020011", "城东支行", "银行卡号码有误!");
        submitCard(card, "张三", "6222020200112233445", "", "开户行不能为空！");
        // Every typed field is valid, but no bank has been chosen yet.
        submitCard(card, "张三", "6222020200112233445", "城东支行", "请选择银行卡！");
        click(card.findViewById(R.id.rl_my_accout_card_choose));
        // Confirming without scrolling chooses the bank the picker shows first, checked on the
        // next line.
        click(card.mPopupConfirm);
        assertEquals("中国工商银行", ((TextView) card.findViewById(R.id.tv_my_account_append_card_bank)).getText().toString());
        click(card.findViewById(R.id.tv_my_accout_append_card_submit));
        waitFor(card::isFinishing);

        // Pause and resume make the list fetch again; the wait goes past three adapter items
        // because the adapter also counts rows that are not accounts.
        listing.pause().resume();
        waitFor(() -> list(accounts).getAdapter().getItemCount() > 3);
        List<String> shown = texts(list(accounts));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("张三", "zhang@pay.example",
                "中国工商银行", "6222020200112233445")));
        List<JSONObject> rows = server.state.rowsOf("bankcards", u);
        // Server rows keep insertion order, Alipay first and the card second.
        assertEquals("支付宝", rows.get(0).getString("bankname"));
        assertEquals("城东支行", rows.get(1).getString("address"));

        // 长按删除第一个（列表的第 0 行是 XRecyclerView 的刷新头）
        RecyclerView.ViewHolder first = list(accounts).findViewHolderForAdapterPosition(1);
        // A long press opens a confirm dialog, and its positive button deletes that account on the
        // server.
        first.itemView.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Only the card remains, so position 1 held the Alipay account.
        assertEquals(1, server.state.rowsOf("bankcards", u).size());
        assertEquals("中国工商银行", server.state.rowsOf("bankcards", u).get(0).getString("bankname"));
        // Settled before checking that the list no longer shows the deleted Alipay account.
        settle();
        assertTrue(!texts(list(accounts)).contains("zhang@pay.example"));
    }

    @Test
    public void withNoBankToPickConfirmingThePickerChoosesNone() throws Exception {
        login("13800000032");
        // Edits the server's banks array in place before any screen loads it.
        JSONArray banks = server.state.array("banks");
        while (banks.length() > 1) {
            banks.remove(0);   // 只剩最后一项（支付宝），选择器里不列它
        }
        MainActivity main = myTab();
        click(main.findViewById(R.id.tv_my_account));
        AccountListActivity accounts = next(main);
        click(accounts.findViewById(R.id.tv_menu));
        AccountAppendActivity append = next(accounts);
        click(append.findViewById(R.id.rl_my_accout_bankcard));
        AccountAppendCardActivity card = next(append);
        settle();
        click(card.findViewById(R.id.rl_my_accout_card_choose));
        click(card.mPopupConfirm);
        // Confirming the empty picker sets no bank, so a fully filled form is still refused.
        submitCard(card, "张三", "6222020200112233445", "城东支行", "请选择银行卡！");
    }
}
