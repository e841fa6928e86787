package com.ralleren;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ralleren.Activity.MainActivity;
import com.ralleren.Activity.Start.GuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void guideLeadsIntoMainWhoseFourTabsSwitch() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        pager.setCurrentItem(2);
        settle();
        List<Fragment> pages = guide.getSupportFragmentManager().getFragments();
        pages.get(pages.size() - 1).getView().findViewById(R.id.btn_guide).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        int[] tabs = {R.id.LL_order, R.id.LL_my, R.id.LL_more, R.id.LL_index};
        Class<?>[] shown = {com.ralleren.Fragment.Order.OrderFragment.class, com.ralleren.Fragment.My.MyFragment.class,
                com.ralleren.Fragment.More.MoreFragment.class, com.ralleren.Fragment.Index.IndexFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            settle();
            assertTrue(main.findViewById(tabs[i]).isSelected());
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                assertEquals(f.getClass().getSimpleName(), f.getClass() == shown[i], f.isVisible());
            }
        }
    }

    @Test
    public void returningUserLandsOnMain() {
        PreferenceManager.getInstance().setIsFirstState(true);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
