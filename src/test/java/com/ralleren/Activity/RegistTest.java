/*
 * Drives the registration screen against the server that AppTest starts fresh for each test. One
 * test opens registration from the login screen, views the agreement, registers, hands the phone
 * back to login and logs in. The other goes through the refusals: a malformed phone, a wrong or
 * empty code, mismatched or empty passwords, and an already registered phone. The code helper
 * reads the code from the server's state, not from the screen, so it must run before submit.
 * Answers arrive on other threads, so each step waits on a toast or on the screen finishing.
 */
package com.ralleren.Activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralleren.Activity.Start.ClauseActivity;
import com.ralleren.AppTest;
import com.ralleren.PreferenceManager;
import com.ralleren.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistTest extends AppTest {

    /**
     * Sets the text of the EditText with this id; the cast throws if the id names another kind of
     * view.
     */
    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Asks for a code for the phone; returns the code the server printed. */
    private String code(RegistActivity regist, String phone) throws Exception {
        type(regist, R.id.edt_phone_number, phone);
        regist.findViewById(R.id.btn_verification).performClick();
        // The toast shows only after the server has answered, so the code is stored by the time it
        // is read below.
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the toast so a later waitFor on the same text can't pass on this stale one.
        ShadowToast.reset();
        // A phone the server gave no code has no map entry, so this throws; call it only for
        // phones not yet registered.
        return server.state.codes.get(phone).code;
    }

    /**
     * Fills all three fields before the click and does not wait; each caller waits for the toast
     * or the finish it expects.
     */
    private void submit(RegistActivity regist, String password, String code, String again) {
        type(regist, R.id.edt_password, password);
        type(regist, R.id.edt_verification_code, code);
        type(regist, R.id.edt_password_sure, again);
        regist.findViewById(R.id.btn_regist).performClick();
    }

    @Test
    public void registeredAccountLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.FL_menu).performClick();
        // Keeps the request so that login can get registration's result back later.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, started.intent).setup().get();
        regist.findViewById(R.id.tv_item).performClick();
        ClauseActivity clause = next(regist);
        assertEquals("用户协议", ((TextView) clause.findViewById(R.id.tv_title)).getText().toString());

        String code = code(regist, "13800000021");
        submit(regist, "pass21", code, "pass21");
        waitFor(regist::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(regist).getResultCode());
        // A new account gets two coupon rows on the server.
        assertEquals(2, server.state.rowsOf("coupons", server.state.byAccount("13800000021")).size());

        // Robolectric does not pass results between activities by itself, so registration's result
        // intent is handed to login here, and login fills in the account field from it.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(regist).getResultIntent());
        assertEquals("13800000021", ((EditText) login.findViewById(R.id.edt_account)).getText().toString());
        type(login, R.id.edt_password, "pass21");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        assertTrue(PreferenceManager.getInstance().getIsLoginState());
    }

    @Test
    public void registerRefusesBadPhoneCodeAndPasswords() throws Exception {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        // The register button starts disabled on an empty form.
        assertFalse(regist.findViewById(R.id.btn_regist).isEnabled());
        type(regist, R.id.edt_phone_number, "1380000002");
        // With ten digits the code button stays disabled.
        assertFalse(regist.findViewById(R.id.btn_verification).isEnabled());
        type(regist, R.id.edt_phone_number, "12800000022");
        regist.findViewById(R.id.btn_verification).performClick();
        // The toast is checked right after the click, with no wait, so this eleven-digit number
        // starting with 12 is refused on the device without a server round trip.
        assertEquals("手机号码有误!", ShadowToast.getTextOfLatestToast());
        settle();

        String code = code(regist, "13800000022");
        // Any code other than the real one will do: for a real code of 000000 this gives 111111,
        // otherwise 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        // Each row holds the password, the code, the repeated password and the toast expected; an
        // empty code counts as a wrong one.
        String[][] tries = {{"pass22", wrong, "pass22", "验证码错误"}, {"pass22", "", "pass22", "验证码错误"},
                {"pass22", code, "other", "两次输入的密码不一致"}, {"", code, "", "密码不能为空"}};
        for (String[] t : tries) {
            submit(regist, t[0], t[1], t[2]);
            waitFor(() -> t[3].equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
        }
        // None of the four refused tries closed the screen.
        assertFalse(regist.isFinishing());
        submit(regist, "pass22", code, "pass22");
        waitFor(regist::isFinishing);

        // The phone is taken now: no code for it, and no second account.
        regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(regist, R.id.edt_phone_number, "13800000022");
        regist.findViewById(R.id.btn_verification).performClick();
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        // Even a code that was valid before can't create a second account for the phone.
        submit(regist, "pass23", code, "pass23");
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.state.users.stream().filter(x -> x.account.equals("13800000022")).count());
    }
}
