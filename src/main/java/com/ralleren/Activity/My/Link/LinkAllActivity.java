/*
 * Hosts two tabbed fragment pages for either link exchange or traffic exchange, chosen by the
 * intent's type extra (0 for link exchange, any other value for traffic). Each page is a
 * LinkManagerFragment built with one of the type codes 0 to 3. The code of the visible tab is
 * written to PreferenceManager through setTypeLink, both at start and on every tab switch.
 */
package com.ralleren.Activity.My.Link;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralleren.Activity.BaseActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;

import java.util.ArrayList;
import java.util.List;

public class LinkAllActivity extends BaseActivity {
    @BindView(R.id.FL_back)
    FrameLayout mFLBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tablayout)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private List<Fragment> mList = new ArrayList<>();
    /**
     * Type codes passed to LinkManagerFragment and setTypeLink; 0 and 1 are the link-exchange
     * tabs, and 2 and 3 are the traffic tabs.
     */
    public static final int TYPE_FRIEND = 0;
    public static final int TYPE_UNFRIEND = 1;
    public static final int TYPE_FLOW = 2;
    public static final int TYPE_UNFLOW = 3;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        String[] mTabtitles;
        Integer[] mTypes;
        Intent intent = getIntent();
        int type = intent.getIntExtra("type", 0);
        // page picks the starting tab and must be 0 or 1, because it indexes the two-element type
        // array.
        int page = intent.getIntExtra("page", 0);
        if (type == 0) {
            mTvTitle.setText("友链交换");
            mTabtitles = new String[]{"申请的换链", "被申请的换链"};
            mTypes = new Integer[]{0, 1};
            // The tab listener is added after the pager is set up, so the starting selection never
            // reaches it; this explicit call stores the first code instead. In the traffic branch
            // the first tab's code is stored whatever the value of page.
            PreferenceManager.getInstance().setTypeLink(mTypes[page]);
        } else {
            mTvTitle.setText("流量交换");
            mTabtitles = new String[]{"已加入联盟", "未加入联盟"};
            mTypes = new Integer[]{2, 3};
            PreferenceManager.getInstance().setTypeLink(mTypes[0]);
        }
        for (int i = 0; i < mTabtitles.length; i++) {
            mTab.addTab(mTab.newTab().setText(mTabtitles[i]));
        }
        for (int i = 0; i < mTabtitles.length; i++) {
            LinkManagerFragment f = LinkManagerFragment.newInstance(mTypes[i]);
            mList.add(f);
        }
        mTab.setTabMode(TabLayout.MODE_FIXED);
        final String[] ss = mTabtitles;
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mList.get(position);
            }

            @Override
            public int getCount() {
                return ss.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return ss[position];
            }
        });
        mViewPager.setCurrentItem(page);
        // With two pages, a limit of 1 keeps both fragments alive while the user switches tabs.
        mViewPager.setOffscreenPageLimit(mTabtitles.length - 1);
        // setupWithViewPager rebuilds the tabs from the adapter's getPageTitle, so the visible
        // titles come from ss.
        mTab.setupWithViewPager(mViewPager);
        final Integer[] integers = mTypes;
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                PreferenceManager.getInstance().setTypeLink(integers[tab.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_link_all;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.FL_back)
    public void onViewClicked() {
        finish();
    }

}
