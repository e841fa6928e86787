/*
 * After one category is chosen on the market, tapping the clear icon must bring back the
 * unfiltered first page of 10 rows and hide the condition bar.
 */
package com.ralleren.Activity.Index.Free;

import com.ralleren.AppTest;
import com.ralleren.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static com.ralleren.Activity.Index.Rows.click;
import static com.ralleren.Activity.Index.Rows.names;
import static org.junit.Assert.assertFalse;

/**
 * The very tall screen lets every loaded row exist as a child view, so counting names counts rows.
 */
@Config(qualifiers = "h3000dp")
public class FreeActivityClearTest extends AppTest {

    @Test
    public void clearingTheConditionBarDropsTheCategoryToo() throws Exception {
        FreeActivity free = Robolectric.buildActivity(FreeActivity.class).setup().get();
        waitFor(() -> names(free).size() == 10);
        click(free.findViewById(R.id.LL_fenlei9));                   // 旅游酒店: two offers
        waitFor(() -> names(free).size() == 2);
        click(free.findViewById(R.id.iv_clear));
        waitFor(() -> names(free).size() == 10);
        assertFalse(free.findViewById(R.id.Rl_tiaojian).isShown());
    }
}
