/*
 * Lets the user choose which kind of account to add. Tapping rl_my_accout_alipay opens
 * AccountAppendAlipayActivity, rl_my_accout_bankcard opens AccountAppendCardActivity, and FL_back
 * closes the screen. This screen sends no data and is not finished when it opens a form, so it
 * stays under that form on the back stack.
 */
package com.ralleren.Activity.My.Account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralleren.Activity.BaseActivity;
import com.ralleren.R;

/**
 * 新增账号选择
 */
public class AccountAppendActivity extends BaseActivity {

    @BindView(R.id.FL_back)
    FrameLayout FLBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_my_accout_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.rl_my_accout_bankcard)
    RelativeLayout rlBankcard;
    @BindView(R.id.tv_menu)
    TextView tvMenu;

    @Override
    protected void initData() {
        tvTitle.setText(R.string.account_append_title);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_append;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches onClick to the three ids listed in @OnClick. The
        // fields stay null until this call.
        ButterKnife.bind(this);

    }

    /**
     * tvMenu is bound but is not in this list, so only these three ids ever reach the switch
     * below.
     */
    @OnClick({R.id.rl_my_accout_alipay, R.id.rl_my_accout_bankcard, R.id.FL_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_my_accout_alipay://选择添加支付宝
                startActivity(new Intent(this, AccountAppendAlipayActivity.class));
                break;
            case R.id.rl_my_accout_bankcard://选择添加银行卡
                startActivity(new Intent(this, AccountAppendCardActivity.class));
                break;
            case R.id.FL_back://返回键
                finish();
                break;
        }
    }

}
