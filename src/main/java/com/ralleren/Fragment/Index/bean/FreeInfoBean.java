package com.ralleren.Fragment.Index.bean;

public class FreeInfoBean {
    private String id;
    private String ChangeShow;
    private String name;
    private String freeChangeShow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChangeShow() {
        return ChangeShow;
    }

    public void setChangeShow(String changeShow) {
        ChangeShow = changeShow;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFreeChangeShow() {
        return freeChangeShow;
    }

    public void setFreeChangeShow(String freeChangeShow) {
        this.freeChangeShow = freeChangeShow;
    }
}
