/*
 * Builds a signed order string for Alipay mobile payment from credentials kept in
 * PreferenceManager, and tells the shop server when a payment has completed. Sing first checks
 * that the partner, key and seller email are all set. It then assembles the quoted key=value order
 * through getOrderInfo, signs it with SignUtils and appends the URL-encoded signature and
 * sign_type. AliPaySuccess posts the trade number and login value through MyVolley, then shows the
 * server's result as a toast.
 */
package com.ralleren.Util.AliPayUtil;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.ralleren.PreferenceManager;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AliPay {

	// 商户PID
	private  String PARTNER =PreferenceManager.getInstance().getAliPayPartner();
	// 商户收款账号
	private  String SELLER = PreferenceManager.getInstance().getAliPayEmail();;

	/**
	 * Returns an empty string when any of the three credentials is empty, so callers can tell that
	 * payment is not configured. PARTNER and SELLER were read when this object was created, while
	 * this check reads the preferences again.
	 */
	public  String Sing(String mAliPayNo,String type,String info,String money) {

		if (TextUtils.isEmpty(PreferenceManager.getInstance().getAliPayPartner()) ||
				TextUtils.isEmpty(PreferenceManager.getInstance().getAliPayKey()) ||
					TextUtils.isEmpty(PreferenceManager.getInstance().getAliPayEmail())) {
			return "";
		}
		String orderInfo = getOrderInfo(type, info,money,mAliPayNo);
		// 对订单做RSA 签名
		String sign = SignUtils.sign(orderInfo, PreferenceManager.getInstance().getAliPayKey());
		// Only the signature is URL-encoded; the order fields stay raw because the signature was
		// computed over exactly that text.
		try {
			// 仅需对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 完整的符合支付宝参数规范的订单信息
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ "sign_type=\"RSA\"";

		// Shape of the result:
		// partner="..."&...&return_url="m.alipay.com"&sign="<encoded>"&sign_type="RSA".
		return payInfo;
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public  String getOrderInfo(String subject, String body, String price,String number) {

		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + PARTNER + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + SELLER + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + number + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + "http://api.shop.example/wxpay/example/notify.php" + "\"";

		// 接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
		orderInfo += "&return_url=\"m.alipay.com\"";

		return orderInfo;
	}

	/**
	 * The server needs the same out_trade_no that was put into the signed order, plus the stored
	 * login value to identify the user.
	 */
	public void AliPaySuccess(final Context context, String mAliPayNo){

		HashMap<String,String> params = new HashMap<>();
		params.put("out_trade_no",mAliPayNo);
		params.put("userauth",PreferenceManager.getInstance().getLoginValue());
		params.put("login", "Android");

		MyVolley.post(context, "https://www.shop.example/writeapi.php?route=payment/apprecharge/successnotic", params, new VolleyListener() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					int code = jsonObject.getInt("statusCode");
					String message = jsonObject.getString("message");
					// Only statusCode 200 counts as success; any other code shows the server's
					// message instead.
					if (200 == code){

						ToastUtil.ShowToast(context,"充值成功");

						// Sends an implicit "Login" broadcast, so receivers registered for that
						// action can refresh user data after recharge.
						context.sendBroadcast(new Intent().setAction("Login"));

					} else {
						ToastUtil.ShowToast(context,message);
					}
				} catch (JSONException e) {
					// A reply that is not valid JSON, or lacks statusCode or message, is only
					// printed and shows no toast.
					e.printStackTrace();
				}
			}
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
	}

}
