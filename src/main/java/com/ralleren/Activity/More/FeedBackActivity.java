/*
 * Collects product feedback and a problem report in two text fields and posts them as a single
 * message to the feedback endpoint. A shared text watcher keeps a "length/150" counter beside each
 * field up to date. The same watcher enables the submit button only while at least one field has
 * non-blank text. Submitting shows a modal progress dialog. The network callback parses the JSON
 * reply, shows its message and closes the screen when the status code is 200.
 */
package com.ralleren.Activity.More;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.ralleren.Activity.BaseActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {
    /**
     * ButterKnife-bound views; mTvContent and mTvQuestion are the counters for mEdtContent and
     * mEdtQuestion respectively.
     */
    @BindView(R.id.FL_back)        FrameLayout mFLBack;
    @BindView(R.id.tv_title)       TextView mTvTitle;
    @BindView(R.id.edt_content)    EditText mEdtContent;
    @BindView(R.id.tv_content)     TextView mTvContent;
    @BindView(R.id.edt_question)   EditText mEdtQuestion;
    @BindView(R.id.tv_question)    TextView mTvQuestion;
    @BindView(R.id.btn_submit)     Button mBtnSubmit;
    
    /**
     * Created in initView and shown for the lifetime of one submit request; touches outside it do
     * not dismiss it.
     */
    private ProgressDialog pd;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void initData() {
    
    }
    
    @Override
    protected void initView() {
        mTvTitle.setText("留言反馈");
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("提交中");
        
        // Each watcher is handed the field it observes, so the one shared class can tell which
        // counter to update.
        mEdtContent.addTextChangedListener(new MyTextWatcher(mEdtContent));
        mEdtQuestion.addTextChangedListener(new MyTextWatcher(mEdtQuestion));
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }
    
    @OnClick({R.id.btn_submit, R.id.FL_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                Submit();
                break;
            case R.id.FL_back:
                finish();
                break;
        }
    }
    
    private void Submit() {
        pd.show();
        Map<String, String> params = new HashMap<>();
        // Both fields go into one "info" value, each prefixed by a fixed label, e.g. content "ok"
        // and question "slow" become label1 + "ok" + label2 + "slow"; an empty field just leaves
        // its label followed by nothing.
        params.put("info", "产品意见" + mEdtContent.getText().toString().trim() + "问题吐槽" + mEdtQuestion.getText().toString().trim());
        // The login value from PreferenceManager identifies the user to the server.
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        params.put("title", "Android");
        MyVolley.post(FeedBackActivity.this, "https://www.shop.example/readapi.php?route=user/leaveword/add", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pd.cancel();
            }
            
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject data = new JSONObject(response);
                    String message = data.optString("message");
                    // optInt yields 0 when "statusCode" is absent or not numeric, so such replies
                    // are treated as non-success and the screen stays open.
                    if (data.optInt("statusCode") == 200) {
                        ToastUtil.ShowToast(FeedBackActivity.this, message);
                        finish();
                    }
                    // These lines run for every parsed reply, so on success the dialog is still
                    // dismissed after finish() has been requested.
                    ToastUtil.ShowToast(FeedBackActivity.this, message);
                    pd.cancel();
                } catch (JSONException e) {
                    e.printStackTrace();
                    pd.cancel();
                }
            }
        });
    }
    
    
    /**
     * Holds the watched view only to branch on its id in onTextChanged; both fields are rechecked
     * on every change.
     */
    private class MyTextWatcher implements TextWatcher {
        View view;
        
        public MyTextWatcher(View view) {
            this.view = view;
        }
        
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        
        }
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (view.getId()) {
                case R.id.edt_content:
                    // The count uses the raw, untrimmed text, e.g. "ab " shows "3/150".
                    mTvContent.setText(s.length() + "/150");
                    break;
                case R.id.edt_question:
                    mTvQuestion.setText(s.length() + "/150");
                    break;
            }
            // Button is enabled unless both fields are blank after trimming, so whitespace-only
            // input in both keeps it disabled.
            if (TextUtils.isEmpty(mEdtContent.getText().toString().trim()) && TextUtils.isEmpty(mEdtQuestion.getText().toString().trim()))
                mBtnSubmit.setEnabled(false);
            else mBtnSubmit.setEnabled(true);
            
        }
        
        @Override
        public void afterTextChanged(Editable editable) {
        
        }
    }
    
}
