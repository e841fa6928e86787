package com.ralleren;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralleren.Activity.LoginActivity;
import com.ralleren.Activity.MainActivity;
import com.ralleren.Fragment.My.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.StandInServer;
import server.State;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: a fresh stand-in server for each test, with the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        System.setProperty("ralleren.server", "http://127.0.0.1:" + server.start(0));
        // The device's part: its id, and the phone-state permission the app asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("device-1");
        // ButterKnife's click listeners take a tap only after the main looper has run since the last one (a
        // static flag): a test that ended right after a tap must not cost the next test its first tap.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** An account on the server: one already there (such as a seeded seller) or a new one. */
    public static State.User account(StandInServer server, String phone) {
        State.User u = server.state.byAccount(phone);
        if (u == null) {
            u = new State.User();
            u.id = server.state.nextId();
            u.account = u.phone = u.username = phone;
            u.password = "secret1";
            server.state.users.add(u);
        }
        return u;
    }

    /** An account on the server (a new one, or one already there such as a seeded seller), logged in through LoginActivity as a user does. */
    protected State.User login(String phone) throws Exception {
        State.User u = account(server, phone);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_account)).setText(phone);
        ((EditText) activity.findViewById(R.id.edt_password)).setText(u.password);
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(activity::isFinishing);
        waitFor(() -> PreferenceManager.getInstance().getAliPayKey() != null);   // the payment keys the login fetches next
        return u;
    }

    /** The app's main screen on its My tab, where the user's screens start; logged in, once it has read the user's data. */
    protected MainActivity myTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.LL_my).performClick();
        settle();
        if (PreferenceManager.getInstance().getIsLoginState()) {   // the user's name shows with the QQ, balance... it stores
            waitFor(() -> !"登录/注册".equals(((TextView) tab(main, MyFragment.class, R.id.btn_login_regist)).getText().toString()));
        }
        return main;
    }

    /** Clicks a view and runs the main looper (ButterKnife drops a click that comes before it has run). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that `from` started last, built and shown. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** The view with this id in the main screen's tab of the given fragment class (tabs share ids). */
    protected static View tab(MainActivity main, Class<?> fragment, int id) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == fragment) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError(fragment.getSimpleName());
    }

    @After
    public void stopServer() {
        // Runs what is still queued, such as ButterKnife's re-enabling of clicks (a static flag that would stay off).
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers from the server arrive on other threads). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** The network drops for one load-more of the list; once that load has failed, scrolling again loads on. */
    protected void loadMoreAfterADrop(RecyclerView list, Callable<Boolean> failed, Callable<Boolean> loaded) throws Exception {
        String up = System.getProperty("ralleren.server");
        System.setProperty("ralleren.server", "http://127.0.0.1:1");
        list.onScrolled(0, 10);
        waitFor(failed);
        System.setProperty("ralleren.server", up);
        list.onScrolled(0, 10);
        waitFor(loaded);
    }

    /** Lets pending requests finish and their answers be handled. */
    protected void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The texts of the shown TextViews under a view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
