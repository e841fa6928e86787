/*
 * Serializable holder for one order's fields, with a plain getter and setter for each. Every
 * value, prices, counts and times included, is kept as a String, so any parsing or arithmetic
 * falls to the caller.
 */
package com.ralleren.Fragment.Order.Buyer;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes it, and instances serialized before the change can no longer be read
 * back.
 */
public class BuyerBean implements Serializable {
    /**
     * Each field holds the raw text it was given. Nothing is trimmed, validated or defaulted, so
     * an unset field stays null.
     */
    private String no;
    private String atime;
    private String paytime;
    private String onchain_time;
    private String stoptime;
    private String endtime;
    private String reurl_title;
    private String reurl_image;
    private String reurl;
    private String id;
    private String website_name;
    private String url;
    /**
     * r_price, num and price are independent strings. No setter checks or recomputes one from the
     * others.
     */
    private String r_price;
    private String num;
    private String price;
    /**
     * The status text is stored verbatim. Any comparison against status literals is exact and
     * case-sensitive.
     */
    private String status;
    private String goods_type;
    private String goods_paytype;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getAtime() {
        return atime;
    }

    public void setAtime(String atime) {
        this.atime = atime;
    }

    public String getPaytime() {
        return paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public String getOnchain_time() {
        return onchain_time;
    }

    public void setOnchain_time(String onchain_time) {
        this.onchain_time = onchain_time;
    }

    public String getStoptime() {
        return stoptime;
    }

    public void setStoptime(String stoptime) {
        this.stoptime = stoptime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getReurl_title() {
        return reurl_title;
    }

    public void setReurl_title(String reurl_title) {
        this.reurl_title = reurl_title;
    }

    public String getReurl_image() {
        return reurl_image;
    }

    public void setReurl_image(String reurl_image) {
        this.reurl_image = reurl_image;
    }

    public String getReurl() {
        return reurl;
    }

    public void setReurl(String reurl) {
        this.reurl = reurl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWebsite_name() {
        return website_name;
    }

    public void setWebsite_name(String website_name) {
        this.website_name = website_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getR_price() {
        return r_price;
    }

    public void setR_price(String r_price) {
        this.r_price = r_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Setters accept null and any text, and never notify anyone of the change.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_paytype() {
        return goods_paytype;
    }

    public void setGoods_paytype(String goods_paytype) {
        this.goods_paytype = goods_paytype;
    }
}
