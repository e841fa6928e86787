/*
 * Entry screen that either forwards straight to MainActivity or shows a three-page swipeable
 * guide. A stored preference flag decides which happens, and the check runs before any layout is
 * set. Each guide page is a GuideFragment told its position, and the last page gets one extra
 * call.
 */
package com.ralleren.Activity.Start;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.ralleren.Activity.MainActivity;
import com.ralleren.Fragment.GuideFragment;
import com.ralleren.PreferenceManager;
import com.ralleren.R;

public class GuideActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the flag is true the guide is skipped; the return stops setContentView and the
        // pager setup from running on a finishing activity.
        if (PreferenceManager.getInstance().getIsFirstState()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_guide);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new GuideViewPagerAdapter(getSupportFragmentManager()));
    }

 /* Viewpager的数据适配器 */
 class GuideViewPagerAdapter extends FragmentPagerAdapter {

     public GuideViewPagerAdapter(FragmentManager fm) {
         super(fm);
     }

     // 最后一页额外调用 setVisity()
     @Override
     public Fragment getItem(int position) {
         // FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for
         // that page yet, so setup here runs on first creation, not on every swipe.
         GuideFragment fragment = new GuideFragment();
         fragment.setPosition(position);

         // With a count of 3 this matches position 2, so only the final page gets setVisity.
         if(position == getCount()-1){
             fragment.setVisity();
         }
         return fragment;
     }

     @Override
     public int getCount() {
         // Fixed page count; the last-page check in getItem is derived from it.
         return 3;
     }
 }
}
