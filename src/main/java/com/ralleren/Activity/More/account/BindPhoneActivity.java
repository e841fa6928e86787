/*
 * Binds a mobile number to the logged-in account in two server calls: one requests an SMS code for
 * the number, the other submits the number with that code. Watchers on both fields gate the
 * buttons. Get-code needs exactly 11 characters and no countdown in progress. Submit needs both
 * fields filled. A status-200 reply to the code request starts a one-second countdown that shares
 * the time60s field. Focusability marks the running countdown, and the number watcher checks it. A
 * successful submit saves the number locally, returns RESULT_OK and finishes.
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
import com.ralleren.Util.tools.RegexChkUtils;
import com.ralleren.Util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.FL_back)
    FrameLayout mFLBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_phone_number)
    EditText mEdtPhoneNumber;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    @BindView(R.id.btn_getcode)
    Button mBtnGetcode;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    
    private ProgressDialog pd;
    /**
     * Countdown seconds remaining, shared by every CountDon60s tick; set back to 60 once it
     * reaches zero.
     */
    private int time60s=60;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void initData() {
    
    }
    
    @Override
    protected void initView() {
        mTvTitle.setText("绑定手机");
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        // The code watcher updates only the submit button; get-code is driven by the number
        // watcher below.
        mEdtCode.addTextChangedListener(new MyTextWatcher());
        mEdtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            
            }
            
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //倒计时中(按钮不可聚焦)不可再次获取
                if (mEdtPhoneNumber.getText().toString().trim().length()==11 && mBtnGetcode.isFocusable())
                    mBtnGetcode.setEnabled(true);
                else mBtnGetcode.setEnabled(false);
                // Submit requires both the code and the number to be non-blank; the 11-character
                // rule applies only to get-code.
                if (!TextUtils.isEmpty(mEdtCode.getText().toString().trim()) && !TextUtils.isEmpty(mEdtPhoneNumber.getText().toString().trim()))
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
        return R.layout.activity_bind_phone;
    }
    
    
    
    @OnClick({R.id.btn_getcode, R.id.btn_submit, R.id.FL_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode:
                // Even with the button enabled by length, the number must also pass
                // RegexChkUtils.checkMobileNumber before any request is sent; otherwise only a
                // toast appears.
                if (RegexChkUtils.checkMobileNumber(mEdtPhoneNumber.getText().toString().trim())){
                    GetVerification(mEdtPhoneNumber.getText().toString().trim());
                }else ToastUtil.ShowToast(this,"手机格式错误!");
                
                break;
            case R.id.btn_submit:
                Submit(mEdtPhoneNumber.getText().toString().trim(),mEdtCode.getText().toString().trim());
                break;
            case R.id.FL_back:
                finish();
                break;
        }
    }
    
    private void GetVerification(String phone) {
        pd.setMessage("发送中");
        pd.show();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("session", PreferenceManager.getInstance().getSsid());
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        MyVolley.post(BindPhoneActivity.this, "https://www.shop.example/writeapi.php?route=app2898/user/getphoneauth", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pd.cancel();
            }
            
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject data = new JSONObject(response);
                    String message = data.optString("message");
                    // Unlike a failed or non-200 reply, only a confirmed send starts the
                    // countdown.
                    if (data.optInt("statusCode") == 200) {
                        mBtnGetcode.setEnabled(false);
                        // Clearing focusability before the first tick keeps the number watcher
                        // from re-enabling the button during the countdown.
                        mBtnGetcode.setFocusable(false);
                        new CountDon60s();
                    }
                    pd.cancel();
                    ToastUtil.ShowToast(BindPhoneActivity.this, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    private void Submit(String str_phone, String str_code) {
        pd.setMessage("提交中");
        pd.show();
        Map<String, String> params = new HashMap<>();
        // The bind request names the number "userphone", while the code request above sends it as
        // "phone".
        params.put("userphone", str_phone);
        params.put("phoneauth", str_code);
        params.put("session", PreferenceManager.getInstance().getSsid());
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        MyVolley.post(BindPhoneActivity.this, "https://www.shop.example/writeapi.php?route=app2898/user/chphone", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pd.cancel();
            }
            
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject data = new JSONObject(response);
                    String message = data.optString("message");
                    if (data.optInt("statusCode") == 200) {
                        // Saves the field's text as it is when the reply arrives, not the
                        // str_phone argument.
                        PreferenceManager.getInstance().setPhone(mEdtPhoneNumber.getText().toString().trim());
                        // Signals success to the launching screen before finishing.
                        setResult(RESULT_OK);
                        finish();
                    }
                    // Executes for every parsed reply, so the server's message is always shown.
                    pd.cancel();
                    ToastUtil.ShowToast(BindPhoneActivity.this, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    pd.cancel();
                }
            }
        });
    }
    
    /**
     * Attached to the code field; recomputes the submit state from both fields on every edit.
     */
    private class MyTextWatcher implements TextWatcher {
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
        }
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(mEdtCode.getText().toString().trim()) && !TextUtils.isEmpty(mEdtPhoneNumber.getText().toString().trim()))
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
         * The constructor itself does not touch the button; the caller and each tick keep it
         * disabled and unfocusable.
         */
        public CountDon60s() {
            mEdtPhoneNumber.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // From 60, ticks show "59s…" down to "0s…"; the following tick finds zero and
                    // restores the button, roughly 61 seconds after the send.
                    if (time60s!=0){
                        time60s--;
                        mBtnGetcode.setText(time60s+"s重新发送");
                        // Reapplied each tick so the button stays locked even if something
                        // re-enabled it in between.
                        mBtnGetcode.setEnabled(false);
                        mBtnGetcode.setFocusable(false);
                        new CountDon60s();
                    }else {
                        // Reset first so a later successful send starts a fresh 60-second
                        // countdown.
                        time60s=60;
                        mBtnGetcode.setText(R.string.get_verification);
                        mBtnGetcode.setEnabled(true);
                        mBtnGetcode.setFocusable(true);
                    }
                }
            },1000);
        }
    }
}
