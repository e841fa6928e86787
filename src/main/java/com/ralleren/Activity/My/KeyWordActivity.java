/*
 * Lets the user type a keyword and hands it back to the calling screen as an activity result.
 * Tapping the back area closes the screen without a result. Views are bound in onCreate right
 * after the base class setup.
 */
package com.ralleren.Activity.My;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralleren.Activity.BaseActivity;
import com.ralleren.R;

public class KeyWordActivity extends BaseActivity {

    @BindView(R.id.FL_back)
    FrameLayout FLBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_keyword)
    EditText edtKeyword;
    @BindView(R.id.btn_keyword)
    Button btnKeyword;

    @Override
    protected void initData() {
        tvTitle.setText("关键词");

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_keyword;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    @OnClick(R.id.btn_keyword)
    public void onViewClicked() {
        Intent intent = new Intent();
        // Sends the trimmed text under the key "keyword". Blank input gives an empty string, not
        // null.
        intent.putExtra("keyword",edtKeyword.getText().toString().trim());
        setResult(RESULT_OK,intent);
        finish();
    }

    @OnClick(R.id.FL_back)
    public void onViewBack() {
        // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
        finish();
    }
}
