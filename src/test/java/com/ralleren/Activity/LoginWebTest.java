/*
 * Tests scan-to-login for the web. The home tab's scan button opens the scanner, its manual entry
 * box is filled with a JSON code, and the scanner's result is handed back to MainActivity by hand.
 * When logged in, the home screen starts LoginWebActivity directly; when logged out, it starts
 * LoginActivity first and moves on to LoginWebActivity only after that result comes back. Both
 * paths must end with server.state.webSessions mapping the session id to the user's id, and a code
 * not in that JSON form starts nothing.
 */
package com.ralleren.Activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralleren.AppTest;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.zbar.lib.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginWebTest extends AppTest {

    /** The shown view under root whose text is the given one. */
    static View withText(View root, String text) {
        // A TextView, Button included, matches on its full text; the search is depth-first, so the
        // first match in child order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The ViewGroup test sits in the loop condition, so leaf views skip the loop and fall
        // through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Taps the home tab's scan button and scans the web page's code; returns what the home screen started next. */
    private ShadowActivity.IntentForResult scan(MainActivity main, String qr) {
        main.findViewById(R.id.ll_scanfcode).performClick();
        // The scan click starts CaptureActivity for a result, and that same intent is used to
        // build a real scanner.
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, capture.intent).setup().get();
        View root = scanner.getWindow().getDecorView();
        ((EditText) ((ViewGroup) withText(root, "确定").getParent()).getChildAt(0)).setText(qr);
        // The typed text is in the first child of the confirm button's parent; confirming sets the
        // scanner's result.
        withText(root, "确定").performClick();
        // The result is delivered by hand because the scanner and the home screen were built
        // separately.
        shadowOf(main).receiveResult(capture.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Null means the home screen started nothing for the result.
        return shadowOf(main).getNextStartedActivityForResult();
    }

    private void authorize(ShadowActivity.IntentForResult started) throws Exception {
        // Built from the intent the home screen started, so the web screen sees the scanned
        // session.
        LoginWebActivity web = Robolectric.buildActivity(LoginWebActivity.class, started.intent).setup().get();
        assertEquals("扫码登录", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        withText(web.getWindow().getDecorView(), "确认登录").performClick();
        waitFor(web::isFinishing);
        assertEquals("授权成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanWhileLoggedInAuthorizesTheWebSession() throws Exception {
        State.User u = login("13800000031");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ShadowActivity.IntentForResult started = scan(main, "{\"session\":\"web-1\",\"time\":\"1700000000\"}");
        assertEquals(LoginWebActivity.class.getName(), started.intent.getComponent().getClassName());
        authorize(started);
        // The server maps session id to user id, boxed here so equals compares against its Integer
        // value.
        assertEquals(Integer.valueOf(u.id), server.state.webSessions.get("web-1"));

        // Plain text that is not the JSON login code makes the home screen start nothing.
        assertNull(scan(main, "not a login code"));
    }

    @Test
    public void scanWhileLoggedOutLogsInFirst() throws Exception {
        State.User u = login("13800000032");
        // Clears the saved session while the server still knows the user, so the scan sees a
        // logged-out app.
        PreferenceManager.getInstance().RemoveSP();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ShadowActivity.IntentForResult started = scan(main, "{\"session\":\"web-2\",\"time\":\"1700000000\"}");
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        LoginTest.fill(login, "13800000032", "secret1");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        // Handing the login result back makes the home screen continue to the web login for the
        // same scanned session.
        shadowOf(main).receiveResult(started.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        started = shadowOf(main).getNextStartedActivityForResult();
        authorize(started);
        assertEquals(Integer.valueOf(u.id), server.state.webSessions.get("web-2"));
    }
}
