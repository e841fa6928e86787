/*
 * Drives the login screen end to end against the test server kept in server.state. Each test first
 * puts a user into that shared state, then clicks through real activities and checks both the
 * saved preferences and what the main tabs show. One test covers the login button staying disabled
 * until both fields hold text, and a wrong password being refused. The last test logs the same
 * account in from a second device with a raw HTTP post, then checks that the safety screen's phone
 * check clears the local session and leads back to login.
 */
package com.ralleren.Activity;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralleren.Activity.More.account.SafetyActivity;
import com.ralleren.AppTest;
import com.ralleren.Fragment.More.MoreFragment;
import com.ralleren.Fragment.My.MyFragment;
import com.ralleren.Fragment.Order.OrderFragment;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.MyVolley;
import com.ralleren.tools.okbase.OkHttpManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.FormBody;
import okhttp3.Request;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    /**
     * Static so LoginWebTest can reuse it on a LoginActivity it started itself; the login button's
     * enabled state is read after each call.
     */
    static void fill(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.edt_account)).setText(account);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
    }

    /**
     * Registers a user in the server's shared state without logging the app in; the id comes from
     * the state's own counter, so each added user gets the next id.
     */
    State.User account(String phone) {
        State.User u = new State.User();
        u.id = server.state.nextId();
        // One string for account, phone and username, which is why the My tab's button shows the
        // phone number as the name after login.
        u.account = u.phone = u.username = phone;
        u.password = "secret1";
        server.state.users.add(u);
        return u;
    }

    @Test
    public void loginFromTheMoreTabReachesEveryTab() throws Exception {
        State.User u = account("13800000001");
        // The My tab is opened before More, so both tabs have been shown before the login happens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.LL_my).performClick();
        main.findViewById(R.id.LL_more).performClick();
        settle();
        assertEquals(View.VISIBLE, tab(main, MoreFragment.class, R.id.layout_login).getVisibility());
        assertEquals(View.GONE, tab(main, MoreFragment.class, R.id.content).getVisibility());

        tab(main, MoreFragment.class, R.id.btn_login).performClick();
        LoginActivity login = next(main);
        assertEquals("登录", ((TextView) login.findViewById(R.id.tv_title)).getText().toString());
        fill(login, "13800000001", "secret1");
        login.findViewById(R.id.btn_login).performClick();
        // Finishing the login screen is not enough: the second wait covers results that may land
        // after it closes, namely the Alipay key in preferences and the refreshed My tab.
        waitFor(login::isFinishing);
        waitFor(() -> PreferenceManager.getInstance().getAliPayKey() != null
                && "13800000001".equals(((Button) tab(main, MyFragment.class, R.id.btn_login_regist)).getText().toString()));

        assertEquals(u.value, PreferenceManager.getInstance().getLoginValue());
        assertEquals(u.sid, PreferenceManager.getInstance().getSsid());
        // The server recorded this device's XL value on the user; the third test sends a different
        // XL to act as a second phone.
        assertEquals("device-1", u.xl);
        assertEquals(server.state.privateKey(), PreferenceManager.getInstance().getAliPayKey());
        assertEquals(server.state.alipayPartner, PreferenceManager.getInstance().getAliPayPartner());
        assertEquals(View.GONE, tab(main, MoreFragment.class, R.id.layout_login).getVisibility());
        assertEquals(View.VISIBLE, tab(main, MoreFragment.class, R.id.content).getVisibility());
        assertEquals(View.VISIBLE, tab(main, OrderFragment.class, R.id.contain).getVisibility());
        assertEquals("13800000001", ((Button) tab(main, MyFragment.class, R.id.btn_login_regist)).getText().toString());
    }

    @Test
    public void emptyFieldsAndWrongPasswordKeepTheUserOut() throws Exception {
        account("13800000002");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty the button is disabled, and it stays so while the password is
        // empty; any non-empty password enables it.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        fill(login, "13800000002", "");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        fill(login, "13800000002", "wrong");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login only toasts, so the screen stays open and the login flag stays false.
        assertFalse(login.isFinishing());
        assertFalse(PreferenceManager.getInstance().getIsLoginState());
    }

    @Test
    public void loginOnAnotherDeviceLogsThisOneOut() throws Exception {
        login("13800000003");
        boolean[] checked = {false};                               // this device's check is answered: no dialog
        // Ors in true when any finished Volley request's URL contains checkphone, so later
        // unrelated requests can't clear the flag.
        RequestQueue.RequestFinishedListener<Object> answered = r -> checked[0] |= r.getUrl().contains("checkphone");
        // The app's Volley queue is reached through MyVolley's static field mQueue, so the test
        // can listen for finished requests.
        RequestQueue queue = ReflectionHelpers.getStaticField(MyVolley.class, "mQueue");
        queue.addRequestFinishedListener(answered);
        SafetyActivity safety = Robolectric.buildActivity(SafetyActivity.class).setup().get();
        waitFor(() -> checked[0]);
        // Detached once the first check is seen, before the second SafetyActivity is built.
        queue.removeRequestFinishedListener(answered);
        // With the same device value the check raises no AlertDialog and the session stays.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(PreferenceManager.getInstance().getIsLoginState());
        safety.finish();

        // The same account logs in on another phone.
        OkHttpManager.getClient().newCall(new Request.Builder()
                .url(System.getProperty("ralleren.server") + "/readapi.php?route=app2898/login/checkLogin")
                .post(new FormBody.Builder().add("account", "13800000003").add("password", "secret1")
                        .add("login_way", "Android").add("XL", "device-2").build()).build()).execute().close();

        // A fresh SafetyActivity runs the phone check again, now against the device value the raw
        // login stored.
        safety = Robolectric.buildActivity(SafetyActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的账号在另外一台设备上登陆,注意账号安全问题.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // By the time the dialog shows, local state is already cleared: login flag false and no
        // user name.
        assertFalse(PreferenceManager.getInstance().getIsLoginState());
        assertNull(PreferenceManager.getInstance().getUserName());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // Confirming the dialog makes the safety screen start LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(safety).getNextStartedActivity().getComponent().getClassName());
    }
}
