/*
 * Collects a name and an account number, checks them on the device, and posts them to the bankcard
 * append endpoint with a fixed bid. onClick trims both fields, stops with a toast at the first
 * failed check, and calls appendAlipayAccount only when both checks pass. On a 200 statusCode the
 * response handler sets the account-refresh flag in PreferenceManager and finishes. Any other
 * statusCode shows the server's message and keeps the form open.
 */
package com.ralleren.Activity.My.Account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增账号支付宝
 */
public class AccountAppendAlipayActivity extends BaseActivity {


    @BindView(R.id.FL_back)
    FrameLayout FLBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_my_accout_append_alipay_name)
    EditText mEdtName;
    @BindView(R.id.et_my_accout_append_alipay_number)
    EditText mEdtNumber;
    @BindView(R.id.tv_my_accout_append_alipay_submit)
    Button mBtnSubmit;

    @Override
    protected void initData() {
        tvTitle.setText(R.string.account_append_alipay_title);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_append_alipay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.FL_back, R.id.tv_my_accout_append_alipay_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.FL_back://返回键
                finish();
                break;
            case R.id.tv_my_accout_append_alipay_submit://提交
                // Trimming first means a name made only of spaces counts as empty and fails the
                // name check below.
                String strName = mEdtName.getText().toString().trim();
                String strNumber = mEdtNumber.getText().toString().trim();

                //姓名
                if (TextUtils.isEmpty(strName)) {
                    ToastUtil.ShowToast(this, "姓名不能为空");
                    break;
                }

                // The number passes if it matches either the phone or the email pattern of
                // RegexChkUtils, and fails only when it matches neither. Each break leaves the
                // switch without sending a request.
                if (!RegexChkUtils.matchPhone(strNumber) && !RegexChkUtils.matchEmail(strNumber)) {
                    ToastUtil.ShowToast(this, "支付宝账号有误!");
                    break;
                }
                appendAlipayAccount(strName, strNumber);

                break;
        }

    }

    /**
     * Sends userauth from the stored login value together with the name and number it is given. It
     * checks nothing itself, so callers must validate the input first, as onClick does.
     */
    public void appendAlipayAccount(String name, String number) {
        HashMap<String, String> params = new HashMap<>();

        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        params.put("name", name);
        params.put("no", number);
        params.put("bid", "1");//支付宝传1

        MyVolley.post(this, "https://www.portal.example/writeapi.php?route=app2898/bankcard/append", params, new VolleyListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String strMessage = jsonObject.optString("message");
                    // Success is judged by the statusCode field in the JSON body, not by the HTTP
                    // status. A body without statusCode reads as 0 through optInt and takes the
                    // failure branch.
                    if (jsonObject.optInt("statusCode") == 200) {
                        ToastUtil.ShowToast(AccountAppendAlipayActivity.this, "新增成功！");
                        // The refresh flag is stored before finish, so it is already set by the
                        // time this screen closes.
                        PreferenceManager.getInstance().setAccountRefresh(true);
                        finish();
                    } else {
                        ToastUtil.ShowToast(AccountAppendAlipayActivity.this, strMessage);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged. No toast appears and the form
                    // stays open.
                    e.printStackTrace();
                }
            }
        });


    }

}
