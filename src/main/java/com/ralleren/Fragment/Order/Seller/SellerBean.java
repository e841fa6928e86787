/*
 * Carries one seller order row as parsed from the order list response, with every field held as a
 * String. The list fragment fills instances through JSONUtil and the adapter reads them for
 * display. Being Serializable lets a whole instance travel as the "SellerBean" Intent extra to the
 * detail screen. getRealStatus maps the server status onto the labels used by the seller tabs.
 */
package com.ralleren.Fragment.Order.Seller;

import java.io.Serializable;

public class SellerBean implements Serializable {
    private String website_name;//网站名称
    private String no;//订单号
    private String atime;//申请时间
    private String paytime;//付款时间
    private String onchain_time;//上链时间
    private String stoptime;//暂停时间
    private String endtime;//到期时间
    private String reurl_title; //官方联系页面-标题
    private String reurl_image;//官方联系页面-图片
    private String reurl;//官方联系页面-路径
    private String url;//网站地址
    /**
     * Kept as a String, and sent as is in the accept request's "id" parameter.
     */
    private String id;//id
    /**
     * The adapter shows this as the per-month amount next to the quantity.
     */
    private String r_price;//续费
    private String price;//单价
    /**
     * Only shown as text and never parsed as a number.
     */
    private String num;//数量
    /**
     * Drives both the adapter's layout choice and getRealStatus, and is compared against exact
     * server strings.
     */
    private String status;//状态
    /**
     * Compared with "友情链接" to pick both the row badge background and which endpoint the accept
     * action calls.
     */
    private String goods_type;//商品类型
    private String goods_paytype;//商品类型2 广告类型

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

    /**
     * Maps the server status to a tab label, so "已付款" becomes "未接单" and "暂停服务" becomes "故障中". Both
     * "订单生成" and "终止服务" become "完成", and an unknown status gives an empty string. The result is
     * display text only, since the adapter's layout choice uses the raw status.
     */
    public String getRealStatus() {
        return status.equals("订单生成") ? "完成" : status.equals("已付款") ? "未接单" : status.equals("服务中") ? "已接单" : status.equals("终止服务") ? "完成" : status.equals("暂停服务") ? "故障中" : "";
    }
}
