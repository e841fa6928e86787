/*
 * Loads one tab of the buyer's orders, filtered by the status text passed as the "TAG" argument,
 * where "全部" means no filter. Load posts page number px and page size pz. A page-1 response
 * replaces the adapter's contents, and later pages are appended. Load-more stops once the item
 * count reaches the server's num_rows. Refresh, becoming visible, the "Login" broadcast, a
 * successful delete and an OK result from the detail or complaint screen all reset px to 1 and
 * reload. Row button clicks come back from BuyerAdapter through clickListener.
 */
package com.ralleren.Fragment.Order.Buyer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.ralleren.Util.adapter.BaseRecycAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralleren.Activity.Index.Friends.balance.FriendsBalanceActivity;
import com.ralleren.Activity.Index.Friends.bean.FriendsBean;
import com.ralleren.Activity.Index.Friends.bean.ShopCart;
import com.ralleren.Activity.Order.OrderShenSuActivity;
import com.ralleren.Fragment.Order.OrderInfo.BuyerInfoActivity;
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

public class BuyerContentFragment extends UserVisibleHintFragment implements XRecyclerView.LoadingListener, BuyerAdapter.MyClickListener {
    /**
     * Request codes: TAG1 for the complaint screen and TAG2 for the order detail screen.
     * onActivityResult tells the two apart by them.
     */
    private static final int TAG1 = 1;
    private static final int TAG2 = 2;
    /**
     * Set once the view is built. Load does nothing until then, because the dialog and adapter it
     * uses do not exist yet.
     */
    private boolean isPrepared;

    /**
     * A static field holding the most recent instance; each newInstance call overwrites it.
     */
    private static BuyerContentFragment mBcf;

    static BuyerContentFragment newInstance(String TAG) {
        mBcf = new BuyerContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TAG", TAG);
        mBcf.setArguments(bundle);
        return mBcf;
    }

    @BindView(R.id.mXRecyclerView)
    XRecyclerView mMXRecyclerView;

    private BuyerAdapter mAdapter;
    private ProgressDialog mPd;
    /**
     * The total order count as text from the server. It stays null until the first successful
     * page.
     */
    private String mGuess_num_rows;
    /**
     * One-based page number sent as "px". Set back to 1 before any full reload.
     */
    private int px = 1;
    private String pz = "10";
    private String mStatus = "";
    private BroadcastReceiver mReceiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's own root layout parameters are not applied.
        View layout = getActivity().getLayoutInflater().inflate(R.layout.fragment_buyercontent, null);
        ButterKnife.bind(this, layout);
        mStatus = getArguments().getString("TAG");
        isPrepared = true;
        initView();
        return layout;
    }

    private void initView() {
        // When logged out, nothing here is set up: the list has no adapter, no dialog is created
        // and no receiver is registered.
        if (PreferenceManager.getInstance().getIsLoginState()) {
            mPd = new ProgressDialog(getActivity());
            mPd.setMessage("加载中...");
            mPd.setCanceledOnTouchOutside(false);
            mMXRecyclerView.setLoadingMoreEnabled(true);
            mMXRecyclerView.setPullRefreshEnabled(true);
            mMXRecyclerView.setLoadingListener(this);
            mMXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            mAdapter = new BuyerAdapter(getActivity(), this);
            mMXRecyclerView.setAdapter(mAdapter);

            Load();
            mAdapter.setOnItemClickListener(new BaseRecycAdapter.AdapterItemClick() {
                @Override
                public void onAdapterItemClick(View view, int position) {
                    FriendsBean BB = (FriendsBean) mAdapter.getItem(position);
                    Intent mIntent = new Intent(getActivity(), BuyerInfoActivity.class);
                    mIntent.putExtra("BuyerBean", BB);
                    // An OK result from the detail screen reloads from page 1 in onActivityResult.
                    startActivityForResult(mIntent, TAG2);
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
            // Registered on the activity, so it outlives this view unless onDestroyView removes
            // it. The null check there covers the logged-out case, in which nothing was
            // registered.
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
    public void Load() {
        // Both the prepared flag and the inherited visibility flag must be true, so hidden tabs
        // make no requests.
        if (isPrepared && isVisible) {
            mPd.show();
            Map<String, String> params = new HashMap<>();
            params.put("sell", "buyer");
            params.put("userauth", PreferenceManager.getInstance().getLoginValue());
            // With mStatus "全部" no status parameter is sent. With "服务中" the request carries
            // status=服务中.
            if (!"全部".equals(mStatus)) {
                params.put("status", mStatus);
            }
            params.put("px", "" + px);
            params.put("pz", pz);
            MyVolley.post(getActivity(), "https://www.shop.example/readapi.php?route=app/order/get", params, new VolleyListener() {
                @Override
                public void onErrorResponse(VolleyError blError) {
                    ToastUtil.ShowToast(getActivity(), "网络异常");
                    mMXRecyclerView.reset();
                    if (px > 1) --px;// 加载更多失败，页码退回
                    mPd.dismiss();
                }

                @Override
                public void onResponse(String response) {
                    // The list is cleared before the body is parsed, so a page-1 reply that fails
                    // to parse still leaves the list empty.
                    if (px == 1) {
                        mAdapter.clear();
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String message = jsonObject.optString("message");
                        // Success is judged by the statusCode inside the JSON body, not by the
                        // HTTP status.
                        if (jsonObject.optInt("statusCode") == 200) {
                            JSONObject datas = jsonObject.optJSONObject("datas");
                            mGuess_num_rows = datas.optString("num_rows");
                            // The "data" array is parsed into FriendsBean items and appended after
                            // any earlier pages.
                            mAdapter.addAll(JSONUtil.getInstance().JsonToBeanS(datas.optString("data"), FriendsBean.class));
                            mMXRecyclerView.reset();
                        } else {
                            ToastUtil.ShowToast(getActivity(), message);
                            mMXRecyclerView.reset();
                        }
                        // num_rows is the server's total count. Once the list holds that many
                        // items, load-more is turned off. For example, with num_rows "23" and pz
                        // 10, pages 1 to 3 give 10 + 10 + 3 = 23 items, and then no more are
                        // requested. Before the first successful page the total is unknown (null).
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
    public void onRefresh() {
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
        // px is advanced only while fewer items than the total are loaded; otherwise load-more is
        // turned off, also while no page has loaded yet (total unknown).
        if (mGuess_num_rows != null && mAdapter.getItemCount() < Integer.valueOf(mGuess_num_rows)) {
            ++px;
            Load();
        } else {
            mMXRecyclerView.setNoMore(true);
        }
        return false;
    }

    @Override
    public void clickListener(View v) {
        // Dispatches on the id of the button BuyerAdapter wired, and reads each tag with the type
        // the adapter stored.
        switch (v.getId()) {
            case R.id.tv_fukuan:
                if (PreferenceManager.getInstance().getIsLoginState()) {
                    // The tag is the adapter position, so this is the item shown in that row when
                    // it was bound.
                    FriendsBean mBB = (FriendsBean) mAdapter.getItem((Integer) v.getTag());
                    ShopCart shopCart = new ShopCart();
                    // A one-item cart is built so the balance screen gets the same input as a cart
                    // checkout, along with the order id and its reurl title and link.
                    shopCart.addShoppingSingle(mBB);
                    Intent intent1 = new Intent(getActivity(), FriendsBalanceActivity.class);
                    intent1.putExtra("ids", mBB.getId());
                    intent1.putExtra("ShopCart", shopCart);
                    intent1.putExtra("lineTitle", mBB.getReurl_title());
                    intent1.putExtra("lineUrl", mBB.getReurl());
                    startActivity(intent1);
                } else {
                    ToastUtil.ShowToast(getActivity(), "未登录");
                }
                break;
            case R.id.tv_delete:
                // The tag is the order id as a String.
                Delete((String) v.getTag());
                break;

            case R.id.tv_shensu:
                Intent intent = new Intent(getActivity(), OrderShenSuActivity.class);
                intent.putExtra("OrderId", (String) v.getTag());
                intent.putExtra("Type", "Buyer");
                // An OK result shows "申诉成功" and reloads from page 1.
                startActivityForResult(intent, TAG1);

                break;

            default:
                break;
        }
    }

    /**
     * Deletes one order by id. A 200 statusCode reloads from page 1. The server's message is
     * toasted whenever the body parses, and a network error only closes the dialog.
     */
    private void Delete(String OrderId) {
        mPd.show();
        Map<String, String> params = new HashMap<>();
        params.put("id", OrderId);
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        MyVolley.post(getActivity(), "https://www.shop.example/readapi.php?route=app/order/delete", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError blError) {
                mPd.dismiss();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jSONObject = new JSONObject(response);
                    String message = jSONObject.optString("message");
                    if (jSONObject.optInt("statusCode") == 200) {
                        px = 1;
                        Load();
                    }
                    mPd.dismiss();
                    ToastUtil.ShowToast(getActivity(), message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mPd.dismiss();
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code is ignored, and a result other than RESULT_OK leaves the list as
        // it is.
        switch (requestCode) {
            case TAG1:
                if (resultCode == Activity.RESULT_OK) {
                    ToastUtil.ShowToast(getActivity(), "申诉成功");
                    px = 1;
                    Load();
                }
                break;
            case TAG2:
                if (resultCode == Activity.RESULT_OK) {
                    px = 1;
                    Load();
                }
                break;
        }

    }


}
