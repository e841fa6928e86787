/*
 * Holds one resource record as String fields that are read only through getters, with no
 * conversion or check. There are no setters, so a field that is never assigned stays null and its
 * getter returns null.
 */
package com.ralleren.Activity.My.Manager;

/**
 * 资源管理（app/linkmanage/get、app/website/get）。validate："1" 已认证，"2" 未认证；
 * isdel："1" 禁用，"0" 启用。
 */
public class TypeResourceBean {

    private String id;
    private String title;
    private String name;
    private String url;
    private String height;
    private String width;
    private String image;
    private String cid1;
    private String cid2;
    private String tagname;
    private String sensitive_advertising;
    private String catename;
    /**
     * Compare this with string codes such as "1", not with integers, because the field is a
     * String; a null value matches none of the codes listed above.
     */
    private String validate;
    private String isdel;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getHeight() {
        return height;
    }

    public String getWidth() {
        return width;
    }

    public String getImage() {
        return image;
    }

    public String getCid1() {
        return cid1;
    }

    public String getCid2() {
        return cid2;
    }

    public String getTagname() {
        return tagname;
    }

    public String getSensitive_advertising() {
        return sensitive_advertising;
    }

    public String getCatename() {
        return catename;
    }

    public String getValidate() {
        return validate;
    }

    public String getIsdel() {
        return isdel;
    }
}
