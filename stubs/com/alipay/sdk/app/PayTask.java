/*
 * Stand-in for the Alipay mobile SDK's PayTask (com.alipay.sdk.app, a billing service, not
 * rebuilt): pay() answers in the SDK's result-string form that the payment did not go through
 * (resultStatus 6001, the user cancelled). Nothing here ever reports a payment as made.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    // 在工作线程调用; 不连接支付服务, 返回"用户中途取消"
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
