/*
 * Checkout screen for the ShopCart received in the "ShopCart" intent extra. It lists the cart
 * through FriendsBalanceAdapter and shows the total. The user picks one of three payment
 * checkboxes, and an optional coupon from TicketUseManagerActivity lowers the payable price. On
 * submit, the account option calls AccountPay to deduct the order from the balance. The Alipay
 * option asks the server for a trade number, signs it and runs PayTask on a background thread,
 * then handles the result on the main thread through mHandler, where success leads to
 * AliPaySuccess and then AccountPay. The fields price, mAliPayNo, mPayInfo, mCid and mMid carry
 * state between these steps.
 */
package com.ralleren.Activity.Index.Friends.balance;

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
import com.ralleren.Activity.Index.Friends.bean.ShopCart;
import com.ralleren.Activity.My.Ticket.TicketUseManagerActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.AliPayUtil.AliPay;
import com.ralleren.Util.AliPayUtil.PayResult;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.ToastUtil;
import com.ralleren.widget.view.SmoothCheckBox;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendsBalanceActivity extends BaseActivity {
	@BindView(R.id.FL_back)
	FrameLayout mFLBack;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.recycrlerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.cb_my_account_input_weixin)
	SmoothCheckBox mCbInputWeixin;
	@BindView(R.id.cb_my_account_input_alipay)
	SmoothCheckBox mCbInputAlipay;
	@BindView(R.id.cb_my_account_input)
	SmoothCheckBox mCbInputAccount;
	@BindView(R.id.btn_my_account_input_submit)
	Button mBtnInputSubmit;
	@BindView(R.id.rl_my_account_input_weixin)
	RelativeLayout mRlInputWeixin;
	@BindView(R.id.rl_my_account_input_alipay)
	RelativeLayout mRlInputAlipay;
	@BindView(R.id.rl_my_account_input)
	RelativeLayout mRlInputAccount;


	@BindView(R.id.price)
	TextView tvPrice;
	@BindView(R.id.tv_info)
	TextView tvInfo;
	@BindView(R.id.LL_ticket)
	LinearLayout mLLTicket;
	@BindView(R.id.tv_ticket)
	TextView mTvTicket;

	private FriendsBalanceAdapter adapter;
	private ShopCart mshopCart;
	/**
	 * Holds the payable amount. It starts as the cart total and is lowered by a coupon in
	 * onActivityResult, and it is used both for the balance check and as the Alipay amount.
	 */
	private Double price = 0.0;

	/**
	 * mIds comes from the "ids" extra and is sent as "no" in AccountPay. mCid and mMid are set
	 * only after a coupon is chosen.
	 */
	private String strPrice, mIds, mCid;
	private String mMid;
	private String mAliPayNo;
	private final int TAG = 1;
	private String mPayInfo;
	/**
	 * These are the message "what" codes that mHandler switches on.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		Intent intent = getIntent();
		mshopCart = (ShopCart) intent.getSerializableExtra("ShopCart");
		mIds = intent.getStringExtra("ids");

		mTvTitle.setText("订单设置");

		// Because canScrollVertically returns false, the RecyclerView itself never scrolls
		// vertically.
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});

		adapter = new FriendsBalanceAdapter(this, mshopCart, intent.getStringExtra("lineTitle"), intent.getStringExtra("lineUrl"));
		mRecyclerView.setAdapter(adapter);

		showTotalPrice();

		// The three checkbox listeners make the options mutually exclusive. Checking one unchecks
		// the other two and enables submit, while unchecking a box changes nothing else.
		mCbInputAccount.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
				if (isChecked) {
					mCbInputWeixin.setChecked(false);
					mCbInputAlipay.setChecked(false);
					if (!TextUtils.isEmpty(price + "")) {
						mBtnInputSubmit.setEnabled(true);
					} else {
						mBtnInputSubmit.setEnabled(false);
					}
				}
			}
		});

		mCbInputAlipay.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
				if (isChecked) {
					mCbInputWeixin.setChecked(false);
					mCbInputAccount.setChecked(false);
					if (!TextUtils.isEmpty(price + "")) {
						mBtnInputSubmit.setEnabled(true);
					} else {
						mBtnInputSubmit.setEnabled(false);
					}
				}
			}
		});

		mCbInputWeixin.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
				if (isChecked) {
					mCbInputAccount.setChecked(false);
					mCbInputAlipay.setChecked(false);
					if (!TextUtils.isEmpty(price + "")) {
						mBtnInputSubmit.setEnabled(true);
					} else {
						mBtnInputSubmit.setEnabled(false);
					}
				}
			}
		});
	}


	/**
	 * Resets price to the full cart total, dropping any coupon discount. The "#0.00" pattern turns
	 * 12.5 into "12.50".
	 */
	private void showTotalPrice() {
		price = mshopCart.getShoppingTotalPrice();
		tvPrice.setText("¥" + new DecimalFormat("#0.00").format(price));
		tvInfo.setText("共" + mshopCart.getShoppingAccount() + "个订单,总计¥" + new DecimalFormat("#0.00").format(price));
	}


	@Override
	protected int getLayoutId() {
		return R.layout.activity_balance_friend;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@OnClick({R.id.rl_my_account_input, R.id.LL_ticket, R.id.FL_back, R.id.rl_my_account_input_weixin, R.id.btn_my_account_input_submit, R.id.rl_my_account_input_alipay})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.LL_ticket:
				//优惠券
				Intent intent = new Intent(this, TicketUseManagerActivity.class);
				// Passes the undiscounted cart total. Request code 1 is the one matched in
				// onActivityResult.
				intent.putExtra("Sum_Price", mshopCart.getShoppingTotalPrice());
				intent.putExtra("ItemIsClick", true);
				startActivityForResult(intent, 1);
                break;

			case R.id.FL_back:
				this.finish();
				break;
			case R.id.rl_my_account_input_weixin:
				mCbInputWeixin.setChecked(true);
				break;
			case R.id.rl_my_account_input_alipay:
				mCbInputAlipay.setChecked(true);
				break;
			case R.id.rl_my_account_input:
				mCbInputAccount.setChecked(true);
				break;
			case R.id.btn_my_account_input_submit:
				// The submit button checks each option in turn. The stored balance is parsed with
				// Double.valueOf, which throws NumberFormatException on non-numeric text. For
				// example, a balance of "50" against a price of 59.9 shows the
				// insufficient-balance toast instead of paying.
				if (mCbInputAccount.isChecked()) {
					if (Double.valueOf(PreferenceManager.getInstance().getBalance()) < price) {
						ToastUtil.ShowToast(this, "余额不足");
					} else {
						AccountPay();
					}
				}

				if (mCbInputAlipay.isChecked()) {
					// The amount is sent as a two-decimal string, so 59.9 becomes "59.90".
					AliPay(new DecimalFormat("#0.00").format(price) + "");
				}

				if (mCbInputWeixin.isChecked()) {
				}
				break;
		}
	}


	/**
	 * Posts the amount, the payment type and the login token. On statusCode 200 it keeps
	 * out_trade_no in mAliPayNo, which AliPaySuccess reads later. It then builds mPayInfo through
	 * AliPay().Sing and starts the payment thread only if the result is non-empty. The parameter
	 * price shadows the field.
	 */
	private void AliPay(final String price) {
		Map<String, String> params = new HashMap<>();
		params.put("money", price);
		params.put("type", "支付宝");
		params.put("userauth", PreferenceManager.getInstance().getLoginValue());
		MyVolley.post(this, "https://www.shop.example/writeapi.php?route=payment/apprecharge/apply", params, new VolleyListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
			}

			@Override
			public void onResponse(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					int statusCode = jsonObject.optInt("statusCode");
					String message = jsonObject.getString("message");
					if (200 == statusCode) {
						JSONObject datas = jsonObject.optJSONObject("datas");
						mAliPayNo = datas.optString("out_trade_no");
						mPayInfo = new AliPay().Sing(mAliPayNo, "购买友情链接", "购买友情链接", price);

						if (!mPayInfo.isEmpty()) {
							AliPayThread();
						}
					} else {
						ToastUtil.ShowToast(FriendsBalanceActivity.this, message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * PayTask.pay runs on a new thread rather than the main thread. Its raw result string goes
	 * back to the main thread as an SDK_PAY_FLAG message to mHandler.
	 */
	private void AliPayThread() {
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				PayTask alipay = new PayTask(FriendsBalanceActivity.this);
				String result = alipay.pay(mPayInfo, true);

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
	 * This Handler is created while the activity is being constructed, so it is tied to that
	 * thread's Looper, and handleMessage runs there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					// PayResult parses the raw SDK string, and only its resultStatus decides which
					// branch runs.
					PayResult payResult = new PayResult((String) msg.obj);
					payResult.getResult();
					String resultStatus = payResult.getResultStatus();
					// "9000" 表示支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						AliPaySuccess();
					} else {
						// "8000" 表示支付结果确认中，其余视为支付失败
						if (TextUtils.equals(resultStatus, "8000")) {
							ToastUtil.ShowToast(FriendsBalanceActivity.this, "支付结果确认中");
						} else {
							ToastUtil.ShowToast(FriendsBalanceActivity.this, "支付失败");

						}
					}
					break;
				}
				case SDK_CHECK_FLAG: {
					ToastUtil.ShowToast(FriendsBalanceActivity.this, "检查结果为：" + msg.obj);
					break;
				}
				default:
					break;
			}
		}
	};



	/**
	 * Pays the orders in mIds from the account balance. The coupon fields cmid, cid and ctype are
	 * added only when mCid is set, which happens after a coupon is returned.
	 */
	private void AccountPay() {
		Map<String, String> params = new HashMap<>();
		params.put("no", mIds);
		params.put("login", "Android");
		params.put("userauth", PreferenceManager.getInstance().getLoginValue());
		if (mCid != null) {
			params.put("cmid", mMid);
			params.put("cid", mCid);
			params.put("ctype", "discount");
		}
		MyVolley.post(this, "https://www.shop.example/writeapi.php?route=payment/order/deduct2", params, new VolleyListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				ToastUtil.ShowToast(FriendsBalanceActivity.this, "网络异常,稍后重试");
			}

			@Override
			public void onResponse(String response) {
				try {
					JSONObject json = new JSONObject(response);
					String message = json.optString("message");
					// optString converts a numeric statusCode to text, so both 200 and "200"
					// match. A code of 501 shows an already-paid toast.
					if (json.optString("statusCode").equals("501")) {
						ToastUtil.ShowToast(FriendsBalanceActivity.this, "已付款，无需再次支付");
					} else if (json.optString("statusCode").equals("200")) {
						ToastUtil.ShowToast(FriendsBalanceActivity.this, message);
						// On success it broadcasts the action "Login" and then closes the screen.
						sendBroadcast(new Intent().setAction("Login"));
						finish();
					} else {
						ToastUtil.ShowToast(FriendsBalanceActivity.this, message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}


	/**
	 * For example, a total of 100 with a coupon amount of 20 gives price 80, shown as "¥80.00",
	 * and the coupon label "20.0元抵用券". Only tvPrice changes here, while tvInfo keeps the
	 * undiscounted total.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 1:
				if (resultCode == RESULT_OK) {
					if (data != null) {
						price = mshopCart.getShoppingTotalPrice() - data.getDoubleExtra("amount", 0);
						tvPrice.setText("¥" + new DecimalFormat("#0.00").format(price));
						mTvTicket.setText(data.getDoubleExtra("amount", 0) + "元抵用券");
						mCid = data.getStringExtra("cid");
						mMid = data.getStringExtra("mid");
					}
				}
				break;
			default:

				break;
		}

	}

	//支付宝充值成功后通知服务端，再用余额支付订单
	private void AliPaySuccess() {
		// Sends the mAliPayNo saved by AliPay. getInt and getString throw JSONException when a
		// field is missing, and that is caught and printed, so AccountPay is then skipped.
		HashMap<String, String> params = new HashMap<>();
		params.put("out_trade_no", mAliPayNo);
		params.put("userauth", PreferenceManager.getInstance().getLoginValue());
		params.put("login", "Android");
		MyVolley.post(FriendsBalanceActivity.this, "https://www.shop.example/writeapi.php?route=payment/apprecharge/successnotic", params, new VolleyListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
			}

			@Override
			public void onResponse(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					int statusCode = jsonObject.getInt("statusCode");
					String message = jsonObject.getString("message");
					if (200 == statusCode) {
						ToastUtil.ShowToast(FriendsBalanceActivity.this, "充值成功");
						AccountPay();
					} else {
						ToastUtil.ShowToast(FriendsBalanceActivity.this, message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
