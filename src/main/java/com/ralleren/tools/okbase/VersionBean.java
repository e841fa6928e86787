/*
 * Realm-stored record with the fields no, size and url, keyed by id.
 */
package com.ralleren.tools.okbase;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class VersionBean extends RealmObject {
    @PrimaryKey
    private int id;
    private String no;
    private long size;
    private String url;

    public VersionBean() {
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
