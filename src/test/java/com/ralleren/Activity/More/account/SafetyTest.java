/*
 * Exercises the account safety screen and its phone, email, QQ and password screens against the
 * test server. The helper methods open screens from the main tabs, type, click and wait for a
 * named toast. They also hand a finished child's result back to its parent, which is how the
 * safety screen's shown bindings get refreshed. Verification codes are read straight from
 * server.state.codes instead of being received, and the countdown test advances the main looper by
 * hand.
 */
package com.ralleren.Activity.More.account;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralleren.Activity.LoginActivity;
import com.ralleren.Activity.MainActivity;
import com.ralleren.AppTest;
import com.ralleren.Fragment.More.MoreFragment;
import com.ralleren.PreferenceManager;
import com.ralleren.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SafetyTest extends AppTest {

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the view and waits for the toast. */
    private void click(Activity a, int id, String toast) throws Exception {
        // Reset first, so an identical toast from an earlier step can't satisfy the wait.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The account safety screen, opened from the More tab after the My tab has read the user's data. */
    private SafetyActivity safety() throws Exception {
        // Going through the My tab first means the user's data has been read before the safety
        // screen opens.
        MainActivity main = myTab();
        main.findViewById(R.id.LL_more).performClick();
        settle();
        tab(main, MoreFragment.class, R.id.Account).performClick();
        return next(main);
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private void back(Activity from, Activity to) {
        // Guards that the child really finished; its result code and intent then go to the parent.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void bindsPhoneEmailAndQQ() throws Exception {
        State.User u = login("13800000061");
        SafetyActivity safety = safety();
        assertEquals("13800000061", text(safety, R.id.tv_phone));
        assertEquals("未绑定", text(safety, R.id.tv_email));
        assertEquals("未绑定", text(safety, R.id.tv_qq));

        safety.findViewById(R.id.Phone).performClick();
        BindPhoneActivity phone = next(safety);
        type(phone, R.id.edt_phone_number, "13900000061");
        click(phone, R.id.btn_getcode, "验证码已发送");
        // The code the server issued for the new number is read from its shared state.
        type(phone, R.id.edt_code, server.state.codes.get("13900000061").code);
        click(phone, R.id.btn_submit, "绑定成功");
        back(phone, safety);
        // The refreshed phone shows only after back delivers the bind screen's result.
        assertEquals("13900000061", text(safety, R.id.tv_phone));

        safety.findViewById(R.id.Email).performClick();
        BindEmailActivity email = next(safety);
        type(email, R.id.edt_email, "me@mail.example");
        click(email, R.id.btn_getcode, "验证码已发送到邮箱");
        type(email, R.id.edt_code, server.state.codes.get("me@mail.example").code);
        click(email, R.id.btn_submit, "绑定成功");
        back(email, safety);
        assertEquals("me@mail.example", text(safety, R.id.tv_email));

        safety.findViewById(R.id.QQ).performClick();
        BindQQActivity qq = next(safety);
        type(qq, R.id.edt_qq, "123456");
        click(qq, R.id.btn_submit, "绑定成功");
        back(qq, safety);
        assertEquals("123456", text(safety, R.id.tv_qq));
        // The server-side user now holds all three bindings.
        assertEquals("13900000061 me@mail.example 123456", u.phone + " " + u.email + " " + u.qq);
    }

    @Test
    public void bindingsRefuseWrongCodesAndTakenPhones() throws Exception {
        // The first user only supplies a phone number that is already bound.
        State.User other = login("13800000062");
        State.User u = login("13800000063");
        BindPhoneActivity phone = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        assertFalse(phone.findViewById(R.id.btn_submit).isEnabled());
        type(phone, R.id.edt_phone_number, "12345678901");
        click(phone, R.id.btn_getcode, "手机格式错误!");
        type(phone, R.id.edt_phone_number, other.phone);
        click(phone, R.id.btn_getcode, "该手机号已被绑定");
        type(phone, R.id.edt_phone_number, "13900000063");
        click(phone, R.id.btn_getcode, "验证码已发送");
        String code = server.state.codes.get("13900000063").code;
        // Picks whichever of two six-digit strings differs from the issued code, so the submitted
        // code is always wrong.
        type(phone, R.id.edt_code, code.equals("000000") ? "111111" : "000000");
        click(phone, R.id.btn_submit, "验证码错误");
        assertFalse(phone.isFinishing());

        BindEmailActivity email = Robolectric.buildActivity(BindEmailActivity.class).setup().get();
        type(email, R.id.edt_email, "me-at-mail");
        click(email, R.id.btn_getcode, "邮箱格式错误");
        type(email, R.id.edt_email, "me@mail.example");
        // No code was requested for this address, so any code fails.
        type(email, R.id.edt_code, "123");
        click(email, R.id.btn_submit, "验证码错误");

        BindQQActivity qq = Robolectric.buildActivity(BindQQActivity.class).setup().get();
        type(qq, R.id.edt_qq, "qq");
        click(qq, R.id.btn_submit, "QQ号码有误");
        // Email and QQ are still empty strings, hence the two trailing spaces; nothing changed on
        // the server.
        assertEquals("13800000063  ", u.phone + " " + u.email + " " + u.qq);
    }

    @Test
    public void phoneCodeWaitsOutItsCountdown() throws Exception {
        login("13800000065");
        BindPhoneActivity phone = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        View getcode = phone.findViewById(R.id.btn_getcode);
        type(phone, R.id.edt_phone_number, "13900000065");
        click(phone, R.id.btn_getcode, "验证码已发送");
        // Once a code is sent the button stays disabled, even after the number is changed.
        assertFalse(getcode.isEnabled());
        type(phone, R.id.edt_phone_number, "13900000066");
        assertFalse(getcode.isEnabled());
        // Sixty-one idles of one second each on the main looper, so the countdown has run out
        // before the button is checked.
        for (int s = 0; s <= 60; s++) {   // the countdown ticks once a second
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(getcode.isEnabled());
    }

    @Test
    public void passwordChangesOnlyWithTheOldOne() throws Exception {
        State.User u = login("13800000064");
        SafetyActivity safety = safety();
        safety.findViewById(R.id.AlterPassword).performClick();
        SetPsdActivity psd = next(safety);
        assertEquals("设置密码", text(psd, R.id.tv_title));
        type(psd, R.id.edt_old_psd, "secret1");
        type(psd, R.id.edt_psd, "newpass");
        // Submit stays disabled until the repeat box has text too.
        assertFalse(psd.findViewById(R.id.btn_submit).isEnabled());
        type(psd, R.id.edt_repsd, "other");
        // The mismatch is reported while the old password is right; the next step fixes the repeat
        // and breaks the old password to reach the server-side check.
        click(psd, R.id.btn_submit, "两次输入的新密码不一致");
        type(psd, R.id.edt_old_psd, "wrong");
        type(psd, R.id.edt_repsd, "newpass");
        click(psd, R.id.btn_submit, "原密码错误");
        assertFalse(psd.isFinishing());
        type(psd, R.id.edt_old_psd, "secret1");
        click(psd, R.id.btn_submit, "修改成功");
        assertTrue(psd.isFinishing());

        // Clears the local session, so a fresh login shows the old password failing and the new
        // one working.
        PreferenceManager.getInstance().RemoveSP();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_account, u.account);
        type(login, R.id.edt_password, "secret1");
        click(login, R.id.btn_login, "账号或密码错误");
        type(login, R.id.edt_password, "newpass");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        assertTrue(PreferenceManager.getInstance().getIsLoginState());
    }
}
