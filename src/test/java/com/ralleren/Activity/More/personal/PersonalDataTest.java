/*
 * Changes the nickname from the personal data screen and checks that it reaches the server and the
 * My tab. The personal screen first shows the phone number as both username and nickname. The
 * nickname screen rejects a blank-only value with a toast and accepts a new one, and its result is
 * then handed back by hand. Switching away from the My tab and back makes it show the new name.
 */
package com.ralleren.Activity.More.personal;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralleren.Activity.MainActivity;
import com.ralleren.AppTest;
import com.ralleren.Fragment.More.MoreFragment;
import com.ralleren.Fragment.My.MyFragment;
import com.ralleren.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class PersonalDataTest extends AppTest {

    @Test
    public void nicknameChangeShowsOnTheMyTab() throws Exception {
        State.User u = login("13800000071");
        MainActivity main = myTab();
        main.findViewById(R.id.LL_more).performClick();
        settle();
        tab(main, MoreFragment.class, R.id.PersonalData).performClick();
        PersonalDataActivity personal = next(main);
        assertEquals("13800000071", ((TextView) personal.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("13800000071", ((TextView) personal.findViewById(R.id.tv_nickname)).getText().toString());

        personal.findViewById(R.id.NickName).performClick();
        NickNameActivity nick = next(personal);
        EditText box = nick.findViewById(R.id.edt_context);
        assertEquals("13800000071", box.getText().toString());
        // Spaces only: the screen counts this as empty and shows the empty-nickname toast.
        box.setText("  ");
        nick.findViewById(R.id.FL_menu).performClick();
        assertEquals("昵称不能为空!", ShadowToast.getTextOfLatestToast());
        settle();
        box.setText("小明");
        nick.findViewById(R.id.FL_menu).performClick();
        waitFor(nick::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Delivering the result is what updates the nickname on the personal screen.
        shadowOf(personal).receiveResult(nick.getIntent(), shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("小明", ((TextView) personal.findViewById(R.id.tv_nickname)).getText().toString());
        // Nickname and username are the same field on the server user.
        assertEquals("小明", u.username);

        // Leaving the My tab and coming back lets it load the user again; the wait covers that
        // answer.
        main.findViewById(R.id.LL_index).performClick();
        main.findViewById(R.id.LL_my).performClick();
        Button name = (Button) tab(main, MyFragment.class, R.id.btn_login_regist);
        waitFor(() -> "小明".equals(name.getText().toString()));
        // Only the nickname screen finished; the personal screen is still open.
        assertFalse(personal.isFinishing());
    }
}
