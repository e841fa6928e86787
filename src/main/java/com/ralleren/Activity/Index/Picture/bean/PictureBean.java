/*
 * Carries one picture ad as string fields filled from JSON, plus three promotion fields that only
 * the setters fill. Two helpers turn raw fields into usable values: GetDoublePrice parses price,
 * and ImageUrl builds a full image address from the image field. The class has no setters for the
 * other fields, so those change only through whatever mapping fills the private fields.
 */
package com.ralleren.Activity.Index.Picture.bean;

import com.ralleren.Util.tools.JsonIgnore;

import java.io.Serializable;

/**
 * 图文广告（app/goods/search，type 为 all）。Serializable，因为它是 ShopCart 的 key，
 * ShopCart 要放进 Intent。没有重写 equals/hashCode，和 FriendsBean 一样按实例区分。
 * infoId、infoTitle、infoUrl 是本地设置的推广信息，不从 JSON 读。
 */
public class PictureBean implements Serializable {

    /**
     * Every field is kept as a string, including price, height and width, so numeric use needs
     * parsing, as GetDoublePrice does for price.
     */
    private String id;
    private String name;
    private String type;
    private String bdweight;
    private String bdincluded;
    private String url;
    private String price;
    private String position;
    private String size;
    private String details;
    private String image;
    private String height;
    private String width;
    /**
     * These three stay null until their setters run, since nothing else in the class assigns them.
     */
    @JsonIgnore
    private String infoId;
    @JsonIgnore
    private String infoTitle;
    @JsonIgnore
    private String infoUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getBdweight() {
        return bdweight;
    }

    public String getBdincluded() {
        return bdincluded;
    }

    public String getUrl() {
        return url;
    }

    public String getPrice() {
        return price;
    }

    public String getPosition() {
        return position;
    }

    public String getSize() {
        return size;
    }

    public String getDetails() {
        return details;
    }

    public String getHeight() {
        return height;
    }

    public String getWidth() {
        return width;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    /**
     * 价格转成 double，price 为 null 或不是数字时抛异常。
     */
    public double GetDoublePrice() {
        // Double.valueOf trims surrounding spaces, so " 12.50 " gives 12.5, while "12.5元" throws
        // NumberFormatException and null throws NullPointerException.
        return Double.valueOf(price);
    }

    /**
     * 广告图片地址。
     */
    public String ImageUrl() {
        // The image value is appended as is, with no encoding; a null image ends the address with
        // the text "null".
        return "http://api.market.example/readimg.php?type=article&exec=" + image;
    }
}
