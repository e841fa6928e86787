/*
 * Screen where a logged-in user applies to exchange links with a seller's site, named by the
 * wid_sell and gid_sell extras. initView posts getOnechange to load the seller's minimum weight,
 * included count and categories, and on a 200 reply it chains initInfoPicker. initInfoPicker
 * builds a popup wheel and posts getAll with the gid from the first reply to list the user's own
 * sites. Picking a site sets mWid_buy. Submit then posts addexchange_mf, and on success ShowQQ
 * fetches the seller's QQ and shows it in a dialog. The four mWeb* lists are parallel, so index i
 * in each one describes the same picker entry.
 */
package com.ralleren.Activity.Index.Free.setting;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.liangfeizc.flowlayout.FlowLayout;
import com.ralleren.Activity.BaseActivity;
import com.ralleren.Activity.My.Link.LinkAllActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.ToastUtil;
import com.ralleren.widget.view.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置交换
 */

public class FreeSetActivity extends BaseActivity {

    @BindView(R.id.FL_back)
    FrameLayout mFLBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_submit)
    Button mSubmit;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_include)
    TextView tv_include;
    @BindView(R.id.flowLayout)
    FlowLayout mFlowLayout;
    /**
     * Holds the raw comma-separated category string from the seller's conditions and stays ""
     * until the first reply fills it; initInfoPicker looks in it for "不限".
     */
    private String mCateName = "";
    /**
     * Holds the condition row's gid, which initInfoPicker sends to getAll; it stays null when the
     * reply has no condition row.
     */
    private String mGetOnechangeId;
    /**
     * Holds the label text shown on each wheel row; mWebName, mWebUrl and mWebId hold the same
     * entries' parts at matching indexes.
     */
    private List<String> mWebInfo = new ArrayList<>();
    private List<String> mWebName;
    private List<String> mWebUrl;
    /**
     * Starts as an empty list, so the picker button only shows a toast until getAll adds entries.
     */
    private List<String> mWebId = new ArrayList<>();
    private ProgressDialog mPd;
    private PopupWindow mPopupWindow;
    @BindView(R.id.shopping_url)
    LinearLayout mShoppingUrl;
    @BindView(R.id.tv_LineTitle)
    TextView mTvLineTitle;
    @BindView(R.id.tv_LineUrl)
    TextView mTvLineUrl;
    @BindView(R.id.LL_UrlInfo)
    LinearLayout llUrlInfo;
    private String mWid_sell;  //对方id
    private String mGid_sell;  //对方gid
    @BindView(R.id.line)
    TextView line;

    private String lineTitle = "";
    private String lineUrl = "";
    /**
     * Stays empty until the user picks a real site; while it is empty, Submit leaves wid_buy out
     * of the request.
     */
    private String mWid_buy = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_free;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // One progress dialog serves every request here; only Submit shows it, and the other
        // callbacks cancel it.
        mPd = new ProgressDialog(this);
        mPd.setCanceledOnTouchOutside(false);
        mPd.setMessage("加载中...");
        mWid_sell = getIntent().getStringExtra("wid_sell");
        mGid_sell = getIntent().getStringExtra("gid_sell");


        mTvTitle.setText("交换详情");
        Map<String, String> params = new HashMap<>();
        // The seller's site id is the key for reading its exchange conditions.
        params.put("id", mWid_sell);
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        MyVolley.post(this, "https://www.api-host.example/readapi.php?route=app2898/freechange/getOnechange", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mPd.cancel();
            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    // Any other status code skips initInfoPicker, so mWebId stays empty and the
                    // submit check keeps blocking.
                    if (jsonObject.optInt("statusCode") == 200) {
                        JSONObject datas = jsonObject.optJSONObject("datas");
                        // num_rows comes as a string; with 0 rows the labels keep their layout
                        // text and mCateName stays "", but initInfoPicker still runs.
                        if (Integer.valueOf(datas.optString("num_rows")) != 0) //判断是否有数据
                        {
                            JSONArray data = datas.optJSONArray("data");
                            JSONObject obj = data.getJSONObject(0);

                            // obj is replaced by the nested condition object, whose own num_rows
                            // and data hold the requirement row.
                            obj = obj.optJSONObject("condition");

                            if (Integer.valueOf(obj.optString("num_rows")) != 0) {
                                JSONObject js = obj.optJSONArray("data").getJSONObject(0);

                                // A bdweight of "0" means no minimum and shows "不限"; any other
                                // value shows as a lower bound, so "3" becomes "≥3".
                                if (!js.optString("bdweight").equals("0") && js.optString("bdweight") != null) {
                                    tv_weight.setText("≥" + js.optString("bdweight"));
                                } else {
                                    tv_weight.setText("不限");
                                }

                                if (!js.optString("bdincluded").equals("0") && js.optString("bdincluded") != null) {
                                    tv_include.setText("≥" + js.optString("bdincluded"));
                                } else {
                                    tv_include.setText("不限");
                                }
                                mCateName = js.optString("catename");
                                mGetOnechangeId= js.optString("gid");
                                // Each comma-separated category becomes one chip, so "A,B" gives
                                // two; an empty string still splits into one empty chip.
                                String []catename =  js.optString("catename").split(",");
                                for (int i = 0; i < catename.length; i++)
                                {
                                    TextView tvCateName = new TextView(FreeSetActivity.this);
                                    tvCateName.setText(catename[i]);
                                    tvCateName.setPadding(5,2,5,2);
                                    tvCateName.setBackgroundResource(R.drawable.shape_btn_black);
                                    mFlowLayout.addView(tvCateName);
                                }
                            }
                        }
                        // This call needs mCateName and the two labels set just above, because
                        // initInfoPicker reads them to decide on the placeholder.
                        initInfoPicker();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mPd.cancel();
                }
            }
        });
    }

    private void initInfoPicker() {

        // New lists replace any earlier entries, so a repeat call does not leave stale sites
        // behind.
        mWebInfo = new ArrayList<>();
        mWebName = new ArrayList<>();
        mWebUrl = new ArrayList<>();
        mWebId = new ArrayList<>();
        // Only when the categories contain "不限" and both labels read "不限" does a placeholder go in
        // at index 0. Its name, url and id are all empty, so the four lists stay the same length.
        if(mCateName.contains("不限") && tv_weight.getText().toString().equals("不限") && tv_include.getText().toString().equals("不限"))
        {

            mWebInfo.add(0,"卖家未设置交换条件您可以直接申请交换");
            mWebName.add(0,"");
            mWebUrl.add(0,"");
            mWebId.add(0,"");
        }
        // The popup is built now, but its wheel is only filled when the getAll reply arrives.
        View popupView = getLayoutInflater().inflate(R.layout.popup_picker_card, null);
        final WheelView mCardPicker = (WheelView) popupView.findViewById(R.id.view_my_account_append_card_picker);
        TextView mPopupCancel = (TextView) popupView.findViewById(R.id.view_my_account_append_card_cancel);
        TextView mPopupConfirm = (TextView) popupView.findViewById(R.id.view_my_account_append_card_confirm);

        Map<String, String> params = new HashMap<>();
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        params.put("gid",mGetOnechangeId);
        MyVolley.post(this, "https://www.api-host.example/readapi.php?route=app2898/index/getAll", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mPd.cancel();
            }

            @Override
            public void onResponse(String s) {
                try
                {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optInt("statusCode") == 200) {
                        JSONObject datas = jsonObject.optJSONObject("datas");
                        // Here num_rows is compared as a string, so only the exact text "0" skips
                        // the loop.
                        if(!datas.optString("num_rows").equals("0"))
                        {
                            JSONArray data = datas.optJSONArray("data");
                            for (int i = 0; i < data.length(); i++)
                            {
                                JSONObject dataI = data.getJSONObject(i);
                                // Each wheel label is "name url"; the sites are added after any
                                // placeholder, so with a placeholder the first site sits at index
                                // 1.
                                mWebInfo.add(dataI.optString("name") + " " + dataI.optString("url"));
                                mWebName.add(dataI.optString("name"));
                                mWebUrl.add(dataI.optString("url"));
                                mWebId.add(dataI.optString("id"));
                            }
                        }
                        // setItems runs even with no sites, so the wheel shows only the
                        // placeholder or nothing.
                        mCardPicker.setItems(mWebInfo);
                        mPd.cancel();
                    }
                    }
                catch (JSONException e) {
                    e.printStackTrace();
                    mPd.cancel();
                }
            }
        });

        // The fourth argument makes the popup focusable; the background drawable together with
        // outside-touchable lets a touch outside dismiss it.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.popup_bottom);

        mPopupCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        mPopupConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                // One index serves all four lists; with a placeholder at 0, index 2 picks the
                // second site's id, name and url.
                int index = mCardPicker.getSeletedIndex();
                // The placeholder is found by its text rather than by its index.
                if (mCardPicker.getSeletedItem().contains("卖家未设置"))
                {
                    // Choosing the placeholder hides the site info and clears mWid_buy; only the
                    // other branch calls setEnabled(true) on the submit button.
                    llUrlInfo.setVisibility(View.GONE);
                    mWid_buy = "";
                } else
                {
                    mWid_buy    = mWebId.get(index);
                    lineTitle = mWebName.get(index);
                    lineUrl = mWebUrl.get(index);

                    llUrlInfo.setVisibility(View.VISIBLE);
                    mTvLineTitle.setText("网站名称:" + lineTitle);
                    mTvLineUrl.setText("链接地址:" + lineUrl);
                    line.setText("");
                    mSubmit.setEnabled(true);
                }

            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.FL_back, R.id.shopping_url, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.FL_back:
                finish();
                break;
            case R.id.shopping_url:
                // A list holding only the placeholder is not empty, so the picker still opens; the
                // popup drops down below the submit button.
                if (!mWebId.isEmpty())
                {
                    mPopupWindow.showAsDropDown(mSubmit);
                } else
                {
                    ToastUtil.ShowToast(this, "您暂无符合该要求的资源");
                }
                break;
            case R.id.btn_submit:
                // Blocks the submit only when no site is chosen and the placeholder is not at
                // index 0. When the seller has no conditions and mWebInfo[0] is the placeholder,
                // an empty mWid_buy still goes through.
                if (mWid_buy.isEmpty() && (mWebInfo.isEmpty() || !mWebInfo.get(0).contains("卖家未设置")))
                {
                    ToastUtil.ShowToast(this, "请选择网站信息");
                    break;
                }
                Submit();
                break;
        }
    }

    /**
     * Sends the exchange request for the seller's gid and wid, and adds wid_buy only when a real
     * site was picked.
     */
    private void Submit() {
        mPd.show();
        Map<String, String> params = new HashMap<>();
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        params.put("gid_sell", mGid_sell);
        params.put("wid_sell", mWid_sell);
        if (!mWid_buy.isEmpty()){
            params.put("wid_buy", mWid_buy);
        }
        MyVolley.post(this, "https://www.api-host.example/writeapi.php?route=app2898/freechange/addexchange_mf", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mPd.cancel();
                ToastUtil.ShowToast(FreeSetActivity.this, "网络异常");
            }

            @Override
            public void onResponse(String s) {

                try {
                    JSONObject jsonobject = new JSONObject(s);
                    String message = jsonobject.optString("message");
                    // A 200 reply chains into ShowQQ, and any other reply shows the server's
                    // message; the dialog is cancelled in both cases, so ShowQQ runs without it.
                    if (jsonobject.optInt("statusCode") == 200) {
                        ShowQQ();
                    } else
                    {
                        ToastUtil.ShowToast(FreeSetActivity.this,message);
                    }
                    mPd.cancel();
                } catch (JSONException e) {
                    e.printStackTrace();
                    mPd.cancel();
                }
            }
        });
    }
    /**
     * Asks for the seller's QQ by gid_sell; a network error does nothing, and the dialog appears
     * only for a 200 reply with at least one row.
     */
    private void ShowQQ() {
        Map<String, String> params = new HashMap<>();
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        params.put("gid_sell", mGid_sell);
        MyVolley.post(this, "https://www.api-host.example/readapi.php?route=app2898/freechange/postemail", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }

            @Override
            public void onResponse(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optInt("statusCode") == 200) {
                        JSONObject datas = jsonObject.optJSONObject("datas");
                        if (Integer.valueOf(datas.optString("num_rows")) != 0) //判断是否有数据
                        {
                            JSONArray data  = datas.optJSONArray("data");
                            JSONObject da = data.optJSONObject(0);
                            String qq_sell = da.optString("qq_sell");
                            new AlertDialog.Builder(FreeSetActivity.this)
                                    .setTitle("提示")
                                    .setMessage("已向对方申请友链交换,您可通过\nQQ:" + qq_sell+"\n联系该资源站长")
                                    .setNegativeButton("继续申请", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    })
                                    .setPositiveButton("查看申请", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            startActivity(new Intent(FreeSetActivity.this,LinkAllActivity.class));
                                            finish();
                                        }
                                    })
                                    .show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
