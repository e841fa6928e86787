/*
 * Hosts the seller order tabs in a TabLayout linked to a ViewPager. It builds one
 * SellerContentFragment per tab. The two arrays run in parallel, so tab i is titled mTabtitles[i]
 * and filters by mStatus[i]; for example, tab "未接单" queries status "已付款".
 */
package com.ralleren.Fragment.Order.Seller;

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

public class SellerFragment extends BaseFragment {
    private String[] mStatus = new String[]{"全部", "已付款", "服务中", "暂停服务", "将到期", "终止服务"};
    private String[] mTabtitles = new String[]{"全部", "未接单", "已接单", "故障中", "将到期", "完成"};
    private View mLayout;
    private List<Fragment> mList = new ArrayList<>();
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tablayout)
    TabLayout mTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and pages are built only once, and later calls reuse the cached view, so
        // mList is not filled twice.
        if (mLayout == null) {
            mLayout = getActivity().getLayoutInflater().inflate(R.layout.fragment_seller, container, false);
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
            // The loop is bounded by mTabtitles.length, so mStatus must be at least as long.
            mList.add(SellerContentFragment.newInstance(mStatus[i] + ""));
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
        // A limit of 5 keeps all six pages alive while any page is shown.
        mViewPager.setOffscreenPageLimit(mTabtitles.length - 1);
        mTab.setupWithViewPager(mViewPager);
    }

    /**
     * 页面跳转
     */
    public void StartVP(int item) {
        // The pager is null until onCreateView has bound it, and the call does nothing in that
        // case.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(item);
        }
    }
}
