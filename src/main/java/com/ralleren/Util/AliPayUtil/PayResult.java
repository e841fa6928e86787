/*
 * Splits a semicolon-separated payment result string into segments and keeps the values of
 * resultStatus and result; both stay null when the input is empty or lacks them.
 */
package com.ralleren.Util.AliPayUtil;

import android.text.TextUtils;

/**
 * 解析支付宝返回的结果：resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            // The prefixes include "={", so a "resultStatus={" segment never matches the result
            // check below.
            if (resultParam.startsWith("resultStatus={")) {
                resultStatus = getValue(resultParam, "resultStatus");
            }
            if (resultParam.startsWith("result={")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // For "resultStatus={9000}" the prefix is 14 chars and the last } sits at index 18, giving
        // substring(14, 18) = "9000".
        return content.substring(prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
