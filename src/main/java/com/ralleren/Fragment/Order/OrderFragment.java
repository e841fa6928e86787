/*
 * Hosts the buyer and seller order fragments, switched by a segmented toggle. A login prompt
 * replaces the content while the user is logged out. The layout is inflated once and kept in
 * mLayout, so later onCreateView calls return it without redoing setup or registering receivers
 * again. The "Login" broadcast rechecks login visibility. The "tab2" broadcast checks the buyer or
 * seller button and passes a page number to that fragment's StartVP. Both receivers are removed in
 * onDestroy.
 */
package com.ralleren.Fragment.Order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralleren.Activity.LoginActivity;
import com.ralleren.Fragment.BaseFragment;
import com.ralleren.Fragment.Order.Buyer.BuyerFragment;
import com.ralleren.Fragment.Order.Seller.SellerFragment;
import com.ralleren.PreferenceManager;
import com.ralleren.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class OrderFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.contain)
    View mContain;
    /**
     * index is the tab just chosen and currentTabIndex the one showing. Both are positions in
     * fragments: 0 is buyer and 1 is seller.
     */
    private int index;
    private int currentTabIndex;
    private View mLayout;
    private RadioButton mBuyer, mSeller;
    private Fragment[] fragments;
    private BuyerFragment mBuyerFragment;
    private SellerFragment mSellerFragment;
    private BroadcastReceiver mLoginReceiver, mTabReceiver;
    @BindView(R.id.btn_login)
    Button mBtnLogin;

    @BindView(R.id.layout_login)
    View mLayout_Lgoin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView and receiver registration run only on this first inflation, once per fragment
        // instance.
        if (mLayout == null) {
            mLayout = getActivity().getLayoutInflater().inflate(R.layout.fragment_order, container, false);
            ButterKnife.bind(this, mLayout);
            initView();

            mLoginReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // 在收到广播时需要处理的逻辑
                    IsLogin();
                }
            };

// 注册接收广播

// 创建一个IntentFilter对象
            IntentFilter iif = new IntentFilter();
// 添加Action
            iif.addAction("Login");
            getActivity().registerReceiver(mLoginReceiver, iif);


        }
        return mLayout;
    }


    /**
     * Shows either the login prompt or the order container, never both, based on the stored login
     * state.
     */
    private void IsLogin() {
        if (PreferenceManager.getInstance().getIsLoginState()) {
            mLayout_Lgoin.setVisibility(View.GONE);
            mContain.setVisibility(View.VISIBLE);

        } else {
            mLayout_Lgoin.setVisibility(View.VISIBLE);
            mContain.setVisibility(View.GONE);
        }
    }


    private void initView() {

        IsLogin();


        SegmentedGroup segmented = (SegmentedGroup) mLayout.findViewById(R.id.segmented);
        segmented.setTintColor(getResources().getColor(R.color.text_blue));
        segmented.setOnCheckedChangeListener(this);

        mBuyer = (RadioButton) mLayout.findViewById(R.id.rbt_buyer);
        mSeller = (RadioButton) mLayout.findViewById(R.id.rbt_seller);

        mBuyerFragment = new BuyerFragment();
        mSellerFragment = new SellerFragment();

        fragments = new Fragment[]{mBuyerFragment, mSellerFragment};

        // Both children are added up front with seller hidden, so currentTabIndex 0 matches what
        // is on screen.
        getChildFragmentManager().beginTransaction().add(R.id.contain, mBuyerFragment)
                .add(R.id.contain, mSellerFragment).hide(mSellerFragment).show(mBuyerFragment).commit();


        IntentFilter mif = new IntentFilter();
        mif.addAction("tab2");
        mTabReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent != null) {
                    // A missing or 0 "SegmentedGroup" extra selects buyer, and any other value
                    // selects seller. Checking the button fires onCheckedChanged, which swaps the
                    // visible child before StartVP gets the "type" extra, which defaults to 0.
                    if (intent.getIntExtra("SegmentedGroup", 0) == 0) {
                        mBuyer.setChecked(true);
                        mBuyerFragment.StartVP(intent.getIntExtra("type", 0));
                    } else {
                        mSeller.setChecked(true);
                        mSellerFragment.StartVP(intent.getIntExtra("type", 0));
                    }
                }

            }
        };
        getActivity().registerReceiver(mTabReceiver, mif);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 两个广播只在第一次 onCreateView 时注册，Fragment 销毁时注销
        if (mLoginReceiver != null) {
            getActivity().unregisterReceiver(mLoginReceiver);
            // The tab receiver is removed under the login receiver's check, since both are
            // registered together.
            getActivity().unregisterReceiver(mTabReceiver);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

        // A checked id other than the two buttons leaves index unchanged.
        switch (checkedId) {
            case R.id.rbt_buyer:
                index = 0;
                break;
            case R.id.rbt_seller:
                index = 1;
                break;
        }
        // Example: showing buyer (0) and seller checked gives index 1, so buyer is hidden and
        // seller shown. Checking the tab already showing starts no transaction.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getChildFragmentManager().beginTransaction();

            trx.hide(fragments[currentTabIndex]);

            // Only adds a child not yet attached. initView has already added both.
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            trx.show(fragments[index]).commit();

        }
        currentTabIndex = index;

    }

    @OnClick(R.id.btn_login)
    public void onClick() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);

    }
}
