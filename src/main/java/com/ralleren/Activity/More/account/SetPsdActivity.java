/*
 * Lets the user change the password by entering the old password and the new one twice, then
 * posting all three to the server. A shared TextWatcher keeps the submit button enabled only while
 * all three fields hold non-blank text. Submit re-checks the same fields and reports the first
 * empty one through FailureClear; otherwise AlterPsd sends the request. The progress dialog pd,
 * built in initView, is shown on submit and cancelled on each outcome: a failed check, a network
 * error, a parsed reply or a JSON error.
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

public class SetPsdActivity extends BaseActivity {
    @BindView(R.id.FL_back)
    FrameLayout mFLBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.edt_old_psd)
    EditText mEdtOldPsd;
    @BindView(R.id.edt_psd)
    EditText mEdtPsd;
    @BindView(R.id.edt_repsd)
    EditText mEdtRepsd;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Because it cannot be dismissed by touching outside, it stays up until one of the outcome
     * paths cancels it.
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
        mTvTitle.setText("设置密码");
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("发送中");

        // There are three separate watcher instances, but each one checks all three fields, so an
        // edit in any field re-evaluates the button.
        mEdtOldPsd.addTextChangedListener(new MyTextWatcher());
        mEdtPsd.addTextChangedListener(new MyTextWatcher());
        mEdtRepsd.addTextChangedListener(new MyTextWatcher());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_psd;
    }

    @OnClick({R.id.FL_back, R.id.btn_submit})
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

    /**
     * The checks run in the order old, new, confirm, and only the first empty field is reported.
     * The text is trimmed, so a field holding only spaces counts as empty.
     */
    private void Submit() {
        pd.show();
        if (!TextUtils.isEmpty(mEdtOldPsd.getText().toString().trim())) {
            if (!TextUtils.isEmpty(mEdtPsd.getText().toString().trim())) {
                if (!TextUtils.isEmpty(mEdtRepsd.getText().toString().trim())) {
                    AlterPsd();
                } else {
                    FailureClear("确认密码不能为空!");
                }
            } else
                FailureClear("新密码不能为空!");
        } else {
            FailureClear("旧不能为空!");
        }
    }

    private void AlterPsd() {
        pd.show();
        // All values are trimmed before sending, so leading and trailing spaces the user typed are
        // dropped. The two new-password entries are sent separately, and this code does not
        // compare them.
        Map<String, String> params = new HashMap<>();
        // The login value stored in PreferenceManager goes with the request under the key
        // userauth.
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        params.put("password", mEdtOldPsd.getText().toString().trim());//元密码
        params.put("password1", mEdtPsd.getText().toString().trim());//新密码
        params.put("password2", mEdtRepsd.getText().toString().trim());//新重复密码

        MyVolley.post(this, "https://www.service.example/writeapi.php?route=app2898/user/uppassword", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pd.cancel();
            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject data = new JSONObject(s);
                    String msg = data.optString("message");
                    // A statusCode of 200 closes the screen, and any other value keeps it open; in
                    // both cases the server message is toasted. optInt returns 0 when the key is
                    // missing, so a reply without statusCode is treated as a failure. optString
                    // returns an empty string when message is missing.
                    if (data.optInt("statusCode") == 200) {
                        finish();
                    }
                    pd.cancel();
                    ToastUtil.ShowToast(SetPsdActivity.this, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    pd.cancel();
                }
            }
        });
    }

    /**
     * Shared exit for failed checks: it dismisses pd first, then shows msg.
     */
    private void FailureClear(String msg) {
        pd.cancel();
        ToastUtil.ShowToast(this, msg);
    }

    /**
     * Enables the submit button only when all three password fields are filled.
     */
    public class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads all three fields instead of s, so the result does not depend on which field
            // fired. Trimming keeps the button disabled while any field holds only spaces.
            if (!TextUtils.isEmpty(mEdtOldPsd.getText().toString().trim()) && !TextUtils.isEmpty(mEdtPsd.getText().toString().trim()) && !TextUtils.isEmpty(mEdtRepsd.getText().toString().trim())) {
                mBtnSubmit.setEnabled(true);
            } else {
                mBtnSubmit.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
