/*
 * Checks the home activity's handling of the phone-state permission. With READ_PHONE_STATE denied,
 * opening the My tab leaves it as the last permission requested, and the in-service shortcut still
 * switches to the order tab with OrderFragment as the only visible fragment. The second test feeds
 * both MainActivity and BindPhoneActivity the empty arrays the system sends for an interrupted
 * request, and expects the bind screen to report a denial rather than a grant.
 */
package com.ralleren.Activity;

import android.Manifest;
import android.support.v4.app.Fragment;

import com.ralleren.Activity.More.account.BindPhoneActivity;
import com.ralleren.AppTest;
import com.ralleren.Fragment.Order.OrderFragment;
import com.ralleren.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTest {

    @Test
    public void myTabShortcutBringsTheOrderTabWhileThePermissionIsAsked() throws Exception {
        login("13800000091");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = myTab();
        // The request is made while the My tab opens, before any shortcut is clicked.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        main.findViewById(R.id.Inservice).performClick();
        settle();
        assertTrue(main.findViewById(R.id.LL_order).isSelected());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The message is the fragment's class name, so a failure names the wrong fragment;
            // only OrderFragment may be visible.
            assertEquals(f.getClass().getSimpleName(), f instanceof OrderFragment, f.isVisible());
        }
    }

    @Test
    public void anInterruptedPermissionRequestIsNotAGrant() throws Exception {
        login("13800000092");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BindPhoneActivity phone = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        // The system answers a request that was interrupted with empty arrays.
        main.onRequestPermissionsResult(123, new String[0], new int[0]);
        // Same request code and empty arrays for both screens; the toast checked is the latest
        // one, shown after the bind screen's call.
        phone.onRequestPermissionsResult(123, new String[0], new int[0]);
        assertEquals("WRITE_CONTACTS Denied", ShadowToast.getTextOfLatestToast());
    }
}
