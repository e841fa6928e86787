/*
 * Collects a free-text position description and keeps a live character counter beside it. The
 * trimmed text goes back to the caller as an activity result under "detail", while the back area
 * closes without a result. The watcher in initView reads the bound views, so the binding must
 * already be done when it runs.
 */
package com.ralleren.Activity.My;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralleren.Activity.BaseActivity;
import com.ralleren.R;

public class PositionDetailActivity extends BaseActivity {

    @BindView(R.id.FL_back)
    FrameLayout FLBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_position_detail)
    EditText edtPositionDetail;
    @BindView(R.id.btn_position_detail)
    Button btnPositionDetail;
    @BindView(R.id.tv_position_detail)
    TextView tvPositionDetail;

    @Override
    protected void initData() {
        tvTitle.setText("位置描述");
    }

    @Override
    protected void initView() {
        //添加edittext监听
        edtPositionDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing 12 characters shows "12/140". The 140 is only displayed: nothing here
                // limits the input length or disables the button when the field is emptied.
                if(s!=null){
                    btnPositionDetail.setEnabled(true);
                    tvPositionDetail.setText(s.length() + "/140");
                }else{
                    btnPositionDetail.setEnabled(false);
                    tvPositionDetail.setText("140个数");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_position_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_position_detail, R.id.FL_back})
    public void onViewClicked(View view) {
        // Both views share this handler, so the id picks the branch. The last case has no break
        // because nothing follows it.
        switch (view.getId()) {
            case R.id.btn_position_detail:
                Intent intent = new Intent();
                intent.putExtra("detail",edtPositionDetail.getText().toString().trim());
                // RESULT_OK carries the trimmed text, which may be empty.
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.FL_back:
                finish();

        }
    }
}
