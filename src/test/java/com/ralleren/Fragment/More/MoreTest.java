/*
 * Tests the More tab of MainActivity: the message switch, sharing, logout and downloading a newer
 * version. moreTab builds the main screen, switches to the tab and lets its requests settle. Each
 * test logs in first, and the download test also mounts external storage and points SDCardCheck at
 * it before the tab loads. The version check and the download go to the server, so those steps
 * wait on the version text or on a toast.
 */
package com.ralleren.Fragment.More;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.ralleren.Activity.MainActivity;
import com.ralleren.AppTest;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.tools.SDCardCheck;
import com.ralleren.tools.okbase.UpVersionDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreTest extends AppTest {

    /** The app's main screen on its More tab. */
    private MainActivity moreTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab switch starts requests, so settle runs before the tab is checked.
        main.findViewById(R.id.LL_more).performClick();
        settle();
        return main;
    }

    @Test
    public void messageSwitchShareAndLogout() throws Exception {
        login("13800000051");
        MainActivity main = moreTab();
        assertEquals("更多", ((TextView) tab(main, MoreFragment.class, R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, tab(main, MoreFragment.class, R.id.content).getVisibility());

        SwitchCompat messages = (SwitchCompat) tab(main, MoreFragment.class, R.id.sc_message);
        // The switch starts on after a fresh login. Tapping its row, not the switch itself, turns
        // it off, saves the setting and toasts.
        assertTrue(messages.isChecked());
        tab(main, MoreFragment.class, R.id.Message).performClick();
        assertFalse(messages.isChecked());
        assertFalse(PreferenceManager.getInstance().getMessageStatus());
        assertEquals("更改成功!", ShadowToast.getTextOfLatestToast());
        settle();

        tab(main, MoreFragment.class, R.id.Share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The share text is inside a chooser intent, stored under EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("我现在正在使用示例平台,一起加入吧!", share.getStringExtra(Intent.EXTRA_TEXT));
        settle();

        // Logging out hides the content and shows the login layout in its place.
        tab(main, MoreFragment.class, R.id.btn_loginout).performClick();
        settle();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceManager.getInstance().getIsLoginState());
        assertEquals(View.GONE, tab(main, MoreFragment.class, R.id.content).getVisibility());
        assertEquals(View.VISIBLE, tab(main, MoreFragment.class, R.id.layout_login).getVisibility());
    }

    @Test
    public void aboutDownloadsTheNewerVersion() throws Exception {
        // A phone with its storage card in, where the app saves the download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Runs after storage is mounted so that getSDPATH gives a writable folder for the apk.
        SDCardCheck.getInstances().init(RuntimeEnvironment.getApplication());
        login("13800000052");
        MainActivity main = moreTab();
        // The version text comes from the server's answer, so the test waits for it to be filled.
        waitFor(() -> ((TextView) tab(main, MoreFragment.class, R.id.tv_version)).getText().length() > 0);
        assertEquals("有新版本：1.1", ((TextView) tab(main, MoreFragment.class, R.id.tv_version)).getText().toString());

        tab(main, MoreFragment.class, R.id.About).performClick();
        UpVersionDialog dialog = (UpVersionDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本(0.05M)，是否更新？", ((TextView) dialog.findViewById(R.id.tv_upversion_info)).getText().toString());
        File apk = new File(SDCardCheck.getInstances().getSDPATH(), "ralleren.apk");
        byte[] file = server.state.files.remove("ralleren-1.1.apk");   // the server answers 404 first
        dialog.findViewById(R.id.btn_upversion_ok).performClick();
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download leaves no apk behind.
        assertFalse(apk.exists());
        server.state.files.put("ralleren-1.1.apk", file);
        // The same dialog can try again once the server has the file.
        dialog.findViewById(R.id.btn_upversion_ok).performClick();
        waitFor(() -> ("下载完成: " + apk.getPath()).equals(ShadowToast.getTextOfLatestToast()));
        // The saved apk matches the served bytes exactly.
        assertArrayEquals(server.state.files.get("ralleren-1.1.apk"), Files.readAllBytes(apk.toPath()));
    }
}
