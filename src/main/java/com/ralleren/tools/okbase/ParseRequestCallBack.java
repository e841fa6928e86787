/*
 * Turns a response body into a RequestBaseParse and routes it by status code to subclass hooks.
 * RequestCallBack calls onSucceed on its handler's thread. getData parses with JSONUtil and sends
 * codes 200 and 500 to onParesSuccess. Any other code passes the server message through onFailure
 * to onNetWorkFailure, and a parse error goes to onParesFailure.
 */
package com.ralleren.tools.okbase;

import com.ralleren.Util.tools.JSONUtil;

import org.json.JSONException;

public abstract class ParseRequestCallBack extends RequestCallBack {
    public static boolean isCent = false;
    /**
     * session 失效回调
     */
    private SessionOverdue so;

    public boolean showError404() {
        return true;
    }

    public boolean setClosePreogress() {
        return false;
    }

    public interface SessionOverdue {
        void onSessionOverdue();

        void onSessionInvalid();
    }

    @Override
    public void onSucceed(String result) throws JSONException {
        getData(result);
    }

    @Override
    public void onBaseParesFailure(String error) {
        onParesFailure(error);
    }

    @Override
    public void onFailure(String error) {
        // Network failures and status codes other than 200 and 500 both end in onNetWorkFailure,
        // which does nothing unless it is overridden.
        onNetWorkFailure(error);
    }

    private void getData(String result) {
        if (setClosePreogress()) {

        } else {

        }
        // The catch also covers exceptions thrown by onParesSuccess, and those are reported as
        // parse problems.
        try {
            RequestBaseParse baseParse = JSONUtil.getInstance().JsonToBean(result,RequestBaseParse.class);
            if (baseParse.getStatusCode() == 200) {
                onParesSuccess(baseParse);
            } else if (baseParse.getStatusCode() == 500) {
                onParesSuccess(baseParse);
            } else {
                onFailure(baseParse.getMessage());
            }
        } catch (Exception e) {
            onParesFailure("RequestBaseParse 解析问题");
            e.printStackTrace();
        }
    }

    private void sessionFailuer() {

    }

    public abstract void onParesSuccess(RequestBaseParse parse) throws JSONException;

    public void onNetWorkFailure(String result) {
    }

    public abstract void onParesFailure(String result);

    public abstract void onFailureNoData(String result);

    public void setSessionOverdue(SessionOverdue so) {
        this.so = so;
    }
}
