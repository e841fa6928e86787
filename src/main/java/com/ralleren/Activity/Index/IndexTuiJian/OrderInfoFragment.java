/*
 * Loads and lists the order information for the tab title the fragment was created with.
 * onCreateView binds the views, reads the title, marks the view as prepared and calls initView,
 * which builds the progress dialog, list and adapter before the first Load. Load posts the stored
 * login value and picks the endpoint from the title. On a reply it replaces the adapter's items
 * and marks the list as complete once it holds num_rows items.
 */
package com.ralleren.Activity.Index.IndexTuiJian;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralleren.Fragment.Order.UserVisibleHintFragment;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.JSONUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情界面
 */

public class OrderInfoFragment extends UserVisibleHintFragment {
    @BindView(R.id.view_orderinfo_XRecyclerView)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.ll_orderinfo)
    LinearLayout mLlOrderInfo;
    private ProgressDialog mProgressDialog;
    private OrderInfoAdapter mAdapter;
    private String mURL="";
    private String mStatus="";
    private String guess_num_rows;
    /**
     * Holds only the most recently created instance; each newInstance call overwrites it.
     */
    private static OrderInfoFragment mFragment;
    private boolean isPrepared;//标识视图是否已初始化，默认为false。

    @Override
    protected void Load() {
        //只有在初始化完成且页面可见时加载
        if (!isPrepared || !isVisible) {
            return;
        }
        mProgressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        // Only the exact title 订单详情 selects orderDetail; any other title, including the second
        // tab's, loads freeChange.
        if ("订单详情".equals(mStatus)){
            mURL="https://www.shop.example/readapi.php?route=app2898/index/orderDetail";
        }else {
            mURL="https://www.shop.example/readapi.php?route=app2898/index/freeChange";
        }
        MyVolley.post(getActivity(), mURL, params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mProgressDialog.cancel();
            }

            @Override
            public void onResponse(String s) {
                // The old items are cleared before parsing, so a reply with a non-200 statusCode
                // leaves the list empty rather than showing stale items.
                mAdapter.clear();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optInt("statusCode") == 200) {
                        JSONObject object_Datas=jsonObject.optJSONObject("datas");
                        guess_num_rows=object_Datas.optString("num_rows");
                        mAdapter.addAll(JSONUtil.getInstance().JsonToBeanS(object_Datas.optString("data"),
                                OrderInfoBean.class));
                        mXRecyclerView.reset();
                    }
                    // guess_num_rows keeps its value from an earlier reply when this one is not
                    // 200. With num_rows "5" and five parsed items, 5 >= 5, so loading more is
                    // switched off.
                    if (guess_num_rows != null && mAdapter.getItemCount()>=Integer.valueOf(guess_num_rows)){
                        mXRecyclerView.setNoMore(true);
                    }

                    // The dialog is cancelled on the error path and on both exits of this handler,
                    // so it does not stay on screen after a reply.
                    mProgressDialog.cancel();
                } catch (JSONException e) {
                    e.printStackTrace();
                    mProgressDialog.cancel();
                }
            }
        });

    }

    static OrderInfoFragment newInstance(String TAG) {
        mFragment = new OrderInfoFragment();
        Bundle args = new Bundle();
        args.putString("TAG", TAG);
        mFragment.setArguments(args);
        return mFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_orderinfo, null);
        ButterKnife.bind(this, view);
        // The TAG argument set in newInstance becomes mStatus, which Load uses to pick the
        // endpoint.
        mStatus=getArguments().getString("TAG");
        // isPrepared must be true before initView runs, or the Load call at the end of initView
        // returns at the guard.
        isPrepared=true;
        initView();
        return view;
    }

    private void initView() {
        //处理加载时弹窗
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("加载中...");

        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new OrderInfoAdapter(getActivity());
        mXRecyclerView.setAdapter(mAdapter);
        Load();
    }
}
