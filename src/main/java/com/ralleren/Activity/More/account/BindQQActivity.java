/*
 * Lets the logged-in user set a QQ number on the account with a single server call. A watcher
 * enables the submit button only while the field has non-blank text. Submitting shows a modal
 * progress dialog and posts the trimmed number with the login value from PreferenceManager. On
 * status 200 the number is saved locally, RESULT_OK is set and the screen finishes; every parsed
 * reply has its message shown as a toast.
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

public class BindQQActivity extends BaseActivity {
    @BindView(R.id.FL_back)        FrameLayout mFLBack;
    @BindView(R.id.tv_title)       TextView mTvTitle;
    @BindView(R.id.edt_qq)         EditText mEdtQq;
    @BindView(R.id.btn_submit)     Button mBtnSubmit;
    
    /**
     * Created in initView; shown for the one submit request and cancelled in each callback path
     * except a JSON parse failure.
     */
    private ProgressDialog pd;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void initData() {
    
    }
    
    @Override
    protected void initView() {
        mTvTitle.setText("绑定QQ");
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        // The one watcher is the only thing that enables the submit button.
        mEdtQq.addTextChangedListener(new MyTextWatcher());
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_qq;
    }
    
    
    @OnClick({R.id.btn_submit, R.id.FL_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                Submit(mEdtQq.getText().toString().trim());
                break;
            case R.id.FL_back:
                finish();
                break;
        }
    }
    
    private void Submit(String qq) {
        pd.setMessage("提交中");
        pd.show();
        Map<String, String> params = new HashMap<>();
        // The value is sent as typed after trimming; no numeric or length check is done before the
        // request.
        params.put("qq", qq);
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        MyVolley.post(BindQQActivity.this, "https://www.shop.example/writeapi.php?route=app2898/user/updateQQ", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pd.cancel();
            }
            
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject data = new JSONObject(response);
                    String message = data.optString("message");
                    // optInt returns 0 when "statusCode" is missing, so only an explicit 200 is a
                    // success.
                    if (data.optInt("statusCode") == 200) {
                        // Stores the field's current text at reply time, which is what other
                        // screens read back from PreferenceManager.
                        PreferenceManager.getInstance().setQQ(mEdtQq.getText().toString().trim());
                        setResult(RESULT_OK);
                        finish();
                    }
                    // Runs for success and failure alike, dismissing the dialog and showing the
                    // server message.
                    pd.cancel();
                    ToastUtil.ShowToast(BindQQActivity.this, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    private class MyTextWatcher implements TextWatcher {
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
        }
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            
                // Whitespace-only input counts as empty, so it keeps the button disabled.
                if (!TextUtils.isEmpty(mEdtQq.getText().toString().trim()))
                    mBtnSubmit.setEnabled(true);
                else mBtnSubmit.setEnabled(false);
        }
        
        @Override
        public void afterTextChanged(Editable s) {
        
        }
    }
}
