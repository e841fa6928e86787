/*
 * Lists the user's coupons and, when the caller allows it, returns the tapped coupon as the
 * activity result. The caller passes a total price and a selection flag in the intent. A tap
 * compares that total with the coupon's minimum amount; if it qualifies, the screen sends back
 * cid, mid, name and amount with RESULT_OK. The menu text stores status 2 in PreferenceManager and
 * opens TicketUnusedManagerActivity, which stores 1 on leaving. Load sends this same stored value
 * with its request.
 */
package com.ralleren.Activity.My.Ticket;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.ralleren.Util.adapter.BaseRecycAdapter;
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

public class TicketUseManagerActivity extends BaseActivity {
    @BindView(R.id.FL_back)
    FrameLayout FLBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_my_ticket_use_XRecyclerView)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    private ProgressDialog pd;
    private TicketManagerAdapter adapter;
    /**
     * 总价（元）
     */
    private Double mSumPrice;
    /**
     * True only when the caller passed ItemIsClick. Otherwise taps do nothing and the list is
     * view-only.
     */
    private boolean mIsClick;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("抵用券");
        tvMenu.setTextColor(getResources().getColor(R.color.text_blue));
        tvMenu.setText("已失效");

        // A missing extra gives a total of 0, so no coupon with a positive minimum can then be
        // chosen.
        mSumPrice = getIntent().getDoubleExtra("Sum_Price", 0);
        mIsClick = getIntent().getBooleanExtra("ItemIsClick", false);

        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("请稍后...");

        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The literal status gives every row the active style and hides the stamp.
        adapter = new TicketManagerAdapter(this, "抵用券");
        mXRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecycAdapter.AdapterItemClick() {
            @Override
            public void onAdapterItemClick(View view, int position) {
                if (mIsClick) {
                    TicketManagerBean tmb = (TicketManagerBean) adapter.getItem(position);
                    // Example: a total of 80.0 against a min_usage_amount of "100" fails (80 <
                    // 100), so a toast shows and the screen stays open. A total of 120.0 selects
                    // the coupon, and equal values also pass.
                    if (mSumPrice >= Double.valueOf(tmb.getMin_usage_amount())) {
                        Intent intent = new Intent();
                        intent.putExtra("cid", tmb.getCid());
                        intent.putExtra("mid", tmb.getId());
                        intent.putExtra("name", tmb.getName());
                        // The amount is parsed to a double before it is put in the result.
                        intent.putExtra("amount", Double.valueOf(tmb.getAmount()));
                        setResult(RESULT_OK, intent);
                        // finish follows setResult, so the result reaches the caller as this
                        // screen closes.
                        finish();
                    } else {
                        ToastUtil.ShowToast(TicketUseManagerActivity.this, "金额未满抵用券金额");
                    }
                }
            }
        });
        // Loaded once; paging and refresh are off, so nothing reloads when returning from the
        // expired-coupon screen.
        Load();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_use_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_menu, R.id.FL_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_menu:
                // Must be stored before startActivity, because the started screen's Load reads it
                // in initView to choose which coupons to request.
                PreferenceManager.getInstance().setTicketStatus(2);
                startActivity(new Intent(this, TicketUnusedManagerActivity.class));
                break;
            case R.id.FL_back:
                // Leaving here sets no result, so the caller receives RESULT_CANCELED and no
                // coupon.
                finish();
                break;
        }
    }

    public void Load() {
        Map<String, String> params = new HashMap<>();
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        params.put("otype", "end_time");
        params.put("sort", "asc");
        // This screen never writes the status before loading; it sends whatever value is stored,
        // and the expired-coupon screen resets it to 1 when that screen is closed.
        params.put("status", "" + PreferenceManager.getInstance().getTicketStatus());
        pd.show();
        MyVolley.post(this, "https://www.coupon-shop.example/readapi.php?route=app2898/moneymsg/getUserDiscountCouponList", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.ShowToast(TicketUseManagerActivity.this, "加载失败！");
                pd.cancel();
            }

            @Override
            public void onResponse(String response) {
                // Cancelled first, so the dialog goes away even if parsing fails below.
                pd.cancel();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("statusCode") == 200) {
                        JSONObject object_Datas = jsonObject.optJSONObject("datas");
                        String guess_num_rows = object_Datas.optString("num_rows");
                        adapter.addAll(JSONUtil.getInstance().JsonToBeanS(object_Datas.optString("data"), TicketManagerBean.class));
                        mXRecyclerView.reset();
                        // Example: num_rows "3" with 3 coupons added gives 3 >= 3, so the list
                        // shows that there are no more items.
                        if (adapter.getItemCount() >= Integer.valueOf(guess_num_rows)) {
                            mXRecyclerView.setNoMore(true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
