/*
 * Base for screens that take their layout and setup from subclasses and, when a user name is
 * stored, check whether that account has logged in on another device. onCreate inflates
 * getLayoutId(), binds views, starts the check through Permission, then calls initView and
 * initData. Permission leads to Load either at once or later from onRequestPermissionsResult once
 * READ_PHONE_STATE is granted. Load posts the account and device id. A statusCode of 1 in the
 * reply shows a blocking dialog that leads to LoginActivity and clears the stored preferences.
 */
package com.ralleren.Activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.ralleren.PreferenceManager;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.GetDeviceId;
import com.ralleren.Util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Request code that onRequestPermissionsResult matches so that only this screen's phone-state
     * request leads on to Load.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in the inflated layout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // The device check only makes sense for a logged-in account, so with no stored user name
        // no permission is asked for and no request is sent.
        if (PreferenceManager.getInstance().getUserName() != null) {
            Permission();
        }
        // These run right after the permission request is sent, so subclass setup never waits for
        // the user's answer or for the server reply.
        initView();
        initData();
    }

    protected abstract int getLayoutId();
    //初始化View
    protected abstract void initView();
    //初始化数据
    protected abstract void initData();

    //每次启app检测这个账号是否在其他设备上登录过:
    private void Load() {
        // The server gets the stored account together with this device's id, so it can tell
        // whether another device holds the login.
        Map<String, String> params = new HashMap<>();
        params.put("login_way", "Android");
        params.put("account", PreferenceManager.getInstance().getUserName());
        params.put("XL", GetDeviceId.UUID(this));
        MyVolley.post(this, "https://www.shop.example/readapi.php?route=app2898/login/checkphone", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optInt gives 0 for a missing or non-numeric statusCode, so only an explicit
                    // 1 shows the dialog; any other value leaves the session alone.
                    if (jsonObject.optInt("statusCode") != 500 && jsonObject.optInt("statusCode") == 1) {
                        MyDialog();
                        // The dialog is built before the stored preferences are cleared, and it
                        // stays up because it cannot be cancelled.
                        PreferenceManager.getInstance().RemoveSP();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //动态申请权限
    private void Permission() {
        //6.0权限检测的方法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the permission is granted at run time, so Load runs only once it is
            // held; below 23 it runs directly.
            int hasReadPhoneStatePermission = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            if (hasReadPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                //检测账号
                Load();
            }
        } else {
            Load();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // grantResults can be empty when the request is interrupted, hence the length
                // check; a denial skips the account check and only shows a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //检测账号
                    Load();
                } else {
                    // Permission Denied
                    ToastUtil.ShowToast(BaseActivity.this, "WRITE_CONTACTS Denied");
                }
                break;
            default:
                // Other request codes go to the superclass so its own permission handling still
                // runs.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //你的账号已在其他设备上登陆
    protected void MyDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("提示");
        // Back and outside taps cannot close the dialog, so the button, which opens LoginActivity,
        // is the only way on.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("您的账号在另外一台设备上登陆,注意账号安全问题.");
        alertDialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // LoginActivity is started on top and this screen is not finished, so it stays in
                // the back stack underneath.
                startActivity(new Intent(BaseActivity.this, LoginActivity.class));
            }
        });
        alertDialogBuilder.show();
    }

}
