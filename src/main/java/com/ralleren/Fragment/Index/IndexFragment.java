/*
 * Drives the home screen: it inflates and binds a scrolling layout, then fills four areas from
 * separate HTTP requests made through MyVolley. Those areas are a banner carousel, an order
 * section and a free-change section that each show up to two rows and are only fetched while
 * logged in, and a paged list in the XRecyclerView backed by IndexLikeAdapter. The fields px, pz
 * and guess_num_rows hold paging state shared by the first load, pull-to-refresh, load-more and
 * the login broadcast. A receiver for the "Login" broadcast reloads or resets the sections, and
 * scrolling recolors the top bar, while a scanned code can lead to a web login through one or two
 * activity-result round trips.
 */
package com.ralleren.Fragment.Index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralleren.Activity.Index.Free.FreeActivity;
import com.ralleren.Activity.Index.Friends.activity.FriendsActivity;
import com.ralleren.Activity.Index.Friends.bean.FriendsBean;
import com.ralleren.Activity.Index.IndexTuiJian.OrderInfoActivity;
import com.ralleren.Activity.Index.IndexTuiJian.OrderInfoBean;
import com.ralleren.Activity.Index.Picture.PictureActivity;
import com.ralleren.Activity.LoginActivity;
import com.ralleren.Activity.LoginWebActivity;
import com.ralleren.Activity.My.ModifyGoodsActivity;
import com.ralleren.Fragment.BaseFragment;
import com.ralleren.Fragment.Index.bean.IndexBannerBean;
import com.ralleren.Fragment.Index.message.MessageActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.JSONUtil;
import com.ralleren.Util.tools.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页Fragment
 */
public class IndexFragment extends BaseFragment implements NestedScrollView.OnScrollChangeListener, XRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Kept in a field rather than a local because, when the user must log in first, the value has
     * to survive until the second result (request code 0x102) arrives and is then forwarded to
     * LoginWebActivity.
     */
    private String scanResult;

    /**
     * Top-bar views whose icons, text color and backgrounds onScrollChange swaps between two looks
     * depending on scroll distance.
     */
    @BindView(R.id.img_message)
    ImageView img_message;
    @BindView(R.id.img_scanfcode)
    ImageView img_scanfcode;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    /**
     * Views of the order section: a placeholder text shown when there is nothing to display, two
     * rows filled from the first two items of the order response, and a button whose label decides
     * where LookMore1 navigates.
     */
    @BindView(R.id.tv_order_detail_name1)
    TextView mTv_order_detail_name1;
    @BindView(R.id.tv_order_detail_num1)
    TextView mTv_order_detail_num1;
    @BindView(R.id.LL_order_detail1)
    LinearLayout mLL_order_detail1;
    @BindView(R.id.iv_order_detail1)
    ImageView mIv_order_detail1;
    @BindView(R.id.tv_order_detail_null)
    TextView mTv_order_detail_null;
    @BindView(R.id.tv_lookmore1)
    TextView mTvLookmore1;
    @BindView(R.id.tv_lookmore2)
    TextView mTvLookmore2;
    @BindView(R.id.tv_order_detail_name2)
    TextView mTv_order_detail_name2;
    @BindView(R.id.tv_order_detail_num2)
    TextView mTv_order_detail_num2;
    @BindView(R.id.LL_order_detail2)
    LinearLayout mLL_order_detail2;
    @BindView(R.id.iv_order_detail2)
    ImageView mIv_order_detail2;

    /**
     * Views of the free-change section, laid out like the order section and filled by
     * GetFreeChange; its button label decides where LookMore2 navigates.
     */
    @BindView(R.id.tv_free_detail_name1)
    TextView mTv_free_detail_name1;
    @BindView(R.id.tv_free_detail_num1)
    TextView mTv_free_detail_num1;
    @BindView(R.id.LL_free_detail1)
    LinearLayout mLL_free_detail1;
    @BindView(R.id.iv_free_detail1)
    ImageView mIv_free_detail1;
    @BindView(R.id.tv_free_detail_null)
    TextView mTv_free_detail_null;
    @BindView(R.id.tv_free_detail_name2)
    TextView mTv_free_detail_name2;
    @BindView(R.id.tv_free_detail_num2)
    TextView mTv_free_detail_num2;
    @BindView(R.id.LL_free_detail2)
    LinearLayout mLL_free_detail2;
    @BindView(R.id.iv_free_detail2)
    ImageView mIv_free_detail2;

    /**
     * Set only when the banner request succeeds; the click listener indexes into it by banner
     * position, so its order must match the image URL list passed to the banner.
     */
    private List<IndexBannerBean> bannerlist;

    @BindView(R.id.banner)
    Banner mbanner;

    @BindView(R.id.ll_homeBar)
    LinearLayout toolbar;
    @BindView(R.id.SRL_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.nestsv)
    NestedScrollView nestsv;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    /**
     * Adapter for the paged list; GetGuessLove clears it on page 1 and appends on later pages, and
     * its item count is compared with guess_num_rows to detect the end.
     */
    IndexLikeAdapter mAdapter;
    /**
     * Current page number of the paged list, starting at 1. onLoadMore increments it before a
     * request and the failure paths in GetGuessLove step it back, so it always names the last page
     * requested successfully or in flight.
     */
    private int px = 1;
    /**
     * Page size sent with every list request, as a string because it goes straight into the
     * request parameter map.
     */
    private String pz = "5";
    /**
     * Total row count reported by the last successful list response, kept as a string; null until
     * the first success, and onLoadMore refuses to page while it is null or "0".
     */
    private String guess_num_rows;
    /**
     * Created in onViewCreated and unregistered in onDestroyView; holding the instance in a field
     * is what lets the same object be unregistered.
     */
    private BroadcastReceiver receiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        // Binding must happen before onViewCreated runs, because every @BindView field used there
        // and in the request callbacks is null until this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The banner request starts before the list is configured; its callback only touches the
        // banner, so the order relative to the list setup does not matter.
        LoadBanner();
        xRecyclerView.setLoadingMoreEnabled(true);
        // Pull-to-refresh is handled by the surrounding SwipeRefreshLayout instead, so the list's
        // own pull header stays disabled and only load-more reaches onLoadMore.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new IndexLikeAdapter(getActivity());
        xRecyclerView.setAdapter(mAdapter);

        // The order and free-change requests send the stored login value, so they are skipped when
        // logged out and the sections keep whatever the layout shows by default.
        if(PreferenceManager.getInstance().getIsLoginState()){

            GetOrderDetail();//加载订单详情
            GetFreeChange();//加载免费转换
        }
        // Resets paging so that a recreated view starts again from the first page rather than a
        // page left over from a previous view.
        px=1;
        GetGuessLove(1, pz);//加载猜你喜欢详情

        nestsv.setOnScrollChangeListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        //注册广播接收器
        receiver = new BroadcastReceiver() {
            // Runs on each "Login" broadcast. When logged in it refetches both sections; otherwise
            // it puts both sections into the empty state, switching their buttons to the 添加资源
            // label so LookMore1 and LookMore2 lead to ModifyGoodsActivity. In both cases the list
            // is reloaded from page 1, which clears the adapter first.
            @Override
            public void onReceive(Context context, Intent intent) {
                if(PreferenceManager.getInstance().getIsLoginState()){
                    GetOrderDetail();//加载订单详情
                    GetFreeChange();//加载免费转换
                }else{
                    mTvLookmore1.setText("添加资源");
                    mTvLookmore1.setTextColor(ContextCompat.getColor(mTvLookmore1.getContext(), R.color.white));
                    mTvLookmore1.setBackgroundResource(R.drawable.shape_tupian);

                    mTv_order_detail_null.setVisibility(View.VISIBLE);
                    mLL_order_detail1.setVisibility(View.GONE);
                    mLL_order_detail2.setVisibility(View.GONE);

                    mTvLookmore2.setText("添加资源");
                    mTvLookmore2.setTextColor(ContextCompat.getColor(mTvLookmore2.getContext(), R.color.white));
                    mTvLookmore2.setBackgroundResource(R.drawable.shape_tupian);

                    mTv_free_detail_null.setVisibility(View.VISIBLE);
                    mLL_free_detail1.setVisibility(View.GONE);
                    mLL_free_detail2.setVisibility(View.GONE);
                }
                px = 1;
                GetGuessLove(px, pz);//加载猜你喜欢详情
            }
        };
        //接收广播
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with the action string "Login" reach the receiver; a sender must use
        // exactly this action for the home screen to refresh.
        filter.addAction("Login");
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroyView() {
        // Unregistration mirrors the registration in onViewCreated; each created view registers a
        // new receiver, so skipping this would leave the old one attached to the activity.
        super.onDestroyView();
        //注销广播接收器
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * 加载免费转换
     */
    private void GetFreeChange() {
        // Posts the login value and fills the free-change section. If the first item has a
        // non-null change-show value, both rows come from that one item, row 1 showing its
        // free-change value and row 2 its change value, and the method returns so the second item
        // is never read. Otherwise row 1 shows item 0 and row 2 shows item 1 when present. A zero
        // row count, a network error or unparsable JSON shows the placeholder and hides both rows;
        // a status other than 200 changes nothing.
        Map<String, String> params = new HashMap<>();
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        MyVolley.post(getActivity(), "https://www.shop.example/readapi.php?route=app2898/index/freeChange", params, new VolleyListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mTv_free_detail_null.setVisibility(View.VISIBLE);
                mLL_free_detail1.setVisibility(View.GONE);
                mLL_free_detail2.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject rootJson = new JSONObject(result);
                    int code = rootJson.optInt("statusCode");
                    if (code == 200) {
                        JSONObject datas = rootJson.optJSONObject("datas");

                        // A non-zero row count switches the button to the 查看更多 label with dark
                        // text and no background; LookMore2 compares against that exact text, so
                        // changing the label here changes where the button leads.
                        if (datas.optInt("num_rows") != 0) {
                            mTv_free_detail_null.setVisibility(View.GONE);
                            mTvLookmore2.setText("查看更多");
                            mTvLookmore2.setTextColor(ContextCompat.getColor(mTvLookmore2.getContext(), R.color.text_black1));
                            mTvLookmore2.setBackgroundResource(0);

                            List<OrderInfoBean> mData = JSONUtil.getInstance().JsonToBeanS(datas.optString("data"), OrderInfoBean.class);
                            if (mData.size() >= 1) {
                                if (mData.get(0).getChangeShow() != null) {
                                    mLL_free_detail1.setVisibility(View.VISIBLE);
                                    mTv_free_detail_name1.setText(mData.get(0).getName());
                                    mTv_free_detail_num1.setText(mData.get(0).getFreeChangeShow());
                                    mIv_free_detail1.setBackgroundResource(R.drawable.item_link_manager_flow);
                                    mLL_free_detail2.setVisibility(View.VISIBLE);
                                    mTv_free_detail_name2.setText(mData.get(0).getName());
                                    mTv_free_detail_num2.setText(mData.get(0).getChangeShow());
                                    mIv_free_detail2.setBackgroundResource(R.drawable.item_link_manager_friend);
                                    return;
                                } else {
                                    mLL_free_detail1.setVisibility(View.VISIBLE);
                                    mTv_free_detail_name1.setText(mData.get(0).getName());
                                    mTv_free_detail_num1.setText(mData.get(0).getFreeChangeShow());
                                    mIv_free_detail1.setBackgroundResource(R.drawable.item_link_manager_flow);
                                }
                            }
                            if (mData.size() >= 2) {
                                mLL_free_detail2.setVisibility(View.VISIBLE);
                                mTv_free_detail_name2.setText(mData.get(1).getName());
                                mTv_free_detail_num2.setText(mData.get(1).getFreeChangeShow());
                                mIv_free_detail2.setBackgroundResource(R.drawable.item_link_manager_flow);
                            }

                        } else {
                            mTvLookmore2.setText("添加资源");
                            mTvLookmore2.setTextColor(ContextCompat.getColor(mTvLookmore2.getContext(), R.color.white));
                            mTvLookmore2.setBackgroundResource(R.drawable.shape_tupian);
                            mTv_free_detail_null.setVisibility(View.VISIBLE);
                            mLL_free_detail1.setVisibility(View.GONE);
                            mLL_free_detail2.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mTv_free_detail_null.setVisibility(View.VISIBLE);
                    mLL_free_detail1.setVisibility(View.GONE);
                    mLL_free_detail2.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 加载订单详情
     */
    private void GetOrderDetail() {
        // Same request-and-fill pattern as GetFreeChange for the order section, but each of the
        // first two items fills its own row. The row icon depends on the item type: the type 友情链接
        // gets one icon and any other type gets the other. Errors, unparsable JSON and a zero row
        // count show the placeholder and hide both rows, while a non-200 status leaves the section
        // unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        MyVolley.post(getActivity(), "https://www.shop.example/readapi.php?route=app2898/index/orderDetail", params, new VolleyListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mTv_order_detail_null.setVisibility(View.VISIBLE);
                mLL_order_detail1.setVisibility(View.GONE);
                mLL_order_detail2.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject rootJson = new JSONObject(result);
                    int code = rootJson.optInt("statusCode");
                    if (code == 200) {
                        JSONObject datas = rootJson.optJSONObject("datas");

                        if (datas.optInt("num_rows") != 0) {
                            mTv_order_detail_null.setVisibility(View.GONE);
                            // This exact text is what LookMore1 tests, so it must match the string
                            // compared there.
                            mTvLookmore1.setText("查看更多");
                            mTvLookmore1.setTextColor(ContextCompat.getColor(mTvLookmore1.getContext(), R.color.text_black1));
                            mTvLookmore1.setBackgroundResource(0);

                            List<OrderInfoBean> mData = JSONUtil.getInstance().JsonToBeanS(datas.optString("data"), OrderInfoBean.class);
                            if (mData.size() >= 1) {
                                mLL_order_detail1.setVisibility(View.VISIBLE);
                                mTv_order_detail_name1.setText(mData.get(0).getName());
                                mTv_order_detail_num1.setText(mData.get(0).getShow());
                                if (mData.get(0).getType().equals("友情链接")) {
                                    mIv_order_detail1.setBackgroundResource(R.drawable.icon_index_yq);
                                } else {
                                    mIv_order_detail1.setBackgroundResource(R.drawable.icon_index_tw);
                                }
                            }
                            if (mData.size() >= 2) {
                                mLL_order_detail2.setVisibility(View.VISIBLE);
                                mTv_order_detail_name2.setText(mData.get(1).getName());
                                mTv_order_detail_num2.setText(mData.get(1).getShow());
                                if (mData.get(1).getType().equals("友情链接")) {
                                    mIv_order_detail2.setBackgroundResource(R.drawable.icon_index_yq);
                                } else {
                                    mIv_order_detail2.setBackgroundResource(R.drawable.icon_index_tw);
                                }
                            }

                        } else {
                            mTvLookmore1.setText("添加资源");
                            mTvLookmore1.setTextColor(ContextCompat.getColor(mTvLookmore1.getContext(), R.color.white));
                            mTvLookmore1.setBackgroundResource(R.drawable.shape_tupian);
                            mTv_order_detail_null.setVisibility(View.VISIBLE);
                            mLL_order_detail1.setVisibility(View.GONE);
                            mLL_order_detail2.setVisibility(View.GONE);
                        }

                    }

                } catch (JSONException e) {
                    mTv_order_detail_null.setVisibility(View.VISIBLE);
                    mLL_order_detail1.setVisibility(View.GONE);
                    mLL_order_detail2.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 加载猜你喜欢详情
     */
    private void GetGuessLove(final int px, String pz) {
        // Requests page px of size pz for the paged list. The parameter px shadows the field, so
        // IndexFragment.this.px is used to roll the field back when a later page fails. Example
        // with a total of 12 and page size 5: page 1 gives 5 items, page 2 gives 10, page 3 gives
        // 12, and since 12 is not below the total the list is marked as having no more.
        Map<String, String> params = new HashMap<>();
        params.put("px", "" + px);
        params.put("pz", pz);
        MyVolley.post(getActivity(), "https://www.shop.example/readapi.php?route=app2898/index/guessLove", params, new VolleyListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.ShowToast(getActivity(), "网络异常");
                mSwipeRefreshLayout.setRefreshing(false);
                // reset ends the load-more footer's loading state so another load-more can be
                // triggered later.
                xRecyclerView.reset();
                // Page 1 is never rolled back, which keeps px at least 1; for later pages the next
                // load-more asks for the same page again.
                if (px > 1) IndexFragment.this.px = px - 1;//加载失败，页码退回
            }

            @Override
            public void onResponse(String result) {
                // Clearing happens on every response for page 1, including one whose status is not
                // 200, so a refresh empties the list even when the server reports a failure.
                if (px == 1) {
                    mAdapter.clear();
                }
                try {
                    JSONObject rootJson = new JSONObject(result);
                    String msg = rootJson.optString("message");
                    int code = rootJson.optInt("statusCode");
                    if (code == 200) {
                        JSONObject datas = rootJson.optJSONObject("datas");
                        // The total is read fresh from each successful page, so a changed total on
                        // the server is picked up by the next end-of-list check.
                        guess_num_rows = datas.optString("num_rows");
                        mAdapter.addAll(JSONUtil.getInstance().JsonToBeanS(datas.optString("data"), FriendsBean.class));
                        xRecyclerView.reset();
                    } else {
                        ToastUtil.ShowToast(getActivity(), msg);
                        xRecyclerView.reset();
                        if (px > 1) IndexFragment.this.px = px - 1;//加载失败，页码退回
                    }

                    // The end check runs only on success; guess_num_rows is not read otherwise
                    // because it may still be null.
                    if (code == 200 && mAdapter.getItemCount() >= Integer.valueOf(guess_num_rows)) {
                        xRecyclerView.setNoMore(true);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Stops the swipe spinner after every response that reaches here, since onRefresh
                // may have left it running; it also runs after a JSON parse failure.
                mSwipeRefreshLayout.setRefreshing(false);

            }
        });

    }

    /**
     * 加载banner图
     */
    private void LoadBanner() {
        // Fetches banner data with a GET and, on status 200, hands the image URLs to the banner in
        // response order and starts it with Glide as the loader. The URL list is built inside the
        // callback, so each call starts from an empty list.
        final List<String> imgesUrl = new ArrayList<>();
        MyVolley.get(getActivity(), "https://www.shop.example/readapi.php?route=app2898/index/activity", new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.ShowToast(getActivity(), "网络异常");
            }

            @Override
            public void onResponse(String result) {
                //页面已关闭时不再加载图片(Glide 不能为已销毁的 Activity 加载)
                if (getActivity() == null) return;
                try {
                    JSONObject rootJson = new JSONObject(result);
                    int code = rootJson.optInt("statusCode");
                    if (code == 200) {
                        JSONObject datas = rootJson.optJSONObject("datas");
                        bannerlist = JSONUtil.getInstance().JsonToBeanS(datas.optString("data"), IndexBannerBean.class);
                        for (IndexBannerBean ibb : bannerlist) {
                            imgesUrl.add(ibb.getImageUrl());
                        }
                        mbanner.setImages(imgesUrl)
                                .setImageLoader(new GlideImageLoader())
                                .start();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // The listener is attached straight away while the request is still pending; clicking
        // shows the title of the banner entry at the clicked position in bannerlist.
        mbanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                ToastUtil.ShowToast(getActivity(), bannerlist.get(position).getTitle());
            }
        });
    }

    /**
     * Autoplay is started here and stopped in onStop, so the carousel only rotates while the
     * fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        mbanner.startAutoPlay();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mbanner.stopAutoPlay();

    }

    /**
     * Only ids that have a case do anything; ll_search, ll_flow and any other listed id fall
     * through to default and do nothing.
     */
    @OnClick({R.id.tv_lookmore1, R.id.tv_lookmore2, R.id.ll_scanfcode, R.id.ll_search, R.id.ll_message,
            R.id.ll_friendlink, R.id.ll_picture, R.id.ll_freelink, R.id.ll_flow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_scanfcode:
                toScanCode();
                break;
            case R.id.ll_message:
                // The message screen needs a logged-in user; otherwise the user gets a toast
                // asking them to log in first.
                if (PreferenceManager.getInstance().getIsLoginState()) {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                } else {
                    ToastUtil.ShowToast(getActivity(), "请先登录!");
                }
                break;
            case R.id.ll_friendlink:
                Start(FriendsActivity.class);
                break;
            case R.id.ll_picture:
                Start(PictureActivity.class);
                break;
            case R.id.ll_freelink:
                Start(FreeActivity.class);
                break;
            case R.id.tv_lookmore2:
                LookMore2();
                break;
            case R.id.tv_lookmore1:
                LookMore1();
                break;
            default:
                break;
        }
    }


    /**
     * Chooses the target from the button label that GetOrderDetail or the receiver set: with 查看更多
     * it opens OrderInfoActivity with a boolean "type" of true, and any other label opens
     * ModifyGoodsActivity with the int "type" 5. Logged-out users only get a toast.
     */
    private void LookMore1() {
        if (PreferenceManager.getInstance().getIsLoginState()) {
            if (mTvLookmore1.getText().equals("查看更多")) {
                Intent intentOrder = new Intent(getActivity(), OrderInfoActivity.class);
                intentOrder.putExtra("type", true);
                startActivity(intentOrder);
            } else {
                Intent intentOrder = new Intent(getActivity(), ModifyGoodsActivity.class);
                intentOrder.putExtra("type", 5);
                startActivity(intentOrder);
            }
        } else {
            ToastUtil.ShowToast(getActivity(), "未登录");
        }
    }


    /**
     * Same decision as LookMore1 for the free-change button, except that OrderInfoActivity
     * receives a boolean "type" of false, which is what tells the two sections apart there.
     */
    private void LookMore2() {
        if (PreferenceManager.getInstance().getIsLoginState()) {
            if (mTvLookmore2.getText().equals("查看更多")) {
                Intent intentOrder = new Intent(getActivity(), OrderInfoActivity.class);
                intentOrder.putExtra("type", false);
                startActivity(intentOrder);
            } else {
                Intent intentOrder = new Intent(getActivity(), ModifyGoodsActivity.class);
                intentOrder.putExtra("type", 5);
                startActivity(intentOrder);
            }
        } else {
            ToastUtil.ShowToast(getActivity(), "未登录");
        }


    }


    /**
     * 共用的跳转方法
     */
    @SuppressWarnings("rawtypes")
    private void Start(Class cls) {
        // Opens the given activity class with no extras; shared by the entries that need no login
        // check.
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    /**
     * Opens the scanner for a result; request code 0x101 is what onActivityResult matches to
     * handle the scanned text.
     */
    private void toScanCode() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        startActivityForResult(intent, 0x101);
    }

    /**
     * Handles two request codes. For 0x101 an OK result whose "scanResult" text contains "session"
     * opens LoginWebActivity with the login value when logged in, or else opens LoginActivity
     * under 0x102; other scans are ignored. For 0x102 an OK result carrying a true "isLogin" extra
     * continues with the scan text stored in the field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x101)//扫描二维码
        {
            if (resultCode == getActivity().RESULT_OK && data != null) {
                scanResult = data.getStringExtra("scanResult");
                if (scanResult != null && scanResult.length() > 0 && scanResult.contains("session")) {
                    if (PreferenceManager.getInstance().getIsLoginState()) {
                        Intent intent = new Intent(getActivity(), LoginWebActivity.class);
                        intent.putExtra("userauth", PreferenceManager.getInstance().getLoginValue());
                        intent.putExtra("scanResult", scanResult);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivityForResult(intent, 0x102);
                    }
                }
            }
        } else if (requestCode == 0x102)//登录PC端
        {
            if (resultCode == getActivity().RESULT_OK && data != null && data.getBooleanExtra("isLogin",false)) {
                Intent intent = new Intent(getActivity(), LoginWebActivity.class);
                intent.putExtra("userauth", PreferenceManager.getInstance().getLoginValue());
                intent.putExtra("scanResult", scanResult);
                startActivity(intent);
            }
        }

    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Maps scroll distance to a ratio of 500 pixels, so the threshold of 0.2 is 100 pixels: at
        // scrollY 80 the ratio is 0.16 and the bar stays transparent with white icons, while at
        // scrollY 150 it is 0.3 and the bar gets a partly opaque white background with gray text
        // and dark icons. Resources are reapplied on every scroll event, not only when the
        // threshold is crossed.
        float alpha = scrollY / 500f;
        if (alpha < 0.2) {
            img_scanfcode.setImageResource(R.drawable.icon_index_scan_white);
            img_message.setImageResource(R.drawable.icon_index_message_off_white);
            tv_search.setTextColor(Color.parseColor("#ffffff"));
            toolbar.setBackgroundColor(Color.parseColor("#00ffffff"));
            iv_search.setImageResource(R.drawable.icon_index_search_white);
            ll_search.setBackgroundResource(R.drawable.shape_search_white);
        } else {
            img_scanfcode.setImageResource(R.drawable.icon_index_scan);
            img_message.setImageResource(R.drawable.icon_index_message_off);
            tv_search.setTextColor(Color.parseColor("#999999"));
            toolbar.setBackgroundColor(Color.parseColor("#CCffffff"));
            iv_search.setImageResource(R.drawable.icon_index_search);
            ll_search.setBackgroundResource(R.drawable.shape_search);
        }
    }

    /**
     * Always reloads the list from page 1. When logged in it also shows the spinner and reloads
     * both sections; when logged out it stops the spinner and shows a toast, though the list
     * request still goes out.
     */
    @Override
    public void onRefresh() {
        px = 1;
        GetGuessLove(px, pz);
        if (PreferenceManager.getInstance().getIsLoginState()) {
            mSwipeRefreshLayout.setRefreshing(true);
            GetOrderDetail();
            GetFreeChange();
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            ToastUtil.ShowToast(getActivity(), "请先登录!");
        }

    }

    /**
     * Returns true only when the end has been reached, after marking the list as having no more.
     * The page number is incremented before the request, and GetGuessLove steps it back on
     * failure. When no total is known yet, for instance before the first successful response or
     * after a total of "0", no request is made and the user is asked to retry.
     */
    @Override
    public boolean onLoadMore() {
        if (guess_num_rows != null && !guess_num_rows.equals("0")) {
            if (Integer.valueOf(guess_num_rows) > mAdapter.getItemCount()) {
                GetGuessLove(++px, pz);
            } else {
                ToastUtil.ShowToast(getActivity(), "已经是最后一条了");
                xRecyclerView.setNoMore(true);
                return true;
            }
        } else {
            ToastUtil.ShowToast(getActivity(), "加载失败,请重试");
        }
        return false;
    }
}
