/*
 * Sends form POST and plain GET requests through one lazily built Volley queue. The response body
 * is decoded as UTF-8 text and handed to a single listener that also receives errors. Every URL
 * first passes through serverUrl, which can swap the host from a system property while keeping the
 * path.
 */
package com.ralleren.Util;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley 网络请求，返回服务器的原始文本
 */
public class MyVolley {
    private static RequestQueue mQueue;

    public MyVolley() {
    }

    private static RequestQueue getQueue(Context context) {
        if (mQueue == null) {
            // The application context keeps the shared queue from holding an activity alive.
            mQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack());
        }
        return mQueue;
    }

    /**
     * 系统属性 ralleren.server 设置时，把请求发到该地址，保留原地址的路径和参数
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("ralleren.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int start = url.indexOf("://");
        int path = url.indexOf('/', start < 0 ? 0 : start + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }

    // 表单 POST，值为 null 的参数不发送
    public static void post(Context context, String url, Map<String, String> params, VolleyListener listener) {
        // The map is copied at call time, so later changes to params do not reach the request;
        // getParams returns this filtered copy.
        final Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        getQueue(context).add(new Utf8Request(Request.Method.POST, serverUrl(url), listener) {
            @Override
            protected Map<String, String> getParams() {
                return map;
            }
        });
    }

    public static void get(Context context, String url, VolleyListener listener) {
        getQueue(context).add(new Utf8Request(Request.Method.GET, serverUrl(url), listener));
    }

    // 服务器返回中文，按 UTF-8 解码
    private static class Utf8Request extends StringRequest {
        Utf8Request(int method, String url, VolleyListener listener) {
            // The same listener is passed as both the success and the error listener.
            super(method, url, listener, listener);
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            String parsed;
            try {
                // response.data is decoded as UTF-8 whatever charset header the response carries;
                // the fallback uses the platform default charset.
                parsed = new String(response.data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                parsed = new String(response.data);
            }
            // Cache headers are still parsed, so Volley's cache treats these responses like any
            // other.
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        }
    }
}
