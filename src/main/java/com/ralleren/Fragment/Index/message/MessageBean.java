/*
 * Holds one message record as Strings. Only num has a setter, so the other fields stay as loaded
 * while num can be overwritten.
 */
package com.ralleren.Fragment.Index.message;

/**
 * 消息（index/classification_news、index/getclassification_news）。type 为 "1" 到 "6"；
 * num 是未读数，由 MessageActivity 设置。
 */
public class MessageBean {

    private String type;
    private String info;
    private String atime_fmt;
    /**
     * Stays null until setNum is called.
     */
    private String num;

    public String getType() {
        return type;
    }

    public String getInfo() {
        return info;
    }

    public String getAtime_fmt() {
        return atime_fmt;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
