/*
 * Holds one purchasable listing as the server describes it, with every attribute kept as a String,
 * and offers two helpers that turn raw status and payment-type text into display labels. ShopCart
 * uses instances as map keys and sums their parsed prices. The cart is passed between activities
 * as a Serializable extra, so its keys must be Serializable too. No equals or hashCode is defined,
 * so two beans count as the same cart entry only when they are the same object.
 */
package com.ralleren.Activity.Index.Friends.bean;

import java.io.Serializable;

public class FriendsBean implements Serializable {

    /**
     * Used as the goods id in the order request; OrderAppend joins these into the gid parameter.
     */
    private String id;
    /**
     * Kept as text; GetDoublePrice parses it each time the cart total changes.
     */
    private String price;
    private String name;
    private String url;
    private String bdweight;
    private String bdincluded;
    private String sales;
    private String type;
    private String paytime;
    private String stoptime;
    private String atime;
    private String endtime;
    private String status;
    private String no;
    private String goods_type;
    private String goods_paytype;
    private String reurl_title;
    private String reurl_image;
    private String reurl;
    private String num;
    private String r_price;
    private String website_name;
    private String gid;
    private String onchain_time;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getWebsite_name() {
        return website_name;
    }

    public void setWebsite_name(String website_name) {
        this.website_name = website_name;
    }

    public String getR_price() {
        return r_price;
    }

    public void setR_price(String r_price) {
        this.r_price = r_price;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Parses price on every call instead of caching it: "12.50" yields 12.5, a null price throws
     * NullPointerException and non-numeric text throws NumberFormatException.
     */
    public double GetDoublePrice() {
        return Double.valueOf(price);
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBdweight() {
        return bdweight;
    }

    public void setBdweight(String bdweight) {
        this.bdweight = bdweight;
    }

    public String getBdincluded() {
        return bdincluded;
    }

    public void setBdincluded(String bdincluded) {
        this.bdincluded = bdincluded;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Tests its argument, not the goods_paytype field, so callers pass the value to check. "包月付费"
     * gives the suffix "/月"; every other value, including "按点击", gives "/次". A null argument
     * throws NullPointerException.
     */
    public String getGoodsPayType(String goods_paytype) {
        if (goods_paytype.equals("包月付费")) {
            return "/月";
        } else if (goods_paytype.equals("按点击")) {
            return "/次";
        } else {
            return "/次";
        }

    }

    /**
     * Maps the stored server status onto the label shown to the user: "订单生成" becomes "待付款", "终止服务"
     * becomes "完成" and "暂停服务" becomes "申诉中", while "已付款" and "服务中" pass through unchanged. A null
     * status throws NullPointerException.
     */
    public String getRealStatus() {

        if (status.equals("订单生成")) {
            return "待付款";
        } else if (status.equals("已付款")) {
            return "已付款";
        } else if (status.equals("服务中")) {
            return "服务中";
        } else if (status.equals("终止服务")) {
            return "完成";
        } else if (status.equals("暂停服务")) {
            return "申诉中";
        }

        // Any status outside the five known values yields an empty label rather than the raw text.
        return "";
    }
}
