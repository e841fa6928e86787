/*
 * Plain data holder for one link-exchange record: an id, plus a name, URL, weight, included value
 * and qq value for each of a buy side and a sell side, plus num. Every field is a String with a
 * matching getter and setter, and nothing checks or converts the values, so numeric-looking fields
 * must be parsed by whoever reads them.
 */
package com.ralleren.Activity.My.Link;

public class LinkFriendBean {

    private String id;
    /**
     * Fields ending in _buy describe the buy side and fields ending in _sell the sell side; the
     * two groups are interleaved rather than declared together.
     */
    private String gname_buy;
    private String url_buy;
    private String gname_sell;
    private String url_sell;
    private String weight_sell;
    private String included_sell;
    private String weight_buy;
    private String included_buy;
    /**
     * num is stored as text like every other field; no code here reads it as a number.
     */
    private String num;
    private String qq_buy;
    private String qq_sell;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGname_buy() {
        return gname_buy;
    }

    public void setGname_buy(String gname_buy) {
        this.gname_buy = gname_buy;
    }

    public String getUrl_buy() {
        return url_buy;
    }

    public void setUrl_buy(String url_buy) {
        this.url_buy = url_buy;
    }

    public String getGname_sell() {
        return gname_sell;
    }

    public void setGname_sell(String gname_sell) {
        this.gname_sell = gname_sell;
    }

    public String getUrl_sell() {
        return url_sell;
    }

    public void setUrl_sell(String url_sell) {
        this.url_sell = url_sell;
    }

    public String getWeight_sell() {
        return weight_sell;
    }

    public void setWeight_sell(String weight_sell) {
        this.weight_sell = weight_sell;
    }

    public String getIncluded_sell() {
        return included_sell;
    }

    public void setIncluded_sell(String included_sell) {
        this.included_sell = included_sell;
    }

    public String getWeight_buy() {
        return weight_buy;
    }

    public void setWeight_buy(String weight_buy) {
        this.weight_buy = weight_buy;
    }

    public String getIncluded_buy() {
        return included_buy;
    }

    public void setIncluded_buy(String included_buy) {
        this.included_buy = included_buy;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getQq_buy() {
        return qq_buy;
    }

    public void setQq_buy(String qq_buy) {
        this.qq_buy = qq_buy;
    }

    public String getQq_sell() {
        return qq_sell;
    }

    public void setQq_sell(String qq_sell) {
        this.qq_sell = qq_sell;
    }
}
