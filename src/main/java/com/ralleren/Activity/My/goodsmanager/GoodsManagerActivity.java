/*
 * Builds a goods-management screen of four tabs, each page a GoodsManagerFragment created from its
 * tab title, shown in a ViewPager linked to a TabLayout. The index of the selected tab is written
 * to PreferenceManager as the type manager value, so other code can read which category is
 * showing. Two outside sources can move the pager: a broadcast with action "GoodsManager" and an
 * int extra "item", and the result of ManagerGoodsActivity with an int extra "type". The broadcast
 * receiver is registered in initView and unregistered in onDestroy. The menu button opens the
 * add-goods screen only for a logged-in user whose stored QQ is non-empty.
 */
package com.ralleren.Activity.My.goodsmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralleren.Activity.BaseActivity;
import com.ralleren.Activity.More.account.BindQQActivity;
import com.ralleren.Activity.My.ManagerGoodsActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsManagerActivity extends BaseActivity {
    @BindView(R.id.FL_back)
    FrameLayout mFLBack;
    @BindView(R.id.tv_menu)
    TextView mTvMenu;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tablayout)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Holds one fragment per title, in the same order as mTabtitles; getItem indexes into it by
     * page position, so the two must stay the same length.
     */
    private List<Fragment> mList = new ArrayList<>();
    /**
     * Request code for the add-goods screen; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int TAG = 1;

    /**
     * The order of these titles fixes the page index: 0 to 3 are the values stored by
     * setTypeManager and expected in the "item" and "type" extras.
     */
    private String[] mTabtitles = new String[]{"友链买卖","图片广告","文字广告","免费换链"};
    private BroadcastReceiver br;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTvTitle.setText("商品管理");
        mTvMenu.setText("添加商品");
        mTvMenu.setTextColor(getResources().getColor(R.color.text_blue));
        // Stores 0 before any tab event, so the saved value matches the first page that shows when
        // the screen opens.
        PreferenceManager.getInstance().setTypeManager(0);
        for (int i = 0; i < mTabtitles.length; i++) {
            mTab.addTab(mTab.newTab().setText(mTabtitles[i]));
        }
        for (int i = 0; i < mTabtitles.length; i++) {
            // Each fragment receives its tab title, and that title picks the category it lists.
            mList.add(GoodsManagerFragment.newInstance(mTabtitles[i]+ ""));
        }

        mTab.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mList.get(position);
            }

            @Override
            public int getCount() {
                // The count comes from the titles, not from mList, so a title without a matching
                // fragment would make getItem fail.
                return mTabtitles.length;
            }

            public CharSequence getPageTitle(int position) {
                return mTabtitles[position];
            }
        });
        // With four pages, a limit of 3 keeps every page alive, so switching tabs never recreates
        // a fragment and its list.
        mViewPager.setOffscreenPageLimit(mTabtitles.length-1);
        mTab.setupWithViewPager(mViewPager);

        // setupWithViewPager selects the matching tab when the page changes, so swipes and
        // programmatic setCurrentItem calls also reach onTabSelected and update the stored type.
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                PreferenceManager.getInstance().setTypeManager(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing "item" extra falls back to 1, the second tab; ViewPager clamps an
                // index outside 0 to 3 to the nearest valid page.
                int position = intent.getIntExtra("item", 1);
                mViewPager.setCurrentItem(position);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("GoodsManager");
        registerReceiver(br, filter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_manager;
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in initView and runs before super.onDestroy while the
        // context is still valid.
        unregisterReceiver(br);
        super.onDestroy();
    }


    @OnClick({R.id.FL_back, R.id.tv_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.FL_back:
                finish();
                break;
            case R.id.tv_menu:
                // A user who is not logged in only gets a toast; the QQ check runs only for
                // logged-in users.
                if (PreferenceManager.getInstance().getIsLoginState()) {
                    String qq = PreferenceManager.getInstance().getQQ();
                    if (!qq.isEmpty())
                        startActivityForResult(new Intent(GoodsManagerActivity.this, ManagerGoodsActivity.class), TAG);
                    else {
                        // With no QQ on file, the dialog offers BindQQActivity through a plain
                        // startActivity, so returning from it does not trigger onActivityResult.
                        new AlertDialog.Builder(GoodsManagerActivity.this)
                                .setTitle("提示")
                                .setMessage("添加商品前,请您填写联系QQ,以便站长及时与您联系!")
                                .setPositiveButton("去完善信息", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(GoodsManagerActivity.this, BindQQActivity.class));
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                    }
                } else
                   ToastUtil.ShowToast(GoodsManagerActivity.this,"未登录");
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAG) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // A result without a "type" extra falls back to page 1; for example, type 2
                    // switches to the third tab, "文字广告".
                    int type = data.getIntExtra("type", 1);
                    mViewPager.setCurrentItem(type);
                }
            }
        }
    }

}
