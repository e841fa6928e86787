/*
 * Holds one category's id and name as strings, read-only through two getters.
 */
package com.ralleren.Activity.Index.FenLei;

/**
 * 行业分类（goods/cateGoodsNum 的 datas.data）。
 */
public class FenLeiBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
