/*
 * Holds one flow-exchange entry as five read-only strings. importnum and exportnum are stored as
 * text and need parsing before use as numbers. Unassigned fields return null.
 */
package com.ralleren.Activity.My.Link;

/**
 * 流量互换（freechange/flowexchange）。
 */
public class LinkFlowBean {

    private String id;
    private String name;
    private String url;
    private String importnum;
    private String exportnum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImportnum() {
        return importnum;
    }

    public String getExportnum() {
        return exportnum;
    }
}
