/*
 * Sends HTTP requests through one shared OkHttp client with a 10 s connect timeout and a 15 s read
 * timeout, resolving every url through MyVolley.serverUrl. Every call is enqueued, so each method
 * returns before any response arrives, and callbacks run on OkHttp's worker threads. Multipart
 * uploads wrap File values in a request body that reports progress after each chunk. The version
 * download streams the response to a file and reports progress to a Handler through message codes.
 */
package com.ralleren.tools.okbase;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ProgressBar;
import com.ralleren.Util.MyVolley;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class OkHttpManager {
    private static OkHttpManager sManager;
    private Object lock = new Object();
    OkHttpClient mOkHttpClient = new OkHttpClient();
    ProgressBar mProgressBar;
    /**
     * The constructor replaces this default client with one that has the timeouts set.
     */
    private OkHttpClient mClient = new OkHttpClient();

    private OkHttpManager() {
        mClient = mClient.newBuilder().connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Creates the manager once. The inner check stops a second instance from being built when two
     * threads pass the outer check together.
     */
    public static OkHttpManager getManager() {
        if (sManager == null) {
            synchronized (OkHttpManager.class) {
                if (sManager == null) {
                    sManager = new OkHttpManager();
                }
            }
        }
        return sManager;
    }

    public static OkHttpClient getClient() {
        return getManager().mClient;
    }

    /**
     * enqueue returns immediately. The lock only serialises building and queueing the request, not
     * the network exchange.
     */
    public void syncGet(String url, Callback callback) {
        synchronized (lock) {
            Request request = new Request.Builder()
                    .url(MyVolley.serverUrl(url))
                    .get()
                    .build();
            getClient().newCall(request).enqueue(callback);
        }
    }

    /**
     * Returns the Call so the caller can cancel the request before it completes.
     */
    public Call syncPost(String url, RequestBody body, ParseRequestCallBack callback) {
        Request request = new Request.Builder()
                .url(MyVolley.serverUrl(url))
                .post(body)
                .build();
        Call call = getClient().newCall(request);
        call.enqueue(callback);
        return call;
    }

    public void dome(ParseRequestCallBack callback) {
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("", "");
        syncPost("", formBody.build(), new ParseRequestCallBack() {
            @Override
            public void onParesSuccess(RequestBaseParse parse) {

            }

            @Override
            public void onNetWorkFailure(String result) {

            }

            @Override
            public void onParesFailure(String result) {

            }

            @Override
            public void onFailureNoData(String result) {

            }
        });
    }

    /**
     * Every non-File value becomes a text field through toString(). Every File becomes a file part
     * whose upload progress goes to probar.
     */
    public void upHeadFile(HashMap<String, Object> paramsMap, ProgressListener probar, ParseRequestCallBack callback) {
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            Iterator it = paramsMap.keySet().iterator();
            while (it.hasNext()) {
                String key = String.valueOf(it.next());
                Object object = paramsMap.get(key);
                // A null map value throws a NullPointerException on toString(). The outer catch
                // only logs it, so callback is never called.
                if (!(object instanceof File)) {
                    builder.addFormDataPart(key, object.toString());
                } else {
                    File file = (File) object;
                    builder.addFormDataPart(key, file.getName(), createCustomRequestBody(MediaType.parse("jpg"), file, probar));
                }
            }
            RequestBody body = builder.build();
            Request request = new Request.Builder()
                    .url(MyVolley.serverUrl("https://api.example/index.php?route=app/user/fileupload"))
                    .post(body)
                    .build();
            // newBuilder shares mClient's connection pool and dispatcher and adds a 20 s write
            // timeout for this upload only.
            Call call = getClient().newBuilder().writeTimeout(20, TimeUnit.SECONDS).build().newCall(request);
            call.enqueue(callback);
        } catch (Exception e) {
            Log.e("OkHttpManager", e.toString());
        }
    }

    /**
     * The request body streams file in reads of up to 2048 bytes and calls listener after each one
     * with the total size, the bytes still left and a done flag.
     */
    public static RequestBody createCustomRequestBody(final MediaType contentType, final File file, final ProgressListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try {
                    Source source = Okio.source(file);
                    Buffer buf = new Buffer();
                    long len;
                    // remaining starts at the file length and counts down to 0 as chunks are
                    // written.
                    Long remaining = contentLength();
                    while ((len = source.read(buf, 2048)) != -1) {
                        sink.write(buf, len);
                        // Java evaluates arguments left to right, so remaining is reduced before
                        // done is tested. For a 5000-byte file read in full chunks, the calls
                        // receive remaining 2952, 904 and 0, and done is true only on the last
                        // call.
                        listener.onProgress(contentLength(), remaining -= len, remaining == 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Downloads url to the file at sdcardPath. It posts what=1 with an UpdateProgressBean when
     * progress advances, what=0 when finished and what=-1 on any failure, including a non-2xx
     * status.
     */
    public void UpdateVersion(String url, final Handler handler, final String sdcardPath) {
        Request request = new Request.Builder()
                .url(MyVolley.serverUrl(url))
                .get()
                .build();
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.what = -1;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 下载文件的保存路径
                String savePath = sdcardPath;
                try {
                    is = response.body().byteStream();
                    // A status outside 2xx throws here. The catch below turns it into what=-1, and
                    // finally closes the stream.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // This is -1 when the length is unknown. The percentages are then negative, so
                    // no progress message is sent, but what=0 still follows.
                    long total = response.body().contentLength();
                    File file = new File(savePath);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    float progress = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // A message goes out only when the whole percent passes the last sent
                        // value. With total 1000: sum 15 gives 1 > 0 and sends 1.5; sum 20 gives 2
                        // > 1.5 and sends; sum 25 gives 2, which is not greater than 2.0, so
                        // nothing is sent.
                        int progress1 = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        if (progress1 > progress) {
                            progress = sum * 1.0f / total * 100;
                            Log.d("h_bl", "progress=" + progress);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = new UpdateProgressBean(total, sum, progress);
                            handler.sendMessage(msg);
                        }
                    }
                    fos.flush();
                    // 下载完成
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    Log.d("h_bl", "文件下载失败");
                    Message msg = new Message();
                    msg.what = -1;
                    handler.sendMessage(msg);
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }

            }
        });

    }

    /**
     * Receives upload progress from createCustomRequestBody after each chunk written.
     */
    public interface ProgressListener {
        void onProgress(long totalBytes, long remainingBytes, boolean done);
    }
}
