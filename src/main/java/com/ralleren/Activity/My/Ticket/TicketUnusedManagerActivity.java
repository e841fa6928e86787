/*
 * Shows a read-only list of coupons for whatever status value PreferenceManager holds when the
 * screen opens. TicketUseManagerActivity stores 2 there just before starting this screen. initView
 * builds the dialog, list and adapter, then calls Load once, and the response fills the adapter.
 * Both ways out, the title-bar back view and the system back key, store 1 again, so later reads of
 * the status see 1.
 */
package com.ralleren.Activity.My.Ticket;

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

public class TicketUnusedManagerActivity extends BaseActivity {

    @BindView(R.id.FL_back)
    FrameLayout FLBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_my_ticket_unuse_XRecyclerView)
    XRecyclerView mXRecyclerView;
    /**
     * Set up in initView before Load shows it. It cannot be dismissed by touching outside, so the
     * screen stays blocked until the request ends.
     */
    private ProgressDialog pd;
    private TicketManagerAdapter adapter;

    @Override
    protected void initData() {
        tvTitle.setText("已失效抵用券");
    }

    @Override
    protected void initView() {
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("请稍后...");

        // Paging and pull-to-refresh are both off, so the whole list comes from the single request
        // made in initView.
        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A null status makes every row use the used style with a stamp.
        adapter = new TicketManagerAdapter(this, null);
        mXRecyclerView.setAdapter(adapter);
        // Starts empty, so the one addAll in the response is the list's only content.
        adapter.clear();
        Load();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_unuse_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.FL_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.FL_back:
                // Restores the shared status before closing, the same as onBackPressed does for
                // the system key.
                PreferenceManager.getInstance().setTicketStatus(1);
                finish();
                break;
        }
    }

    // 系统返回键同样把状态改回 1
    @Override
    public void onBackPressed() {
        PreferenceManager.getInstance().setTicketStatus(1);
        super.onBackPressed();
    }

    public void Load() {
        Map<String, String> params = new HashMap<>();
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        params.put("otype", "end_time");
        params.put("sort", "asc");
        // The status comes from the stored preference rather than from this class, so what is
        // listed depends on what was stored before the screen opened.
        params.put("status", "" + PreferenceManager.getInstance().getTicketStatus());
        pd.show();
        MyVolley.post(this, "https://www.coupon-shop.example/readapi.php?route=app2898/moneymsg/getUserDiscountCouponList", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.ShowToast(TicketUnusedManagerActivity.this, "加载失败！");
                // The dialog is cancelled on both the error and the response path, so it never
                // stays up after the request ends.
                pd.cancel();
            }

            @Override
            public void onResponse(String response) {
                pd.cancel();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt gives 0 for a missing key, so any reply without statusCode 200 leaves
                    // the list empty and shows no message.
                    if (jsonObject.optInt("statusCode") == 200) {
                        JSONObject object_Datas = jsonObject.optJSONObject("datas");
                        String guess_num_rows = object_Datas.optString("num_rows");
                        adapter.addAll(JSONUtil.getInstance().JsonToBeanS(object_Datas.optString("data"), TicketManagerBean.class));
                        mXRecyclerView.reset();
                        // Example: num_rows "5" with 5 items added gives 5 >= 5, so the list is
                        // marked as having no more items.
                        if (adapter.getItemCount() >= Integer.valueOf(guess_num_rows)) {
                            mXRecyclerView.setNoMore(true);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; the dialog has already been cancelled above.
                    e.printStackTrace();
                }
            }
        });
    }
}
