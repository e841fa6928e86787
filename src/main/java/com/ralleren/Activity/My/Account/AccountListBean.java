/*
 * Holds one withdrawal account as five read-only strings; this class has no setters or
 * constructor, so it never assigns them itself, and each getter returns null until the private
 * fields are filled.
 */
package com.ralleren.Activity.My.Account;

/**
 * 提现账户（bankcard/getshow）。bankname 为"支付宝"时是支付宝账户。
 */
public class AccountListBean {

    private String id;
    private String no;
    private String bankimage;
    private String bankname;
    private String name;

    public String getId() {
        return id;
    }

    public String getNo() {
        return no;
    }

    public String getBankimage() {
        return bankimage;
    }

    public String getBankname() {
        return bankname;
    }

    public String getName() {
        return name;
    }
}
