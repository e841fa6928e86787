/*
 * Checkout page for the cart passed in the Intent. It lists the cart's items, shows the total and
 * lets the user pick one of three payment options before submitting. The three check boxes behave
 * like a radio group because checking one unchecks the other two. Account payment compares the
 * stored balance with the price, then posts the order ids to the server. Alipay payment asks the
 * server for a trade number for the amount, signs an order string and runs PayTask on a background
 * thread; a main-thread Handler receives the result. On a success status it reports the trade to
 * the server and, if the server accepts it, runs the account payment for the order. The price
 * field is shared by the display, the balance check and the Alipay amount, and a coupon result in
 * onActivityResult can lower it.
 */
package com.ralleren.Activity.Index.Picture.balance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.ralleren.Activity.BaseActivity;
import com.ralleren.Activity.Index.Picture.bean.ShopCart;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.AliPayUtil.AliPay;
import com.ralleren.Util.AliPayUtil.PayResult;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.ToastUtil;
import com.ralleren.widget.view.SmoothCheckBox;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PictureBalanceActivity extends BaseActivity {

    @BindView(R.id.FL_back)
    FrameLayout mFLBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycrlerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_ticket)
    TextView mTvTicket;
    @BindView(R.id.LL_ticket)
    LinearLayout mLLTicket;
    @BindView(R.id.rl_my_account_input)
    RelativeLayout mRlInputAccount;
    @BindView(R.id.cb_my_account_input)
    SmoothCheckBox mCbInputAccount;
    @BindView(R.id.rl_my_account_input_alipay)
    RelativeLayout mRlInputAlipay;
    @BindView(R.id.cb_my_account_input_alipay)
    SmoothCheckBox mCbInputAlipay;
    @BindView(R.id.rl_my_account_input_weixin)
    RelativeLayout mRlInputWeixin;
    @BindView(R.id.cb_my_account_input_weixin)
    SmoothCheckBox mCbInputWeixin;
    @BindView(R.id.btn_my_account_input_submit)
    Button mBtnInputSubmit;
    @BindView(R.id.price)
    TextView tvPrice;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    private PictureBalanceAdapter adapter;
    private ShopCart mshopCart;
    /**
     * Request code that onActivityResult matches to apply a coupon deduction.
     */
    private final int TAG = 1;
    /**
     * Starts at 0.0; showTotalPrice sets it from the cart during initView, and a coupon result may
     * lower it afterwards.
     */
    private Double price = 0.00;
    /**
     * Trade number returned by the server's apply response, kept so AliPaySuccess reports the same
     * trade.
     */
    private String mAliPayNo;
    /**
     * Order identifiers from the Intent's "ids" extra, sent as "no" when paying from the account.
     */
    private String mIds;
    /**
     * Sent as "cmid" only when mCid is non-null.
     */
    private String mMid;
    /**
     * Only when this is non-null does AccountPay add the cmid, cid and discount ctype fields.
     */
    private String mCid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_friend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The cart arrives as a Serializable extra under the key "ShopCart"; everything below
        // reads totals and items from it.
        mshopCart = (ShopCart) getIntent().getSerializableExtra("ShopCart");
        mIds = getIntent().getStringExtra("ids");

        mTvTitle.setText("订单设置");

        // The layout manager refuses vertical scrolling, so the rows never scroll inside the
        // RecyclerView itself.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new PictureBalanceAdapter(this, mshopCart);
        mRecyclerView.setAdapter(adapter);

        // Must run after mshopCart is read, because both the price and the count shown come from
        // the cart.
        showTotalPrice();
        // Checking this box unchecks the other two, which keeps the options mutually exclusive; an
        // uncheck event does nothing, so the submit button keeps its previous state.
        mCbInputAccount.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                if (isChecked) {
                    mCbInputWeixin.setChecked(false);
                    mCbInputAlipay.setChecked(false);
                    if (!TextUtils.isEmpty("" + String.valueOf(price))) {
                        mBtnInputSubmit.setEnabled(true);
                    } else {
                        mBtnInputSubmit.setEnabled(false);
                    }
                }
            }
        });
        // Same exclusive-selection rule as the account box, here for the Alipay option.
        mCbInputAlipay.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                if (isChecked) {
                    mCbInputWeixin.setChecked(false);
                    mCbInputAccount.setChecked(false);
                    if (!TextUtils.isEmpty("" + String.valueOf(price))) {
                        mBtnInputSubmit.setEnabled(true);
                    } else {
                        mBtnInputSubmit.setEnabled(false);
                    }
                }
            }
        });
        // Same exclusive-selection rule, here for the weixin option.
        mCbInputWeixin.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                if (isChecked) {
                    mCbInputAccount.setChecked(false);
                    mCbInputAlipay.setChecked(false);
                    if (!TextUtils.isEmpty("" + String.valueOf(price))) {
                        mBtnInputSubmit.setEnabled(true);
                    } else {
                        mBtnInputSubmit.setEnabled(false);
                    }
                }
            }
        });
    }

    //显示总价
    private void showTotalPrice() {
        // The string concatenation uses Double's text form, so a cart total of 300 shows as
        // "¥300.0".
        price = mshopCart.getShoppingTotalPrice();
        tvPrice.setText("¥" + price);
        tvInfo.setText("共" + mshopCart.getShoppingAccount() + "个订单,总计¥" + price);
    }

    /**
     * One handler for several views, chosen by view id; tapping a row checks its box, which runs
     * that box's listener above.
     */
    @OnClick({R.id.rl_my_account_input_weixin, R.id.rl_my_account_input_alipay, R.id.btn_my_account_input_submit, R.id.LL_ticket, R.id.rl_my_account_input, R.id.FL_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.FL_back://返回
                finish();
                break;
            case R.id.rl_my_account_input://个人账户
                mCbInputAccount.setChecked(true);
                break;
            case R.id.rl_my_account_input_alipay://支付宝
                mCbInputAlipay.setChecked(true);
                break;
            case R.id.rl_my_account_input_weixin://微信
                mCbInputWeixin.setChecked(true);
                break;
            case R.id.btn_my_account_input_submit://提交
                // The three checks are separate ifs, but the box listeners normally leave one box
                // checked at most, so one branch runs; with no box checked, submit does nothing.
                if (mCbInputAccount.isChecked()) {
                    // The stored balance string is parsed as a Double and compared with price; for
                    // example, a balance of "50" against a price of 80.0 only shows the
                    // insufficient-balance toast.
                    if (Double.valueOf(PreferenceManager.getInstance().getBalance()) < price) {
                        ToastUtil.ShowToast(this, "余额不足");
                    } else {
                        AccountPay();
                    }
                }
                if (mCbInputAlipay.isChecked()) {
                    // The amount goes out as text, so a price of 80.0 is sent as "80.0".
                    AliPay("" + price);
                }
                if (mCbInputWeixin.isChecked()) {

                }
                break;
            case R.id.LL_ticket://抵用券
                ToastUtil.ShowToast(this, "暂无可用的抵用券");
                break;
        }
    }

    //账户支付
    private void AccountPay() {
        // Sends the order ids as "no", a fixed "login" value and the saved login token as
        // "userauth".
        Map<String, String> params = new HashMap<>();
        params.put("no", mIds);
        params.put("login", "Android");
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        if (mCid != null) {
            params.put("cmid", mMid);
            params.put("cid", mCid);
            params.put("ctype", "discount");
        }

        MyVolley.post(this, "https://www.adshop.example/writeapi.php?route=payment/order/deduct2",
                params, new VolleyListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        ToastUtil.ShowToast(PictureBalanceActivity.this, "网络异常,稍后重试");
                    }

                    @Override
                    public void onResponse(String arg0) {
                        try {
                            JSONObject json = new JSONObject(arg0);
                            String message = json.optString("message");

                            // The status is compared as a string: "501" shows an already-paid
                            // toast, and "200" shows the server message, broadcasts the "Login"
                            // action and closes the page. Any other status only shows the message.
                            // A response that is not JSON only prints a stack trace.
                            if (json.optString("statusCode").equals("501")){
                                ToastUtil.ShowToast(PictureBalanceActivity.this, "已付款，无需再次支付");
                            }else {
                                if (json.optString("statusCode").equals("200")) {
                                    ToastUtil.ShowToast(PictureBalanceActivity.this, message);
                                    sendBroadcast(new Intent().setAction("Login"));
                                    finish();
                                } else {
                                    ToastUtil.ShowToast(PictureBalanceActivity.this, message);
                                }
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
        // With TAG, RESULT_OK and data, price becomes the cart total minus the "jianshao" extra
        // (default 0); a total of 300 and an extra of 20 gives 280.0 and the label "20.0元抵用券". The
        // info line is left unchanged.
        switch (requestCode) {
            case TAG:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        //减去的钱
                        price = mshopCart.getShoppingTotalPrice() - data.getDoubleExtra("jianshao", 0);
                        tvPrice.setText("¥" + price);
                        mTvTicket.setText(data.getDoubleExtra("jianshao", 0) + "元抵用券");
                    }
                }
                break;
        }

    }

    //支付宝支付
    private void AliPay(final String price) {
        // Sends the amount, a fixed payment type label and the login token to request a trade
        // number.
        Map<String, String> params = new HashMap<>();

        params.put("money", price);
        params.put("type", "支付宝");
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());

        MyVolley.post(this, "https://www.adshop.example/writeapi.php?route=payment/apprecharge/apply", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.ShowToast(PictureBalanceActivity.this, "网络异常,稍后重试");
            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optInt gives 0 when statusCode is missing, so that case takes the message
                    // branch; a missing "message" makes getString throw, and the catch only prints
                    // it.
                    int statusCode = jsonObject.optInt("statusCode");
                    String message = jsonObject.getString("message");
                    if (200 == statusCode) {
                        JSONObject datas = jsonObject.optJSONObject("datas");
                        // The trade number is stored before signing because AliPaySuccess sends it
                        // again after payment.
                        mAliPayNo = datas.optString("out_trade_no");
                        // The pay thread starts only when the signed order string is non-empty.
                        mPayInfo = new AliPay().Sing(mAliPayNo, "购买友情链接", "购买友情链接", price);
                        if (!mPayInfo.isEmpty()) {
                            AliPayThread();
                        }
                    } else {
                        ToastUtil.ShowToast(PictureBalanceActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //阿里支付
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Signed order string, written in the apply response and read by the pay thread.
     */
    private String mPayInfo;

    //将支付信息放入AliPayThread中
    private void AliPayThread() {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.pay blocks until the payment flow ends, which is why this runs on its
                // own thread instead of the main thread.
                PayTask alipay = new PayTask(PictureBalanceActivity.this);
                String result = alipay.pay(mPayInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result goes back through mHandler so that toasts and network calls start on
                // the main thread.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //异步处理结果信息
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            // Created with the no-argument constructor while the activity is constructed, so this
            // Handler runs on that thread's looper.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Only resultStatus decides the branch: "9000" reports the trade to the
                    // server, "8000" shows a pending toast, and every other value shows a failure
                    // toast.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    //判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        AliPaySuccess();

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.ShowToast(PictureBalanceActivity.this, "支付结果确认中");
                    } else {
                        ToastUtil.ShowToast(PictureBalanceActivity.this, "支付失败");
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    ToastUtil.ShowToast(PictureBalanceActivity.this, "检查结果为：" + msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    };

    //支付成功提交服务器
    private void AliPaySuccess() {
        // Reports the trade number kept in mAliPayNo together with the login token.
        HashMap<String, String> params = new HashMap<>();

        params.put("out_trade_no", mAliPayNo);
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        params.put("login", "Android");

        MyVolley.post(this, "https://www.adshop.example/writeapi.php?route=payment/apprecharge/successnotic", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                ToastUtil.ShowToast(PictureBalanceActivity.this, "网络异常,支付结果未提交");
            }

            @Override
            public void onResponse(String arg0) {
                try {
                    JSONObject jsonObject = new JSONObject(arg0);
                    // getInt and getString throw when these fields are missing; the catch only
                    // prints the error and shows no toast.
                    int statusCode = jsonObject.getInt("statusCode");
                    String message = jsonObject.getString("message");
                    if (200 == statusCode) {
                        ToastUtil.ShowToast(PictureBalanceActivity.this, "充值成功");
                        // Once the server accepts the report, the order is settled through
                        // AccountPay with the same mIds.
                        AccountPay();
                    } else {
                        ToastUtil.ShowToast(PictureBalanceActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
