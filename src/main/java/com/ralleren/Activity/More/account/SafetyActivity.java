/*
 * Shows the account-security screen, with the bound phone, email and QQ values read from
 * PreferenceManager and rows that open a binding screen or the password screen. initData fills the
 * three labels. Each binding screen is started for a result under its own request code. When one
 * returns RESULT_OK, onActivityResult calls initData again, so the labels show whatever
 * PreferenceManager now holds. The password screen is started without a result, so coming back
 * from it refreshes nothing.
 */
package com.ralleren.Activity.More.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralleren.Activity.BaseActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;

public class SafetyActivity extends BaseActivity {
    @BindView(R.id.FL_back)
    FrameLayout mFLBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.Phone)
    RelativeLayout mPhone;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.Email)
    RelativeLayout mEmail;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.QQ)
    RelativeLayout mQq;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.AlterPassword)
    RelativeLayout mAlterPassword;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.tv_qq)
    TextView mTvQq;
    /**
     * These request codes tell onActivityResult which binding screen returned, so each must differ
     * from the others.
     */
    private static final int REQUEST_BIND_PHONE = 1;
    private static final int REQUEST_BIND_EMAIL = 2;
    private static final int REQUEST_BIND_QQ = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Each value falls back to a fixed placeholder label when PreferenceManager gives null or
        // an empty string, since TextUtils.isEmpty treats both the same.
        String phone = PreferenceManager.getInstance().getPhone();
        mTvPhone.setText(TextUtils.isEmpty(phone) ? "未绑定" : phone);
        String email = PreferenceManager.getInstance().getEmail();
        mTvEmail.setText(TextUtils.isEmpty(email) ? "未绑定" : email);
        String qq = PreferenceManager.getInstance().getQQ();
        mTvQq.setText(TextUtils.isEmpty(qq) ? "未绑定" : qq);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("帐号安全");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safety;
    }

    /**
     * One handler serves all five clickable views, and the view id picks the action. An id not
     * listed in the switch does nothing.
     */
    @OnClick({R.id.Phone, R.id.Email, R.id.QQ, R.id.AlterPassword, R.id.FL_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Phone:
                startActivityForResult(new Intent(this, BindPhoneActivity.class), REQUEST_BIND_PHONE);
                break;
            case R.id.Email:
                startActivityForResult(new Intent(this, BindEmailActivity.class), REQUEST_BIND_EMAIL);
                break;
            case R.id.QQ:
                startActivityForResult(new Intent(this, BindQQActivity.class), REQUEST_BIND_QQ);
                break;
            case R.id.AlterPassword:
                Start(SetPsdActivity.class);
                break;
            case R.id.FL_back:
                finish();
                break;
        }
    }

    /**
     * Uses plain startActivity with no request code, so this screen's return never reaches
     * onActivityResult.
     */
    private void Start(Class mclass) {
        startActivity(new Intent(this, mclass));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return refreshes, so a cancelled binding leaves the labels as they
        // were. A refresh re-reads all three labels, not just the one that was bound.
        switch (requestCode) {
            case REQUEST_BIND_PHONE:
                if (resultCode == RESULT_OK)
                    initData();
                break;
            case REQUEST_BIND_EMAIL:
                if (resultCode == RESULT_OK)
                    initData();
                break;
            case REQUEST_BIND_QQ:
                if (resultCode == RESULT_OK)
                    initData();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
