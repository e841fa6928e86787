/*
 * Submits feedback from the More tab and checks the stored row. The submit button is disabled
 * until the question box has text, and the counter shows the length against a limit of 150. After
 * submitting, the screen closes with a thank-you toast and the server holds exactly one feedback
 * row for the user.
 */
package com.ralleren.Activity.More;

import android.widget.EditText;
import android.widget.TextView;

import com.ralleren.Activity.MainActivity;
import com.ralleren.AppTest;
import com.ralleren.Fragment.More.MoreFragment;
import com.ralleren.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FeedBackTest extends AppTest {

    @Test
    public void feedbackIsStored() throws Exception {
        State.User u = login("13800000081");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.LL_more).performClick();
        settle();
        tab(main, MoreFragment.class, R.id.FeedBack).performClick();
        FeedBackActivity feedback = next(main);
        assertFalse(feedback.findViewById(R.id.btn_submit).isEnabled());
        ((EditText) feedback.findViewById(R.id.edt_question)).setText("太慢了");
        // Three characters typed, so the counter reads 3 of 150.
        assertEquals("3/150", ((TextView) feedback.findViewById(R.id.tv_question)).getText().toString());
        assertTrue(feedback.findViewById(R.id.btn_submit).isEnabled());
        feedback.findViewById(R.id.btn_submit).performClick();
        waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Rows are read per user from the server's shared state.
        List<JSONObject> rows = server.state.rowsOf("feedback", u);
        assertEquals(1, rows.size());
        // The stored info is a fixed prefix followed by the typed text.
        assertEquals("产品意见问题吐槽太慢了", rows.get(0).getString("info"));
    }
}
