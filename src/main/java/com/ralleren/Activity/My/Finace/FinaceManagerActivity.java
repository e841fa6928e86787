/*
 * Lists the logged-in user's finance records page by page, filtered to income or expense by a
 * status read from PreferenceManager. initView connects the XRecyclerView to a
 * FinaceManagerAdapter and to this activity as its loading listener, then fetches the first page.
 * Load posts the auth value, the status, the page number px and the page size pz. Its callback
 * replaces the list on page 1 and appends on later pages, stores the server's total row count, and
 * turns off load-more once the adapter holds that many items. onRefresh and onLoadMore only adjust
 * px before calling Load, so px and mGuess_num_rows are the state shared with the response
 * handler.
 */
package com.ralleren.Activity.My.Finace;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralleren.Activity.BaseActivity;
import com.ralleren.Activity.My.FinaceManagerBean;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.JSONUtil;
import com.ralleren.Util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FinaceManagerActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.FL_back)
    FrameLayout mFLBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_finace_XRecyclerView)
    XRecyclerView mXRecyclerView;

    /**
     * 1-based page number sent as px; on page 1 the response replaces the list instead of
     * appending to it.
     */
    private int px = 1;
    private String pz = "10";
    private FinaceManagerAdapter adapter;
    /**
     * Total row count from the last successful response, kept as a string; it stays null until a
     * page has loaded, and onLoadMore treats null as an unknown total.
     */
    private String mGuess_num_rows;
    private String mStatus = "";
    private ProgressDialog pd;

    @Override
    protected void initData() {
        if (mStatus != null) {
            tvTitle.setText(mStatus + "记录");
        }
    }

    @Override
    protected void initView() {
        // The adapter reads this same preference to choose each amount's sign, so the title and
        // the signs follow one stored value.
        mStatus = PreferenceManager.getInstance().getFinaceStatus();
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("请稍后...");

        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingListener(this);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FinaceManagerAdapter(this);
        mXRecyclerView.setAdapter(adapter);
        Load();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finace_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.FL_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.FL_back:
                finish();
                break;
        }
    }

    protected void Load() {
        Map<String, String> params = new HashMap<>();
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        // Only the exact string 收入 is sent unchanged; any other status, including the empty
        // default, requests expense records (支出).
        if (mStatus.equals("收入")) {
            params.put("payment_status", mStatus);
        } else {
            params.put("payment_status", "支出");
        }
        params.put("px", px + "");
        params.put("pz", pz);
        // Shown for every page; the response and error callbacks both cancel it.
        pd.show();
        MyVolley.post(this, "https://www.api-host.example/readapi.php?route=app2898/moneymsg/get_user_finance_log", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // 没取到的这一页下次重新取
                if (px > 1) {
                    px--;
                }
                mXRecyclerView.reset();
                ToastUtil.ShowToast(FinaceManagerActivity.this, "加载失败！");
                pd.cancel();
            }

            @Override
            public void onResponse(String s) {
                pd.cancel();
                // The list is cleared before parsing, so a page-1 response that fails the status
                // or JSON check leaves the list empty.
                if (px == 1) {
                    adapter.clear();
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optInt("statusCode") == 200) {
                        JSONObject object_Datas = jsonObject.optJSONObject("datas");
                        adapter.addAll(JSONUtil.getInstance().JsonToBeanS(object_Datas.optString("data"), FinaceManagerBean.class));
                        mGuess_num_rows = object_Datas.optString("num_rows");
                        mXRecyclerView.reset();
                        // Example with pz 10 and num_rows 25: pages 1 and 2 leave 10 and 20 items,
                        // and page 3 brings the count to 25, which turns load-more off.
                        if (adapter.getItemCount() >= Integer.valueOf(mGuess_num_rows)) {
                            mXRecyclerView.setNoMore(true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mXRecyclerView.reset();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the response clear the old items before adding new ones.
        px = 1;
        Load();
    }

    @Override
    public boolean onLoadMore() {
        // 第一页还没有取到，总条数未知
        if (mGuess_num_rows == null) {
            return true;
        }
        // The stored total is checked before px is advanced, so no request goes past the last
        // page; the method returns true when nothing is loaded and false when a load starts.
        if (adapter.getItemCount() >= Integer.valueOf(mGuess_num_rows)) {
            mXRecyclerView.setNoMore(true);
            return true;
        } else {
            px++;
            Load();
            return false;
        }
    }
}
