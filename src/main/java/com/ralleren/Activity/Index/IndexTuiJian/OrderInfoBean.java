/*
 * Read-only holder of five string values for one row. There are no setters, and any getter returns
 * null for a value that was never filled.
 */
package com.ralleren.Activity.Index.IndexTuiJian;

/**
 * 订单详情和免费换链的一行（index/orderDetail、index/freeChange）。
 * show 不为 null 表示订单行；ChangeShow 为 null 时不显示换链信息。
 */
public class OrderInfoBean {

    private String name;
    private String show;
    private String type;
    /**
     * Named ChangeShow with a capital C, distinct from freeChangeShow below.
     */
    private String ChangeShow;
    private String freeChangeShow;

    public String getName() {
        return name;
    }

    public String getShow() {
        return show;
    }

    public String getType() {
        return type;
    }

    public String getChangeShow() {
        return ChangeShow;
    }

    public String getFreeChangeShow() {
        return freeChangeShow;
    }
}
