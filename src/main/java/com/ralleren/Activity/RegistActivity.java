/*
 * Registers an account by phone. First a verification code is requested for the number, and the
 * session id from that reply is kept in sid. The registration form then posts the phone, both
 * passwords, the code and that sid. Text watchers control whether the two buttons are enabled.
 * After a code is sent, CountDon60s re-posts itself every second to show a countdown until the
 * code button is enabled again. A successful registration returns RESULT_OK with the phone number
 * under "str_phone_number" and closes the screen.
 */
package com.ralleren.Activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralleren.Activity.Start.ClauseActivity;
import com.ralleren.R;
import com.ralleren.Util.tools.RegexChkUtils;
import com.ralleren.Util.tools.ToastUtil;
import com.ralleren.tools.okbase.OkHttpManager;
import com.ralleren.tools.okbase.ParseRequestCallBack;
import com.ralleren.tools.okbase.RequestBaseParse;

import okhttp3.FormBody;

public class RegistActivity extends AppCompatActivity {

    @BindView(R.id.FL_back)
    FrameLayout mFLBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_phone_number)
    EditText mEdtPhoneNumber;
    @BindView(R.id.btn_verification)
    Button mBtnVerification;
    @BindView(R.id.edt_password)
    EditText mEdtPassword;
    @BindView(R.id.edt_verification_code)
    EditText mEdtVerificationCode;
    @BindView(R.id.edt_password_sure)
    EditText mEdtPasswordSure;
    @BindView(R.id.btn_regist)
    Button mBtnRegist;
    @BindView(R.id.tv_item)
    TextView mTvItem;

    /**
     * Seconds left in the resend countdown; CountDon60s decrements it and sets it back to 60 when
     * it reaches zero.
     */
    private int time60s = 60;
    /**
     * Session id returned by the code request and sent as "session" on registration; it stays
     * empty until a code request succeeds.
     */
    private String sid = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        mTvTitle.setText("注册");
        mFLBack.setVisibility(View.VISIBLE);
        mTvItem.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvItem.getPaint().setAntiAlias(true);//抗锯齿

        //手机号为11位时才可获取验证码
        mEdtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The code button depends only on length: exactly 11 characters after trimming
                // enables it, and anything else disables it; the number pattern itself is checked
                // on click.
                if (mEdtPhoneNumber.getText().toString().trim().length() == 11) {
                    mBtnVerification.setEnabled(true);
                } else {
                    mBtnVerification.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //根据输入框内容切换注册按钮状态
        mEdtPassword.addTextChangedListener(new MyTextWatcher());
        // The phone field has no MyTextWatcher, so the register button state is re-evaluated only
        // when one of these three fields changes.
        mEdtVerificationCode.addTextChangedListener(new MyTextWatcher());
        mEdtPasswordSure.addTextChangedListener(new MyTextWatcher());
    }

    @OnClick({R.id.FL_back, R.id.btn_verification, R.id.tv_item, R.id.btn_regist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.FL_back:
                finish();
                break;
            case R.id.btn_verification:
                // A number that is 11 characters long but fails RegexChkUtils disables the button
                // again until the text changes.
                if (RegexChkUtils.checkMobileNumber(mEdtPhoneNumber.getText().toString().trim())) {
                    // Cleared before each request, so a failed request leaves no earlier session
                    // to be sent with the form.
                    sid = "";
                    GetVerification(mEdtPhoneNumber.getText().toString().trim());
                } else {
                    mBtnVerification.setEnabled(false);
                    ToastUtil.ShowToast(RegistActivity.this, "手机号码有误!");
                }
                break;
            case R.id.tv_item:
                startActivity(new Intent(RegistActivity.this, ClauseActivity.class));
                break;
            case R.id.btn_regist:
                Regist(mEdtPhoneNumber.getText().toString().trim(), mEdtPassword.getText().toString().trim(),
                        mEdtVerificationCode.getText().toString().trim(), mEdtPasswordSure.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    //发送验证码到手机
    private void GetVerification(String phone) {
        FormBody.Builder formbody = new FormBody.Builder();
        formbody.add("userphone", phone);
        OkHttpManager.getManager().syncPost("https://www.shop.example/writeapi.php?route=app2898/register/getphoneauth",
                formbody.build(), new ParseRequestCallBack() {
                    @Override
                    public void onParesSuccess(RequestBaseParse parse) {
                        String message = parse.getMessage();
                        // Only status 200 stores the sid and starts the countdown; the server
                        // message is toasted in every case, success included.
                        if (parse.getStatusCode() == 200) {
                            sid = parse.getSid();
                            new CountDon60s();
                        }
                        FailureClear(message);

                    }

                    @Override
                    public void onParesFailure(String result) {
                        FailureClear(result);
                    }

                    @Override
                    public void onFailureNoData(String result) {
                        FailureClear(result);
                    }

                    @Override
                    public void onNetWorkFailure(String result) {
                        FailureClear("网络异常");
                    }
                });
    }

    //注册
    private void Regist(final String phone, String password, String verificationCode, String passwordSure) {
        FormBody.Builder formbody = new FormBody.Builder();
        formbody.add("userphone", phone);
        formbody.add("password", password);
        formbody.add("phoneauth", verificationCode);
        formbody.add("password1", passwordSure);
        formbody.add("register_terminal", "Android");
        // Carries the sid from the last successful code request; if none succeeded, it is sent
        // empty.
        formbody.add("session", sid);

        OkHttpManager.getManager().syncPost("https://www.shop.example/cookieapi.php?route=app2898/register/submitphone", formbody.build(),
                new ParseRequestCallBack() {
                    @Override
                    public void onParesSuccess(RequestBaseParse parse) {
                        String message = parse.getMessage();
                        // On success the caller gets the phone number back; the server message is
                        // still toasted after finish is called.
                        if (parse.getStatusCode() == 200) {
                            setResult(RESULT_OK, new Intent().putExtra("str_phone_number", phone));
                            ToastUtil.ShowToast(RegistActivity.this, "注册成功");
                            finish();
                        }
                        ToastUtil.ShowToast(RegistActivity.this, message);
                    }

                    @Override
                    public void onParesFailure(String result) {
                    }

                    @Override
                    public void onFailureNoData(String result) {
                    }
                }
        );
    }

    class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The button is disabled only when all four fields are empty; text in any one of them
            // enables it.
            if (TextUtils.isEmpty(mEdtPhoneNumber.getText()) && TextUtils.isEmpty(mEdtPassword.getText())
                    && TextUtils.isEmpty(mEdtVerificationCode.getText()) && TextUtils.isEmpty(mEdtPasswordSure.getText())) {
                mBtnRegist.setEnabled(false);
            } else {
                mBtnRegist.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    //计时器
    public class CountDon60s {

        /**
         * Each instance disables the code button and posts one tick after 1000 ms; a tick that
         * still has time left creates the next instance, so the chain runs without a loop.
         * Starting from 60, the first tick shows "59s重新发送" and the sixtieth shows "0s重新发送". The
         * tick after that resets the count to 60 and re-enables the button, about 61 seconds in
         * all.
         */
        public CountDon60s() {
            mBtnVerification.setEnabled(false);
            mBtnVerification.setFocusable(false);
            // Posting through a view runs each tick on the main thread, where the button text may
            // be changed.
            mEdtPhoneNumber.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (time60s != 0) {
                        time60s -= 1;
                        mBtnVerification.setText(time60s + "s重新发送");
                        new CountDon60s();
                    } else {
                        // Restoring 60 here lets the next successful code request count down from
                        // the full minute again.
                        time60s = 60;
                        mBtnVerification.setText(R.string.get_verification);
                        mBtnVerification.setEnabled(true);
                        mBtnVerification.setFocusable(true);
                    }

                }
            }, 1000);
        }
    }

    //提示信息
    private void FailureClear(String text) {
        // Used for the code request's success message as well as for its failures.
        ToastUtil.ShowToast(RegistActivity.this, text);
    }
}
