/*
 * Confirms a web login after a QR scan. The scanned JSON text and a userauth value arrive in the
 * starting intent. The confirm action pulls session and time out of that JSON and posts them with
 * userauth to the scanCode endpoint. A 200 reply toasts success and closes the screen; other
 * statuses toast failure and keep it open. Cancel and the back frame just finish the screen.
 */
package com.ralleren.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ralleren.R;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.StringUtil;
import com.ralleren.Util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginWebActivity extends AppCompatActivity {

    private ProgressDialog pd;
    private String scanResult;
    private String userauth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_web);
        // Both extras are read once here, and onClickLoginWeb uses them later.
        scanResult=getIntent().getStringExtra("scanResult");
        userauth=getIntent().getStringExtra("userauth");
        pd =new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("正在登录");
        ((TextView)findViewById(R.id.tv_title)).setText("扫码登录");
        findViewById(R.id.FL_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    public void onClickLoginWeb(View view){
        // An empty scan result does nothing. Text that is not JSON, or that lacks session or time,
        // throws JSONException, and no request is sent.
        if (!StringUtil.isEmpty(scanResult)){
            try {
                JSONObject jsonObject = new JSONObject(scanResult);

                Map<String, String> params = new HashMap<>();
                params.put("userauth",userauth);
                params.put("session",jsonObject.getString("session"));
                params.put("time",jsonObject.getString("time"));
                onClickAuthorization(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void onClickCancelLoginWeb(View view) {
        finish();
    }
    //网页登录授权
    private void onClickAuthorization(Map<String, String> params) {
        pd.show();
        MyVolley.post(this, "https://www.shop.example/readapi.php?route=common/user/scanCode", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error only closes the progress dialog; no message is shown.
                pd.cancel();
            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A reply without a statusCode field takes neither branch, so no toast is
                    // shown.
                    if (!jsonObject.isNull("statusCode")) {
                        if (jsonObject.optInt("statusCode") == 200) {//用户授权成功
                            //关闭此界面
                            ToastUtil.ShowToast(LoginWebActivity.this, "授权成功!");
                            // On success the screen is closed at once, so the user returns to the
                            // screen that started it.
                            finish();
                        } else {//用户授权失败
                            ToastUtil.ShowToast(LoginWebActivity.this, "授权失败!");
                            pd.cancel();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pd.cancel();
                }
            }
        });
    }
}
