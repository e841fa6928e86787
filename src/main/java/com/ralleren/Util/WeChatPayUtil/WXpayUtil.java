package com.ralleren.Util.WeChatPayUtil;

import android.content.Context;

/**
 * 微信支付
 * 项目未接入微信 SDK(com.tencent.mm.opensdk)，这里不发起支付。
 * 唯一的调用处 AccountInputMoneyActivity.WeChatPay() 没有被调用。
 */
public class WXpayUtil {

    public WXpayUtil(Context context, String outTradeNo, String body, String totalFee) {
    }
}
