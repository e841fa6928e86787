/*
 * Read-only holder for one list row. All eight values are kept as strings, and there are no
 * setters.
 */
package com.ralleren.Activity.Index.Free.bean;

/**
 * 免费换链列表的一行（goods/search，type 为"免费换链"）。
 */
public class FreeBean {

    private String id;
    private String wid;
    private String name;
    private String url;
    private String bdweight;
    private String bdincluded;
    /**
     * Kept as a String like every other field here, so a caller that needs a number has to parse
     * it and handle null.
     */
    private String count;
    private String selltime_fmt;

    public String getId() {
        return id;
    }

    public String getWid() {
        return wid;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getBdweight() {
        return bdweight;
    }

    public String getBdincluded() {
        return bdincluded;
    }

    public String getCount() {
        return count;
    }

    public String getSelltime_fmt() {
        return selltime_fmt;
    }
}
