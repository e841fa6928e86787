/*
 * Collects a typed reason for an order and posts it to one of three server routes, chosen by the
 * "Type" and "Tag" extras the launching screen passes in. initView reads those extras once to set
 * the title and button labels, and Submit reads them again to pick the parameter key and URL.
 * onClick rejects blank text, then shows the shared progress dialog and calls Submit. On
 * statusCode 200 the screen returns RESULT_OK and closes; otherwise it shows the server's message.
 * The dialog is cancelled in the error callback and in every response branch.
 */
package com.ralleren.Activity.Order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.ralleren.Activity.BaseActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderShenSuActivity extends BaseActivity {

    @BindView(R.id.FL_back)
    FrameLayout mFLBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Expected to be "Buyer" or "Seller"; it selects both the labels in initView and the endpoint
     * in Submit.
     */
    private String mType;
    private String mOrderId;
    /**
     * Only read for sellers: 1 and 2 choose between the two seller actions.
     */
    private int mTag;
    /**
     * Assigned in Submit just before each post, according to the branch taken.
     */
    private String Url;
    private ProgressDialog pd;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Created once and reused for every submit; blocking outside touches keeps it up until a
        // callback cancels it.
        pd = new ProgressDialog(this);
        pd.setMessage("提交中");
        pd.setCanceledOnTouchOutside(false);
        Intent intent = getIntent();
        mType = intent.getStringExtra("Type");
        mOrderId = intent.getStringExtra("OrderId");
        // Defaults to 1, so a seller screen opened without a Tag behaves like Tag 1.
        mTag = intent.getIntExtra("Tag", 1);
        // The "Type" extra is required, because equals is called on it directly.
        if (mType.equals("Buyer")) {
            mTvTitle.setText("申诉原由");
            mBtnSubmit.setText("申诉");
        } else if (mType.equals("Seller")) {
            // Any Tag other than 1 or 2 leaves the labels from the layout unchanged.
            if (mTag == 1) {
                mTvTitle.setText("拒单原由");
                mBtnSubmit.setText("拒单");
            } else if (mTag == 2) {
                mTvTitle.setText("解决结果反馈内容");
                mBtnSubmit.setText("处理故障");
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_shensu;
    }

    @OnClick({R.id.FL_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.FL_back:
                finish();
                break;
            case R.id.btn_submit:
                // Trimming first means text made only of spaces counts as empty and never reaches
                // the server.
                if (!TextUtils.isEmpty(mEdtContent.getText().toString().trim())) {
                    pd.show();
                    Submit();
                } else {
                    ToastUtil.ShowToast(this, "内容不能为空");
                }
                break;
        }
    }

    private void Submit() {
        // Every route receives "id" and "userauth"; the text goes under "because" for Buyer,
        // "info" for Tag 1 or "back" for Tag 2.
        Map<String, String> params = new HashMap<>();
        params.put("id", mOrderId);
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        // Any Type other than "Buyer" takes the seller branch here, while initView checks for
        // "Seller" explicitly.
        if (mType.equals("Buyer")) {
            params.put("because", mEdtContent.getText().toString().trim());
            Url = "https://www.shop.example/readapi.php?route=app/order/updateorder";
        } else {
            if (mTag == 1) {
                params.put("info", mEdtContent.getText().toString().trim());
                Url = "https://www.shop.example/readapi.php?route=app/order/refuseorders";
            } else if (mTag == 2) {
                params.put("back", mEdtContent.getText().toString().trim());
                Url = "https://www.shop.example/readapi.php?route=app/order/solveproblemorder";
            }
        }
        MyVolley.post(OrderShenSuActivity.this, Url, params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure only dismisses the dialog, so the screen stays open with the
                // text intact for a retry.
                pd.cancel();
            }

            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.optString("message");
                    // optInt returns 0 when the key is missing, so such a reply counts as a
                    // failure and its message is shown.
                    int statusCode = jsonObject.optInt("statusCode");
                    if (statusCode == 200) {
                        // Lets the screen that started this one for a result tell a successful
                        // submission apart from a back press.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.ShowToast(OrderShenSuActivity.this, message);
                    }
                    pd.cancel();
                } catch (JSONException e) {
                    // A reply that is not valid JSON closes the dialog and shows nothing to the
                    // user.
                    pd.cancel();
                    e.printStackTrace();
                }
            }
        });
    }
}
