/*
 * Binds an email address to the logged-in account in two server calls: one asks for a verification
 * code to be mailed, the other submits the address with that code. Text watchers on the email and
 * code fields gate the get-code and submit buttons. Pressing get-code starts a one-second
 * repeating countdown that shares the time60s field and keeps that button disabled until it runs
 * out. Both requests send the session id and login value from PreferenceManager. A successful
 * submit stores the email locally, returns RESULT_OK and finishes.
 */
package com.ralleren.Activity.More.account;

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

public class BindEmailActivity extends BaseActivity {
    @BindView(R.id.tv_title)       TextView mTvTitle;
    @BindView(R.id.FL_back)        FrameLayout mFLBack;
    @BindView(R.id.edt_email)      EditText mEdtEmail;
    @BindView(R.id.edt_code)       EditText mEdtCode;
    @BindView(R.id.btn_getcode)    Button mBtnGetcode;
    @BindView(R.id.btn_submit)     Button mBtnSubmit;
    private ProgressDialog pd;
    /**
     * Seconds left in the resend countdown; decremented by each CountDon60s tick and reset to 60
     * when it reaches zero, so the next countdown starts full.
     */
    private int time60s = 60;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void initData() {
    
    }
    
    @Override
    protected void initView() {
        mTvTitle.setText("绑定邮箱");
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        // The code field only affects the submit button, while the email watcher below also drives
        // the get-code button.
        mEdtCode.addTextChangedListener(new MyTextWatcher());
        mEdtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            
            }
            
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Get-code is enabled whenever the trimmed email is non-empty; no address format
                // check is done here.
                if (!TextUtils.isEmpty(mEdtEmail.getText().toString().trim()))
                    mBtnGetcode.setEnabled(true);
                else mBtnGetcode.setEnabled(false);
                // Submit needs both a non-blank code and a non-blank email.
                if (!TextUtils.isEmpty(mEdtCode.getText().toString().trim()) && !TextUtils.isEmpty(mEdtEmail.getText().toString().trim()))
                    mBtnSubmit.setEnabled(true);
                else mBtnSubmit.setEnabled(false);
            }
            
            @Override
            public void afterTextChanged(Editable s) {
            
            }
        });
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_email;
    }
    
    @OnClick({R.id.btn_getcode, R.id.btn_submit, R.id.FL_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode:
                GetVerification(mEdtEmail.getText().toString().trim());
                break;
            case R.id.btn_submit:
                Submit(mEdtEmail.getText().toString().trim(), mEdtCode.getText().toString().trim());
                break;
            case R.id.FL_back:
                finish();
                break;
        }
    }
    
    private void GetVerification(String emailAddress) {
        pd.setMessage("发送中");
        pd.show();
        // The countdown begins as soon as the request is sent, independent of whether the server
        // later reports success.
        new CountDon60s();
        Map<String, String> params = new HashMap<>();
        params.put("mailaddress", emailAddress);
        params.put("session", PreferenceManager.getInstance().getSsid());
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        MyVolley.post(BindEmailActivity.this, "https://www.shop.example/writeapi.php?route=app2898/user/sendmailyan", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pd.cancel();
                ToastUtil.ShowToast(BindEmailActivity.this, "发送失败!");
            }
        @Override
            public void onResponse(String response) {
                try {
                    JSONObject data = new JSONObject(response);
                    // getString throws JSONException when "message" is missing, which routes to
                    // the failure toast in the catch block.
                    String message = data.getString("message");
                    pd.cancel();
                    ToastUtil.ShowToast(BindEmailActivity.this, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    pd.cancel();
                    ToastUtil.ShowToast(BindEmailActivity.this, "发送失败!");
                }
            }
        });
    }
    
    private void Submit(String email, String code) {
        pd.setMessage("提交中");
        pd.show();
        Map<String, String> params = new HashMap<>();
        params.put("mailaddress", email);
        // The emailed code is sent under the "phoneauth" key.
        params.put("phoneauth", code);
        params.put("session", PreferenceManager.getInstance().getSsid());
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        MyVolley.post(BindEmailActivity.this, "https://www.shop.example/writeapi.php?route=app2898/user/sendmail", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pd.cancel();
            }
            
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject data = new JSONObject(response);
                    String message = data.optString("message");
                    // Only status 200 counts as success; optInt gives 0 for a missing field.
                    if (data.optInt("statusCode") == 200) {
                        // Stores the field's current text rather than the email argument passed to
                        // Submit.
                        PreferenceManager.getInstance().setEmail(mEdtEmail.getText().toString().trim());
                        // Lets the launching screen learn through onActivityResult that the
                        // binding succeeded.
                        setResult(RESULT_OK);
                        finish();
                    }
                    // Runs for success and failure alike, so the server's message is always shown
                    // and the dialog dismissed.
                    pd.cancel();
                    ToastUtil.ShowToast(BindEmailActivity.this, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Attached to the code field; applies the same submit rule as the email watcher so either
     * field's edits update the button.
     */
    private class MyTextWatcher implements TextWatcher {
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
        }
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(mEdtCode.getText().toString().trim()) && !TextUtils.isEmpty(mEdtEmail.getText().toString().trim()))
                mBtnSubmit.setEnabled(true);
            else mBtnSubmit.setEnabled(false);
        }
        
        @Override
        public void afterTextChanged(Editable s) {
        
        }
    }

    // Counts the resend button down once per second, then enables it again
    public class CountDon60s {
        /**
         * Each instance schedules exactly one tick; the tick creates the next instance, so the
         * chain runs once per second until time60s hits zero.
         */
        public CountDon60s() {
            // Disables the button again at every tick, not only at the first one.
            mBtnGetcode.setEnabled(false);
            mBtnGetcode.setFocusable(false);
            // Posting through a view runs the tick on the UI thread, where the button may be
            // changed.
            mEdtEmail.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Trace: starting at 60, the first tick shows "59s…", the sixtieth shows
                    // "0s…", and the tick after that finds zero and restores the button, about 61
                    // seconds in.
                    if (time60s != 0) {
                        time60s--;
                        mBtnGetcode.setText(time60s + "s重新发送");
                        new CountDon60s();
                    } else {
                        // Resetting before re-enabling means a later get-code press counts down
                        // from 60 again.
                        time60s = 60;
                        mBtnGetcode.setText(R.string.get_verification);
                        mBtnGetcode.setEnabled(true);
                        mBtnGetcode.setFocusable(true);
                    }
                }
            }, 1000);
        }
    }
}
