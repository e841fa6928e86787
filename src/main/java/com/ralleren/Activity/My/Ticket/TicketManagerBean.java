/*
 * Carries one coupon record as String fields that are reachable only through getters. Amounts and
 * times are not parsed, and an unset field reads as null.
 */
package com.ralleren.Activity.My.Ticket;

/**
 * 优惠券（moneymsg/getUserDiscountCouponList）。
 */
public class TicketManagerBean {

    private String id;
    private String cid;
    private String name;
    private String amount;
    /**
     * Stored as text, like amount; no numeric conversion happens in this class.
     */
    private String min_usage_amount;
    private String end_time;
    private String oc_id;

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getMin_usage_amount() {
        return min_usage_amount;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getOc_id() {
        return oc_id;
    }
}
