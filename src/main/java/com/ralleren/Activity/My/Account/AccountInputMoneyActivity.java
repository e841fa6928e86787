/*
 * Runs an account top-up screen: the user types an amount, picks WeChat or Alipay, and submits.
 * Both paths first post the amount and the stored login value to the same recharge apply endpoint,
 * then read out_trade_no from the "datas" object of a 200 response. The WeChat path hands that
 * number to WXpayUtil. The Alipay path keeps it in mAliPayNo, builds signed pay info, and runs the
 * blocking PayTask on a worker thread whose result comes back through mHandler on the main thread.
 * A 9000 status then calls AliPaySuccess, which reports mAliPayNo to the server, so ApplyTopUp
 * must have set it first.
 */
package com.ralleren.Activity.My.Account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.ralleren.Activity.BaseActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.AliPayUtil.AliPay;
import com.ralleren.Util.AliPayUtil.PayResult;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.WeChatPayUtil.WXpayUtil;
import com.ralleren.Util.tools.ToastUtil;
import com.ralleren.widget.view.SmoothCheckBox;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：账户充值
 */

public class AccountInputMoneyActivity extends BaseActivity {


    @BindView(R.id.cb_my_account_input_weixin)
    SmoothCheckBox mCbInputWeixin;
    @BindView(R.id.cb_my_account_input_alipay)
    SmoothCheckBox mCbInputAlipay;
    @BindView(R.id.rl_my_account_input_weixin)
    RelativeLayout mRlInputWeixin;
    @BindView(R.id.rl_my_account_input_alipay)
    RelativeLayout mRlInputAlipay;
    @BindView(R.id.btn_my_account_input_submit)
    Button mBtnInputSubmit;
    @BindView(R.id.edt_my_account_input_money)
    EditText mEdtInputMoney;
    @BindView(R.id.FL_back)
    FrameLayout FLBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;

    /**
     * Trade numbers returned by the apply endpoint, one per payment path; mAliPayNo is read again
     * by AliPaySuccess after the Alipay SDK returns.
     */
    private String mWeChatPayNo;
    private String mAliPayNo;

    @Override
    protected void initData() {
        tvTitle.setText("账户充值");
        tvMenu.setText("充值记录");
        tvMenu.setTextColor(getResources().getColor(R.color.text_blue));
        // Alipay starts unchecked here, while the WeChat box keeps whatever state the layout gives
        // it.
        mCbInputAlipay.setChecked(false);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_input;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_my_account_input_weixin, R.id.rl_my_account_input_alipay, R.id.btn_my_account_input_submit, R.id.FL_back, R.id.tv_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_my_account_input_weixin:
                mCbInputWeixin.setChecked(true);
                break;
            case R.id.rl_my_account_input_alipay:
                mCbInputAlipay.setChecked(true);
                break;
            case R.id.btn_my_account_input_submit:
                // Only an empty string or the exact text "0.00" is rejected; input such as "0" or
                // "0.0" passes this check and is sent as typed.
                String money = mEdtInputMoney.getText().toString().trim();
                if (TextUtils.isEmpty(money) || "0.00".equals(money)) {
                    ToastUtil.ShowToast(this, "请输入正确金额或者大于0.01的金额！");
                } else {
                    // Alipay is tested first, so if both boxes are checked the Alipay path is
                    // taken.
                    if (mCbInputAlipay.isChecked()) {
                        ApplyTopUp(mEdtInputMoney.getText().toString().trim());
                    } else if (mCbInputWeixin.isChecked()) {
                        WeChatPay(money);
                    } else {
                        ToastUtil.ShowToast(this, "请选择支付方式！");
                    }
                }
                break;
            case R.id.FL_back:
                finish();
                break;
            case R.id.tv_menu:
                Intent intent = new Intent(this, AccountRecordActivity.class);
                intent.putExtra("type_record", 0);//该常量表示充值记录
                startActivity(intent);
                break;

        }
    }

    //微信支付
    private void WeChatPay(final String money) {
        // Sends the raw amount string and the login value from PreferenceManager; ApplyTopUp posts
        // the same fields to the same route, so both paths share one response format.
        Map<String, String> params = new HashMap<>();
        params.put("money", money);
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        MyVolley.post(this, "https://www.shop.example/writeapi.php?route=payment/apprecharge/apply", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int statusCode = jsonObject.optInt("statusCode");
                    String message = jsonObject.getString("message");
                    // If "message" is missing, getString has already thrown and the catch block
                    // only prints the trace; a missing statusCode gives 0 from optInt and lands in
                    // the toast branch.
                    if (200 == statusCode) {
                        JSONObject datas = jsonObject.optJSONObject("datas");
                        mWeChatPayNo = datas.optString("out_trade_no");
                        // optString yields an empty string when out_trade_no is absent, and then
                        // the flow stops with no toast.
                        if (!mWeChatPayNo.isEmpty()) {
                            new WXpayUtil(AccountInputMoneyActivity.this, mWeChatPayNo, "Input Money", money);
                        }
                    } else {
                        ToastUtil.ShowToast(AccountInputMoneyActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //支付宝支付
    private void ApplyTopUp(final String money) {
        Map<String, String> params = new HashMap<>();
        params.put("money", money);
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        MyVolley.post(this, "https://www.shop.example/writeapi.php?route=payment/apprecharge/apply", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Re-enables submit after a network failure so the user can retry; the JSON error
                // branch below does the same.
                mBtnInputSubmit.setEnabled(true);
            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int statusCode = jsonObject.optInt("statusCode");
                    String message = jsonObject.getString("message");
                    if (200 == statusCode) {
                        JSONObject datas = jsonObject.optJSONObject("datas");
                        mAliPayNo = datas.optString("out_trade_no");
                        // Signs the order from the trade number, two fixed labels and the typed
                        // amount. The result goes into mPayInfo because the worker thread reads it
                        // from that field, not from a parameter.
                        mPayInfo = new AliPay().Sing(mAliPayNo, "账户充值", "充值", money);
                        // Only a non-empty pay info string starts the Alipay thread; otherwise
                        // nothing further happens.
                        if (!mPayInfo.isEmpty()) {
                            AliPayThread();

                        }
                    } else {
                        ToastUtil.ShowToast(AccountInputMoneyActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mBtnInputSubmit.setEnabled(true);
                }
            }
        });
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private String mPayInfo;

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread instead of the
     * main thread. Its result string cannot touch views from there, so it is posted to mHandler.
     */
    private void AliPayThread() {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(AccountInputMoneyActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(mPayInfo, true);


                // what tags the message so handleMessage can route it, and obj carries the raw
                // result string for PayResult to parse.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created during field initialisation on the main thread, so this Handler is bound to the main
     * looper and handleMessage may update views and show toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();

                    // Only the parsed status is used. For example, "9000" calls AliPaySuccess,
                    // "8000" shows a pending toast and leaves the button alone, and any other
                    // value shows failure and re-enables submit.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        AliPaySuccess();
                    } else {
                        // “8000”代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.ShowToast(AccountInputMoneyActivity.this, "支付结果确认中");

                        } else {
                            // 其他值就可以判断为支付失败
                            ToastUtil.ShowToast(AccountInputMoneyActivity.this, "支付失败");
                            mBtnInputSubmit.setEnabled(true);
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG:

                    ToastUtil.ShowToast(AccountInputMoneyActivity.this, "检查结果为：" + msg.obj);
                    mBtnInputSubmit.setEnabled(true);
                    break;
                default:
                    break;
            }
        }


    };

    /**
     * Tells the server the Alipay payment for mAliPayNo finished, sending the login value and a
     * fixed "Android" login tag.
     */
    private void AliPaySuccess() {
        HashMap<String, String> params = new HashMap<>();
        params.put("out_trade_no", mAliPayNo);
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        params.put("login", "Android");
        MyVolley.post(this, "https://www.shop.example/writeapi.php?route=payment/apprecharge/successnotic", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mBtnInputSubmit.setEnabled(true);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Unlike optInt in the apply handlers, getInt throws when statusCode is
                    // missing, which lands in the catch block and re-enables submit.
                    int statusCode = jsonObject.getInt("statusCode");
                    String message = jsonObject.getString("message");
                    if (200 == statusCode) {
                        ToastUtil.ShowToast(AccountInputMoneyActivity.this, "充值成功");
                        // Broadcasts the "Login" action before closing, so any receiver registered
                        // for that action is notified of the completed top-up.
                        sendBroadcast(new Intent().setAction("Login"));
                        finish();
                    } else {
                        ToastUtil.ShowToast(AccountInputMoneyActivity.this, message);
                    }

                    // Runs after both the success and the error-message branches, so submit is
                    // re-enabled whatever the status.
                    mBtnInputSubmit.setEnabled(true);
                } catch (JSONException e) {
                    mBtnInputSubmit.setEnabled(true);
                    e.printStackTrace();
                }
            }
        });
    }

}
