/*
 * Shows one tab of the seller order list, paging through the order/get endpoint filtered by the
 * status passed in its arguments. Load sends page px with page size pz. A response for page one
 * clears the adapter before appending, and the num_rows total decides when "no more" is shown.
 * Pull to refresh, the "Login" broadcast, a successful accept and an OK activity result all reset
 * px to 1 and reload. Loading is gated on isPrepared and the inherited isVisible flag, so nothing
 * is fetched until the view exists and the tab is visible. The reject and fault buttons open
 * OrderShenSuActivity for a result, while the accept button posts directly.
 */
package com.ralleren.Fragment.Order.Seller;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.ralleren.Util.adapter.BaseRecycAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralleren.Activity.Order.OrderShenSuActivity;
import com.ralleren.Fragment.Order.OrderInfo.SellerInfoActivity;
import com.ralleren.Fragment.Order.UserVisibleHintFragment;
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

public class SellerContentFragment extends UserVisibleHintFragment implements XRecyclerView.LoadingListener,
        SwipeRefreshLayout.OnRefreshListener, SellerAdapter.MyClickListener {
    /**
     * Bound by ButterKnife in onCreateView, and needed before initView runs.
     */
    @BindView(R.id.mXRecyclerView)
    XRecyclerView mMXRecyclerView;
    /**
     * Request code for the reject screen, also sent as its "Tag" extra.
     */
    private static final int Tag1 = 1;
    /**
     * Shared by the item detail screen and the fault screen, so an OK result from either shows
     * "处理成功" and reloads page one.
     */
    private static final int Tag2 = 2;
    /**
     * One-based page number. It rises in onLoadMore and drops back by one when a load-more request
     * fails.
     */
    private int px = 1;
    private String pz = "10";
    private String URL;
    private SellerAdapter mAdapter;
    private boolean isPrepared;
    /**
     * Read from the "TAG" argument. The value "全部" sends no status filter at all.
     */
    private String mStatus = "";
    private ProgressDialog mPd;
    private static SellerContentFragment mScf;
    /**
     * Total row count from the last successful response, kept as a String. It stays null until the
     * first one arrives, which disables the end-of-list checks.
     */
    private String mGuess_num_rows;
    private BroadcastReceiver mReceiver;

    @Override
    public void onRefresh() {
        // Resetting to page one makes the response clear the adapter instead of appending.
        px = 1;
        Load();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 切回本页时从第一页重新加载，否则 Load 会把已加载的最后一页再追加一次
        if (isVisibleToUser) {
            px = 1;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean onLoadMore() {
        // For example, with 10 rows loaded and num_rows "25", px goes to 2 and the next page is
        // loaded. Once 25 rows are shown the list is marked as having no more.
        if (mGuess_num_rows != null && mAdapter.getItemCount() < Integer.valueOf(mGuess_num_rows)) {
            ++px;
            Load();
        } else {
            mMXRecyclerView.setNoMore(true);
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root params are not applied against the
        // container.
        View layout = getActivity().getLayoutInflater().inflate(R.layout.fragment_sellercontent, null);
        ButterKnife.bind(this, layout);
        // The arguments must come from newInstance, which stores the status under "TAG".
        mStatus = getArguments().getString("TAG");
        // Set before initView so that its Load call can pass the isPrepared half of the gate.
        isPrepared = true;
        initView();
        return layout;
    }


    private void initView() {
        mPd = new ProgressDialog(getActivity());
        mPd.setMessage("加载中...");
        mPd.setCanceledOnTouchOutside(false);

        // The list, listeners and receiver are only set up when logged in, so mAdapter and
        // mReceiver stay null otherwise.
        if (PreferenceManager.getInstance().getIsLoginState()) {
            mMXRecyclerView.setLoadingMoreEnabled(true);
            mMXRecyclerView.setPullRefreshEnabled(true);
            mMXRecyclerView.setLoadingListener(this);
            mMXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new SellerAdapter(getActivity(), this);
            mMXRecyclerView.setAdapter(mAdapter);
            // Only fetches if the tab is already visible, and otherwise the visibility hint path
            // has to trigger the load.
            Load();
            mAdapter.setOnItemClickListener(new BaseRecycAdapter.AdapterItemClick() {
                @Override
                public void onAdapterItemClick(View parent, int position) {
                    SellerBean SB = (SellerBean) mAdapter.getItem(position);
                    Intent mIntent = new Intent(getActivity(), SellerInfoActivity.class);
                    mIntent.putExtra("SellerBean", SB);
                    // Uses request code Tag2, so an OK return from the detail screen also reloads
                    // page one.
                    startActivityForResult(mIntent, Tag2);
                }
            });
            // 登录（换了账号）和付款后（"Login" 广播）从第一页重新加载
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (PreferenceManager.getInstance().getIsLoginState()) {
                        px = 1;
                        Load();
                    }
                }
            };
            // Registered on the activity, and removed in onDestroyView.
            getActivity().registerReceiver(mReceiver, new IntentFilter("Login"));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图销毁时注销 initView 中注册的广播
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void clickListener(View v) {
        // The view ids and tags come from SellerAdapter.onInitView, which decides the cast type in
        // each case.
        switch (v.getId()) {
            case R.id.tv_judan:
                Start((String) v.getTag(), "Seller", Tag1);
                break;
            case R.id.tv_jiedan:
                JieDan((Integer) v.getTag());
                break;
            case R.id.tv_chuliguzhang:
                Start((String) v.getTag(), "Seller", Tag2);
                break;
        }
    }

    /**
     * 接单 ，购买友情链接时接单
     */
    private void JieDan(int tag) {
        // On success the dialog is left showing, because the following Load shows and dismisses it
        // again.
        mPd.show();

        SellerBean sb = (SellerBean) mAdapter.getItem(tag);
        // The goods type picks the endpoint: "友情链接" orders call onchain, and all others call
        // acceptorders.
        if (sb.getGoods_type().equals("友情链接"))
            URL = "https://www.shop.example/readapi.php?route=app2898/order/onchain";// 友情链接 申请上链
        else
            URL = "https://www.shop.example/readapi.php?route=app2898/order/acceptorders";// 建站+推广 接单
        Map<String, String> params = new HashMap<>();
        params.put("id", sb.getId());//order
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        MyVolley.post(getActivity(), URL, params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mPd.dismiss();
            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jSONObject = new JSONObject(s);
                    String message = jSONObject.optString("message");
                    int statuscode = jSONObject.optInt("statusCode");
                    if (statuscode == 200) {
                        px = 1;
                        Load();
                    } else {
                        mPd.dismiss();
                    }
                    // The server message is toasted whether the status code is 200 or not.
                    ToastUtil.ShowToast(getActivity(), message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mPd.dismiss();
                }
            }
        });
    }

    /**
     * 处理 跳转
     */
    private void Start(String id, String type, int tag) {
        Intent intent = new Intent(getActivity(), OrderShenSuActivity.class);
        intent.putExtra("OrderId", id);
        intent.putExtra("Type", type);
        intent.putExtra("Tag", tag);
        startActivityForResult(intent, tag);
    }

    /**
     * Stores the status under "TAG", which onCreateView reads back as mStatus.
     */
    static SellerContentFragment newInstance(String Status) {
        mScf = new SellerContentFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("TAG", Status);
        mScf.setArguments(mBundle);
        return mScf;
    }

    @Override
    protected void Load() {
        // Both flags must be true. Otherwise the call does nothing and shows no dialog.
        if (isPrepared && isVisible) {
            mPd.show();
            Map<String, String> params = new HashMap<>();
            params.put("sell", "buyers");
            params.put("userauth", PreferenceManager.getInstance().getLoginValue());
            if (!"全部".equals(mStatus))
                params.put("status", this.mStatus);
            // Page number and size are sent as strings.
            params.put("px", px + "");
            params.put("pz", pz);
            MyVolley.post(getActivity(), "https://www.shop.example/readapi.php?route=app2898/order/get", params, new VolleyListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    ToastUtil.ShowToast(getActivity(), "网络异常");
                    mMXRecyclerView.reset();
                    if (px > 1) --px;// 加载更多失败，页码退回
                    mPd.dismiss();
                }

                @Override
                public void onResponse(String s) {
                    // Cleared before parsing, so a failed or non-200 response for page one still
                    // leaves the list empty.
                    if (px == 1)
                        mAdapter.clear();
                    try {
                        JSONObject jsonObject = new JSONObject(s);

                        String message = jsonObject.optString("message");
                        int statuscode = jsonObject.optInt("statusCode");
                        if (statuscode == 200) {
                            JSONObject datas = jsonObject.optJSONObject("datas");
                            mGuess_num_rows = datas.optString("num_rows");
                            // Rows are appended, and the clear above is what turns a page-one load
                            // into a replace.
                            mAdapter.addAll(JSONUtil.getInstance().JsonToBeanS(datas.optString("data"), SellerBean.class));
                            mMXRecyclerView.reset();
                        } else {
                            ToastUtil.ShowToast(getActivity(), message);
                            mMXRecyclerView.reset();
                        }
                        // This check also runs after a non-200 response, using the count from the
                        // last successful one (none before the first, so it is skipped).
                        if (mGuess_num_rows != null && mAdapter.getItemCount() >= Integer.valueOf(mGuess_num_rows)) {
                            mMXRecyclerView.setNoMore(true);
                        }

                        mPd.dismiss();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.ShowToast(getActivity(), "请求失败");
                        mPd.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request code reloads from page one, but only on RESULT_OK.
        switch (requestCode) {
            case Tag1:
                if (resultCode == Activity.RESULT_OK) {
                    ToastUtil.ShowToast(getActivity(), "拒单成功");
                    px = 1;
                    Load();
                }
                break;
            case Tag2:
                if (resultCode == Activity.RESULT_OK) {
                    ToastUtil.ShowToast(getActivity(), "处理成功");
                    px = 1;
                    Load();
                }
                break;
        }
    }

}
