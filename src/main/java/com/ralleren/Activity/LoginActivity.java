/*
 * Login screen: the login button is enabled only while both account and password have text, and
 * pressing it posts them with the device id through OkHttpManager. On statusCode 200 it stores the
 * login value, session id and trimmed account in PreferenceManager, fetches payment keys with
 * GETMD5, broadcasts "Login" and finishes with RESULT_OK and isLogin. The progress dialog pd is
 * shown when a login starts and cancelled on each reply path that reports a result. The register
 * link opens RegistActivity for result 1, and the phone number it returns fills the account field.
 */
package com.ralleren.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.GetDeviceId;
import com.ralleren.Util.tools.ToastUtil;
import com.ralleren.tools.okbase.OkHttpManager;
import com.ralleren.tools.okbase.ParseRequestCallBack;
import com.ralleren.tools.okbase.RequestBaseParse;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */

public class LoginActivity extends AppCompatActivity {
    @BindView(R.id.FL_back)
    FrameLayout mFLBack;
    @BindView(R.id.FL_menu)
    FrameLayout mFLMenu;
    @BindView(R.id.tv_menu)
    TextView mTvMenu;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_account)
    EditText mEdtAccount;
    @BindView(R.id.edt_password)
    EditText mEdtPassword;
    @BindView(R.id.img_show)
    ImageView mImgShow;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    /**
     * Password visibility state flipped by ShowPassWord; it starts false, matching the default
     * hidden password field.
     */
    private boolean isShow;
    /**
     * Created in initView, which onCreate calls before any click can reach Login.
     */
    private ProgressDialog pd;

    /**
     * Request code used to recognise the answer to the phone-state request in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS  = 123;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // This only asks for the permission; nothing on this screen waits for the answer, and
        // login works either way.
        Permission();
        initView();
    }
    //动态申请权限
    private void Permission(){
        //6.0权限检测的方法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasReadPhoneStatePermission = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            if (hasReadPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE_ASK_PERMISSIONS );
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS :
                // A denial only shows a toast; the screen stays usable.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    // Permission Denied
                    ToastUtil.ShowToast(LoginActivity.this,"WRITE_CONTACTS Denied");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    private void initView() {
        mIvBack.setImageResource(R.drawable.icon_close);
        mTvTitle.setText("登录");
        mTvMenu.setVisibility(View.VISIBLE);
        mTvMenu.setText("立即注册");
        mTvMenu.setTextColor(Color.parseColor("#1e98ee"));

        // Each field gets its own watcher, but each one reads both fields, so an edit in either
        // field updates the button.
        mEdtAccount.addTextChangedListener(new MyTextWatcher());
        mEdtPassword.addTextChangedListener(new MyTextWatcher());

        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("正在登录");
    }

    @OnClick({R.id.FL_menu, R.id.btn_login, R.id.img_show, R.id.FL_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.FL_back:
                finish();
                break;
            case R.id.FL_menu:
                // Request code 1 is matched in onActivityResult to copy the registered phone
                // number into the account field.
                startActivityForResult(new Intent(this, RegistActivity.class),1);
                break;
            case R.id.img_show:
                ShowPassWord();
                break;
            case R.id.btn_login:
                Login();
                break;
        }
    }

    private void Login() {
        pd.show();
        FormBody.Builder formbody = new FormBody.Builder();
        // Both values are trimmed, and the same trimmed account is what gets saved as the user
        // name on success.
        formbody.add("account", mEdtAccount.getText().toString().trim());
        formbody.add("password", mEdtPassword.getText().toString().trim());
        formbody.add("login_way", "Android");
        formbody.add("XL", GetDeviceId.UUID(this));
        // Reply paths without server data all end in FailureClear, which shows a message and
        // cancels pd: no-data results show the server text, parse failures show a fixed
        // request-failed text, and network failures show a network-error text.
        OkHttpManager.getManager().syncPost("https://www.shop.example/readapi.php?route=app2898/login/checkLogin", formbody.build(), new ParseRequestCallBack() {


            @Override
            public void onFailureNoData(String result) {
                FailureClear(result);
            }

            @Override
            public void onSucceed(String result) throws JSONException {
                super.onSucceed(result);
                JSONObject jsonObject = new JSONObject(result);
                String message = jsonObject.optString("message");
                // getInt throws JSONException when statusCode is missing, and onSucceed lets it
                // out. For example, a reply of 200 with a message saves the session, closes the
                // screen and toasts the message, while 401 only toasts the message.
                if (jsonObject.getInt("statusCode") == 200) {
                    PreferenceManager.getInstance().setLoginValue(jsonObject.optString("value"));
                    PreferenceManager.getInstance().setSsid(jsonObject.optString("S_sid"));
                    PreferenceManager.getInstance().setUserName(mEdtAccount.getText().toString().trim());
                    //调用保存支付密钥的接口
                    GETMD5();
                    // Receivers registered for the "Login" action learn that a session now exists.
                    sendBroadcast(new Intent().setAction("Login"));
                    // A caller that started this screen for a result can read isLogin to know the
                    // login succeeded.
                    setResult(RESULT_OK, new Intent().putExtra("isLogin", true));
                    finish();//始终返回MainActivity
                }
                // The server message is shown for every status, success or not, and the dialog is
                // closed in both cases.
                ToastUtil.ShowToast(LoginActivity.this, message);
                pd.cancel();
            }

            @Override
            public void onParesSuccess(RequestBaseParse parse) {

            }

            @Override
            public void onParesFailure(String result) {
                FailureClear("请求失败");
            }

            @Override
            public void onNetWorkFailure(String result) {
                FailureClear("网络异常");
            }
        });
    }

    private void GETMD5() {
        MyVolley.get(this, "https://www.shop.example/readapi.php?route=user/index/md5key", new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }

            @Override
            public void onResponse(String s) {
                try {
                    org.json.JSONObject jsonObject = new JSONObject(s);
                    // Only a 200 reply is read: datas.alipay supplies partner, key and seller
                    // email, and datas.wechat_android supplies MchID and PartnerID. Network errors
                    // are ignored, and the old values stay in place.
                    if (jsonObject.optInt("statusCode") == 200) {
                        org.json.JSONObject jsonObject1 = jsonObject.optJSONObject("datas");
                        //支付宝
                        org.json.JSONObject jsonObject2 = jsonObject1.optJSONObject("alipay");
                        PreferenceManager.getInstance().setAliPayPartner(jsonObject2.optString("partner"));
                        PreferenceManager.getInstance().setAliPayKey(jsonObject2.optString("key"));
                        PreferenceManager.getInstance().setAliPayEmail(jsonObject2.optString("seller_email"));
                        //微信
                        org.json.JSONObject jsonObject3 = jsonObject1.optJSONObject("wechat_android");
                        PreferenceManager.getInstance().setWeChatMchID(jsonObject3.optString("MchID"));
                        PreferenceManager.getInstance().setWeChatPartnerID(jsonObject3.optString("PartnerID"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1: //注册返回手机号
                // Only RESULT_OK carries data; the registration screen puts the phone number under
                // str_phone_number.
                if (resultCode == RESULT_OK){
                    mEdtAccount.setText(data.getStringExtra("str_phone_number"));
                }
                break;
        }
    }

    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This checks the raw text, so a field holding only spaces counts as filled even
            // though Login sends it trimmed to an empty string.
            if (!TextUtils.isEmpty(mEdtAccount.getText()) && !TextUtils.isEmpty(mEdtPassword.getText())) {
                mBtnLogin.setEnabled(true);
            } else {
                mBtnLogin.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Shared end of the failure callbacks: shows the message and closes the progress dialog so the
     * user can try again.
     */
    private void FailureClear(String str) {
        ToastUtil.ShowToast(LoginActivity.this, str);
        pd.cancel();
    }

    private void ShowPassWord() {
        // Each tap flips the state. The first tap shows the password as plain text with the on
        // icon, and the second hides it again.
        isShow = !isShow;
        if (isShow) {
            mImgShow.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_login_show_on));
            //设置输入框内容以文本的格式显示
            mEdtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mImgShow.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_login_show_off));
            //设置输入框内容以密文的格式显示
            mEdtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

}
