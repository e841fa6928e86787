/*
 * Holds one list entry: a date, plus a record for record rows or null for a date header.
 */
package com.ralleren.Activity.My.Account;

public class AccountStickyRecordBean {
    //日期
    public String time;
    public AccountRecordBean bean;

    public AccountStickyRecordBean(String time, AccountRecordBean bean) {
        this.time = time;
        this.bean = bean;
    }
}
