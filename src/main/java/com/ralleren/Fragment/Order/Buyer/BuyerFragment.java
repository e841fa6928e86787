/*
 * Hosts a scrollable tab strip over a view pager of six buyer order lists, each page being a
 * BuyerContentFragment created with one status string. The layout is inflated and bound once and
 * then reused on later onCreateView calls. StartVP lets outside code switch the visible page once
 * that layout exists.
 */
package com.ralleren.Fragment.Order.Buyer;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralleren.Fragment.BaseFragment;
import com.ralleren.R;

import java.util.ArrayList;
import java.util.List;

public class BuyerFragment extends BaseFragment {
    @BindView(R.id.tablayout)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private View mLayout;
    /**
     * mStatus holds the value each page is created with, paired by index with the label in
     * mTabtitles. Tab 1 "待付款" therefore shows the list built from "订单生成", so both arrays must keep
     * the same length and order.
     */
    private String[] mStatus = new String[]{"全部", "订单生成", "已付款", "服务中", "暂停服务", "终止服务"};
    private String[] mTabtitles = new String[]{"全部", "待付款", "已付款", "服务中", "申诉中", "完成"};
    private List<Fragment> mList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mLayout == null) {
            mLayout = getActivity().getLayoutInflater().inflate(R.layout.fragment_buyer, container, false);
            ButterKnife.bind(this, mLayout);
            initView();
        }
        return mLayout;
    }

    private void initView() {
        for (int i = 0; i < mTabtitles.length; i++) {
            mTab.addTab(mTab.newTab().setText(mTabtitles[i]));
        }
        for (int i = 0; i < mTabtitles.length; i++) {
            mList.add(BuyerContentFragment.newInstance("" + mStatus[i]));
        }
        mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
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
        // A limit of length minus one, here 5, keeps all six pages alive, so switching tabs never
        // rebuilds a page.
        mViewPager.setOffscreenPageLimit(mTabtitles.length - 1);
        mTab.setupWithViewPager(mViewPager);

    }

    public void StartVP(int item) {
        // mViewPager stays null until onCreateView has bound the layout, so calls made before that
        // are ignored.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(item);
        }
    }
}
