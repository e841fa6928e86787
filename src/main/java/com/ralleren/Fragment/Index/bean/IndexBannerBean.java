/*
 * Holds one banner entry's image address and title as Strings, read through getters only.
 */
package com.ralleren.Fragment.Index.bean;

/**
 * 首页轮播图（index/activity）。imageUrl 是完整的图片地址。
 */
public class IndexBannerBean {

    private String imageUrl;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }
}
