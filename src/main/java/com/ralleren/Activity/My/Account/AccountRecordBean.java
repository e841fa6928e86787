/*
 * Holds one money record as read-only strings behind getters, with no setters or constructor. One
 * shape covers both record kinds, so any field left unassigned returns null. Amounts such as
 * total_fee and withdraw_sum are strings and must be parsed before arithmetic.
 */
package com.ralleren.Activity.My.Account;

/**
 * 充值记录（moneymsg/getlist_android）或提现记录（withdraw_record_android）。
 */
public class AccountRecordBean {

    private String cuttime;
    private String type;
    private String total_fee;
    private String order_time_fmt;
    private String bank_account;
    private String bank_name;
    private String withdraw_sum;
    private String applied_at;

    public String getCuttime() {
        return cuttime;
    }

    public String getType() {
        return type;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getOrder_time_fmt() {
        return order_time_fmt;
    }

    public String getBank_account() {
        return bank_account;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getWithdraw_sum() {
        return withdraw_sum;
    }

    public String getApplied_at() {
        return applied_at;
    }
}
