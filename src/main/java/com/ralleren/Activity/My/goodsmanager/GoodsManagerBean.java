/*
 * Holds one goods record as String fields exposed only by getters. Nothing here converts price or
 * size to numbers or checks sellstatus, type or paytype against a set of codes, so callers read
 * raw text and get null for any field never assigned.
 */
package com.ralleren.Activity.My.goodsmanager;

/**
 * 商品管理（goods/getlist、freechange/freeChangeGoodsList）。
 */
public class GoodsManagerBean {

    private String id;
    private String webname;
    private String weburl;
    private String sellstatus;
    private String type;
    /**
     * Kept as text rather than a number, so any arithmetic on it needs parsing, which can fail on
     * empty or malformed values.
     */
    private String price;
    private String size;
    private String position;
    private String url;
    private String free_keyword;
    private String name;
    private String image;
    private String details;
    private String paytype;

    public String getId() {
        return id;
    }

    public String getWebname() {
        return webname;
    }

    public String getWeburl() {
        return weburl;
    }

    public String getSellstatus() {
        return sellstatus;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getSize() {
        return size;
    }

    public String getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }

    public String getFree_keyword() {
        return free_keyword;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDetails() {
        return details;
    }

    public String getPaytype() {
        return paytype;
    }
}
