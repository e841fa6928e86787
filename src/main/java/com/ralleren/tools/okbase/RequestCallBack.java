/*
 * Moves OkHttp's worker-thread callbacks onto the thread that created the callback object.
 * onResponse reads the whole body and posts it as message 0, a body read error posts 1, and a
 * network failure posts 2. The handler then calls onSucceed, onBaseParesFailure or
 * onFailure(String), each wrapped between beforeCallBackFinish and afterCallBackFinish.
 */
package com.ralleren.tools.okbase;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;

public abstract class RequestCallBack implements Callback {

    public void beforeCallBackFinish() {
    }

    public void afterCallBackFinish() {
    }

    /**
     * Handler() with no arguments binds to the creating thread's Looper. Instances must therefore
     * be created on a thread that has a Looper, usually the main thread, or construction throws.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            beforeCallBackFinish();
            // Exceptions from subclass handlers are swallowed here, and afterCallBackFinish runs
            // in every case.
            try {
                switch (msg.what) {
                    case 0: {
                        String result = (String) msg.obj;
                        onSucceed(result);
                        break;
                    }
                    case 1: {
                        onBaseParesFailure("");
                        break;
                    }
                    case 2: {
                        // The error text posted in obj is not used here; onFailure receives an
                        // empty string.
                        onFailure("");
                        break;
                    }
                }
            } catch (Exception e) {
            } finally {
                afterCallBackFinish();
            }

        }
    };

    public abstract void onSucceed(String result) throws JSONException;

    public abstract void onBaseParesFailure(String error);

    public abstract void onFailure(String error);

    @Override
    public void onFailure(Call call, IOException e) {
        call.cancel();
        mHandler.obtainMessage(2, e.toString()).sendToTarget();
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // string() reads the whole body into memory and closes it. A read failure goes to the
            // catch and is posted as message 1.
            String result = response.body().string();
            call.cancel();
            mHandler.obtainMessage(0, result).sendToTarget();
        } catch (IOException e) {
            e.printStackTrace();
            call.cancel();
            mHandler.sendEmptyMessage(1);
        }
    }
}
