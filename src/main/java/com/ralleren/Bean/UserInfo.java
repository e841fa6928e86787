/*
 * Realm-persisted holder for a user's account details, stored entirely as strings and keyed by the
 * value field. Each field has a plain getter and setter with no validation or conversion.
 */
package com.ralleren.Bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Extending RealmObject lets Realm store these fields and return managed instances backed by the
 * database.
 */
public class UserInfo extends RealmObject{

    /**
     * As the Realm primary key, value must be unique, so a second object with the same value
     * cannot be inserted alongside the first.
     */
    @PrimaryKey
    private String value;
    private String nickname;
    private String account;
    private String username;
    private String phone;
    private String email;
    private String qq;
    /**
     * The balance and counts are kept as strings, so callers must parse them before doing any
     * arithmetic.
     */
    private String balance;
    private String coupons_num;
    private String withdraw_num;
    private String payment_num;
    private String wjd;
    private String gzz;
    private String fwz;
    private String ssz;
    private String S_sid;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCoupons_num() {
        return coupons_num;
    }

    public void setCoupons_num(String coupons_num) {
        this.coupons_num = coupons_num;
    }

    public String getWithdraw_num() {
        return withdraw_num;
    }

    public void setWithdraw_num(String withdraw_num) {
        this.withdraw_num = withdraw_num;
    }

    public String getPayment_num() {
        return payment_num;
    }

    public void setPayment_num(String payment_num) {
        this.payment_num = payment_num;
    }

    public String getWjd() {
        return wjd;
    }

    public void setWjd(String wjd) {
        this.wjd = wjd;
    }

    public String getGzz() {
        return gzz;
    }

    public void setGzz(String gzz) {
        this.gzz = gzz;
    }

    public String getFwz() {
        return fwz;
    }

    public void setFwz(String fwz) {
        this.fwz = fwz;
    }

    public String getSsz() {
        return ssz;
    }

    public void setSsz(String ssz) {
        this.ssz = ssz;
    }

    public String getValue() {
        return value;
    }

    /**
     * Realm does not allow a managed object's primary key to be changed, so set this only on an
     * unmanaged instance before saving it.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getS_sid() {
        return S_sid;
    }

    public void setS_sid(String s_sid) {
        S_sid = s_sid;
    }
}
