/*
 * Holds one range choice of the filter page as three strings that start empty rather than null.
 */
package com.ralleren.Activity.Index.select;

/**
 * 筛选页一行区间的选择：normal 是点中的预设（如 "10-50万"、"不限"），
 * strLow、strHigh 是输入或由预设算出的上下限。
 */
public class SelectBean {

    private String normal = "";
    private String strLow = "";
    private String strHigh = "";

    public SelectBean() {
    }

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getStrLow() {
        return strLow;
    }

    public void setStrLow(String strLow) {
        this.strLow = strLow;
    }

    public String getStrHigh() {
        return strHigh;
    }

    public void setStrHigh(String strHigh) {
        this.strHigh = strHigh;
    }

    //重置
    public void clear() {
        // Puts all three back to "", the same state a new object starts in, so a reset row and a
        // fresh row look alike.
        normal = "";
        strLow = "";
        strHigh = "";
    }
}
