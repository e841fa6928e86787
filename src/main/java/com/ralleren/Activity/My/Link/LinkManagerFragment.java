/*
 * Shows one page of the link-management screen, holding one of four lists chosen by the "type"
 * argument. Load picks that type's endpoint and bean class, posts the user auth, page number and
 * page size through MyVolley, and appends the parsed "data" array to the adapter. Pull-to-refresh
 * resets the page to 1 and load-more advances it; a failed page is rolled back so the same page is
 * asked for again. Row button clicks come back through clickListener, which posts a status change
 * through commit and shows the result as a toast.
 */
package com.ralleren.Activity.My.Link;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.ralleren.Util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkManagerFragment extends UserVisibleHintFragment implements XRecyclerView.LoadingListener, LinkManagerAdapter.MyClickListener {

    /**
     * Must match LinkManagerAdapter's constants, because the same "type" argument is given to the
     * adapter.
     */
    public static final int TYPE_FRIEND = 0;
    public static final int TYPE_UNFRIEND = 1;
    public static final int TYPE_FLOW = 2;
    public static final int TYPE_UNFLOW = 3;

    @BindView(R.id.view_my_link_XRecyclerView)
    XRecyclerView mMXRecyclerView;

    private LinkManagerAdapter mAdapter;

    /**
     * One-based page number sent as "px"; the response handler uses 1 to tell a refresh from an
     * append.
     */
    private int px = 1;
    /**
     * Page size, sent as a string.
     */
    private String pz = "5";
    private String url;
    /**
     * Set by each Load and read later in the response callback to parse the rows.
     */
    private Class cls;//JsonToBeanS
    /**
     * Total row count the server reports; it decides when load-more stops.
     */
    private String num_rows;

    /**
     * Holds only the most recently created page; each newInstance call replaces it.
     */
    private static LinkManagerFragment mLinkFragment;
    private boolean isPrepared;//判断布局初始化完成。

    // 每页有自己的列表类型 type（0-3）
    static LinkManagerFragment newInstance(int type) {
        mLinkFragment = new LinkManagerFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        mLinkFragment.setArguments(args);
        return mLinkFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with no parent, so the layout is not attached here; the caller attaches the
        // returned view.
        View layout = getActivity().getLayoutInflater().inflate(R.layout.fragment_link_manager, null);
        ButterKnife.bind(this, layout);
        // Set before initView so that the Load call inside it gets past the isPrepared check.
        isPrepared = true;

        initView();

        return layout;
    }

    private ProgressDialog mProgressDialog;

    private void initView() {

        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("加载中...");

        mMXRecyclerView.setLoadingMoreEnabled(true);
        mMXRecyclerView.setPullRefreshEnabled(true);
        mMXRecyclerView.setLoadingListener(this);
        mMXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets this fragment as its click listener and the same type, so layouts and
        // click handling match.
        mAdapter = new LinkManagerAdapter(getActivity(), this, getArguments().getInt("type"));
        mMXRecyclerView.setAdapter(mAdapter);

        Load();
    }

    @Override
    protected void Load() {
        // Does nothing until the view exists and the page is visible, so hidden pages make no
        // requests.
        if (!isPrepared || (!isVisible)) {
            return;
        }

        // Cancelled on every response and error path below.
        mProgressDialog.show();

        Map<String, String> params = new HashMap<>();
        int type = getArguments().getInt("type");
        switch (type) {
            // Both friend lists send the same parameters and differ only by endpoint.
            case TYPE_FRIEND :
                url = "https://api.example/readapi.php?route=app2898/freechange/getmf_orderbuy";
                cls = LinkFriendBean.class;
                params.put("userauth", PreferenceManager.getInstance().getLoginValue());
                params.put("px", px + "");
                params.put("pz", pz);
                break;
            case TYPE_UNFRIEND:
                url = "https://api.example/readapi.php?route=app2898/freechange/getmf_ordersell";
                cls = LinkFriendBean.class;
                params.put("userauth", PreferenceManager.getInstance().getLoginValue());
                params.put("px", px + "");
                params.put("pz", pz);
                break;
            // Both flow lists share one endpoint and differ only by the "exchange" value: 2 here,
            // 1 for TYPE_UNFLOW.
            case TYPE_FLOW:
                url = "https://api.example/readapi.php?route=app2898/freechange/flowexchange";
                cls = LinkFlowBean.class;
                params.put("userauth", PreferenceManager.getInstance().getLoginValue());
                params.put("exchange", "2");
                params.put("px", px + "");
                params.put("pz", pz);
                break;
            case TYPE_UNFLOW:
                url = "https://api.example/readapi.php?route=app2898/freechange/flowexchange";
                cls = LinkFlowBean.class;
                params.put("userauth", PreferenceManager.getInstance().getLoginValue());
                params.put("exchange", "1");
                params.put("px", px + "");
                params.put("pz", pz);
                break;
        }

        MyVolley.post(getActivity(), url, params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mProgressDialog.cancel();
                //加载失败：结束刷新/加载，页码退回
                mMXRecyclerView.reset();
                // Rolls back the increment made by onLoadMore so the next load-more asks for the
                // same page; page 1 never goes below 1.
                if (px > 1) {
                    px--;
                }
            }

            @Override
            public void onResponse(String s) {
                // On page 1 old rows are dropped so a refresh replaces the list instead of growing
                // it.
                if (px == 1) {
                    mAdapter.clear();
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optInt("statusCode") == 200) {
                        JSONObject object = jsonObject.optJSONObject("datas");
                        // Parses the "data" string into instances of the class chosen for this
                        // type and appends them.
                        mAdapter.addAll(JSONUtil.getInstance().JsonToBeanS(object.optString("data"), cls));

                        mMXRecyclerView.reset();

                        num_rows = object.optString("num_rows");
                        // Example with num_rows "12" and pages of 5: after pages 1, 2 and 3 the
                        // count is 5, 10 and 12, and 12 >= 12 turns off further load-more.
                        if (mAdapter.getItemCount() >= Integer.valueOf(num_rows)) {
                            mMXRecyclerView.setNoMore(true);
                        }

                        mProgressDialog.cancel();
                    } else {
                        mMXRecyclerView.reset();
                        if (px > 1) {
                            px--;
                        }
                        mProgressDialog.cancel();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    mProgressDialog.cancel();
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets paging so the response handler clears the adapter.
        px = 1;
        Load();
    }

    @Override
    public boolean onLoadMore() {
        // Moved forward before loading; the error paths undo this if the request fails.
        px++;
        Load();
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Receives every row button click; the view id picks the action and the tag holds the item id
     * set by the adapter.
     */
    @Override
    public void clickListener(View v) {

        Map<String, String> params = new HashMap<>();
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());

        switch (v.getId()) {
            case R.id.tv_my_link_check1:
                String url1 = "https://api.example/readapi.php?route=app2898/freechange/editStatus";
                // The tag set by the adapter is read back as a String here.
                params.put("id", (String)v.getTag());
                params.put("status", "1");

                commit(url1, params, "通过");

                break;
            case R.id.tv_my_link_check2:
                // The second button means cancel, reject or join depending on the list type; the
                // TYPE_FLOW list wires no button.
                switch (getArguments().getInt("type")) {
                    case LinkManagerFragment.TYPE_FRIEND:
                        String url2 = "https://api.example/readapi.php?route=app2898/freechange/dropFriendChnage";
                        params.put("id", (String)v.getTag());
                        params.put("status", "2");

                        commit(url2, params, "取消");
                        break;
                    case LinkManagerFragment.TYPE_UNFRIEND:
                        String url3 = "https://api.example/readapi.php?route=app2898/freechange/editStatus";
                        params.put("id", (String)v.getTag());
                        params.put("status", "2");

                        commit(url3, params, "拒绝");
                        break;
                    case LinkManagerFragment.TYPE_UNFLOW:
                        String url_ = "https://api.example/readapi.php?route=app2898/freechange/editFlowExchange";
                        params.put("exchange", "1");
                        params.put("wid", (String)v.getTag());
                        commit(url_, params, "加入");
                        break;
                }
                break;
        }
    }

    /**
     * Posts one action and shows the label followed by a success or failure suffix, or the
     * server's "message" when the status is not 200; the list is not reloaded afterwards.
     */
    private void commit(String url, Map params, final String type) {
        MyVolley.post(getActivity(), url, params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.ShowToast(getActivity(), type + "失败！");
            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.optInt("statusCode") == 200) {
                        ToastUtil.ShowToast(getActivity(), type + "成功！");
                    } else {
                        ToastUtil.ShowToast(getActivity(), object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
