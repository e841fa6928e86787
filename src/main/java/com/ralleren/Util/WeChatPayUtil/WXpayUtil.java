/*
 * The constructor ignores its context and order arguments and keeps no state.
 */
package com.ralleren.Util.WeChatPayUtil;

import android.content.Context;

/**
 * 微信支付
 * 项目未接入微信 SDK(com.tencent.mm.opensdk)，这里不发起支付。
 * 唯一的调用处是 AccountInputMoneyActivity.WeChatPay()（充值页选微信支付时）。
 */
public class WXpayUtil {

    public WXpayUtil(Context context, String outTradeNo, String body, String totalFee) {
    }
}
