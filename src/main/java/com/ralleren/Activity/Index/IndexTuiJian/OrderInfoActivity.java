/*
 * Hosts two OrderInfoFragment pages, one for order details and one for free-exchange details, in a
 * ViewPager linked to a fixed-mode TabLayout. initView builds one fragment per title and wires up
 * the pager, and initData picks the starting page from the intent. The back icon finishes the
 * activity.
 */
package com.ralleren.Activity.Index.IndexTuiJian;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralleren.Activity.BaseActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情与免费交换详情
 */

public class OrderInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tablayout)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private List<Fragment> mList=new ArrayList<>();
    //标签页标题
    private String[] mTabtitles={"订单详情","免费交换详情"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        // The boolean extra "type" selects the page: true opens page 0, while false or a missing
        // extra opens page 1.
        if (getIntent().getBooleanExtra("type",false)){
            mViewPager.setCurrentItem(0);
        }else {
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void initView() {
        mTvTitle.setText("订单详情");
        PreferenceManager.getInstance().setTypeManager(0);
        for(int i = 0; i < mTabtitles.length; i++){
            mTab.addTab(mTab.newTab().setText(mTabtitles[i]));
        }
        for (int i=0;i<mTabtitles.length;i++){
            // Each fragment receives its tab title as its TAG argument, and the fragment compares
            // that string to choose which endpoint it loads.
            mList.add(OrderInfoFragment.newInstance(""+mTabtitles[i]));
        }
        mTab.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mList.get(position);
            }

            @Override
            public int getCount() {
                return mTabtitles.length;
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return mTabtitles[position];
            }
        });
        // With two titles the limit is 1, so the page next to the current one stays alive and both
        // fragments keep their loaded lists when the user swipes.
        mViewPager.setOffscreenPageLimit(mTabtitles.length-1);
        // Once linked, the tabs follow the pager adapter's page titles and the user's swipes.
        mTab.setupWithViewPager(mViewPager);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_info;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


}
