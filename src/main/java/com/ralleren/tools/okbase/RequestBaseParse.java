package com.ralleren.tools.okbase;

/**
 * 服务器返回的基本结构：{"statusCode":200,"message":"...","datas":{...}}
 * 由 JSONUtil 按变量名填充，变量名要和 JSON 的键相同
 */
public class RequestBaseParse {
    private int statusCode;
    private String message;
    // 短信验证码接口返回的 session id
    private String sid;
    // datas 的 JSON 文本
    private String datas;

    public RequestBaseParse() {
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getSid() {
        return sid;
    }

    public String getDatas() {
        return datas;
    }
}
