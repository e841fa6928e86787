/*
 * Holds one fund-log entry as five read-only strings. money and paytime are kept as text, so
 * callers must parse them. Nothing here assigns the fields, so each getter returns null until the
 * private fields are filled.
 */
package com.ralleren.Activity.My;

/**
 * 资金明细（moneymsg/get_user_finance_log）。
 */
public class FinaceManagerBean {

    private String remark;
    private String paytime;
    private String no;
    private String payment_status;
    private String money;

    public String getRemark() {
        return remark;
    }

    public String getPaytime() {
        return paytime;
    }

    public String getNo() {
        return no;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public String getMoney() {
        return money;
    }
}
