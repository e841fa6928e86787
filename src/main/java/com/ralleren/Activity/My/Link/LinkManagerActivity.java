/*
 * Shows two counts for the logged-in user: the friend-link total, summed from the num_rows of the
 * buy-order and sell-order endpoints, and the traffic count from the website endpoint. initData
 * sets the title and starts getNum with the first request. Each successful response fills in its
 * part and then issues the next request, so the three POSTs run strictly one after another. The
 * two rows open LinkAllActivity in link-exchange or traffic mode.
 */
package com.ralleren.Activity.My.Link;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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

public class LinkManagerActivity extends BaseActivity {
    @BindView(R.id.FL_back)
    FrameLayout FLBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_my_link_friend)
    TextView tvMyLinkFriend;
    @BindView(R.id.tv_my_link_flow)
    TextView tvMyLinkFlow;
    @BindView(R.id.rl_my_link_friend)
    RelativeLayout rlMyLinkFriend;
    @BindView(R.id.rl_my_link_flow)
    RelativeLayout rlMyLinkFlow;
    /**
     * Buy-order count from the first request, held until the sell count arrives so the two can be
     * added.
     */
    private String numFriend;
    private String numFriend_;
    /**
     * Step markers passed to getNum; the callback switches on them to know which count it received
     * and which request comes next.
     */
    public final static int TYPE_FRIEND_NUM = 0;
    public final static int TYPE_FRIEND_NUM_ = 1;
    public final static int TYPE_FLOW_NUM = 2;

    @Override
    protected void initData() {
        tvTitle.setText("免费换链");
        getNum("https://www.api-host.example/readapi.php?route=app2898/freechange/getmf_orderbuy", TYPE_FRIEND_NUM);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_link_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.FL_back, R.id.rl_my_link_friend, R.id.rl_my_link_flow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.FL_back:
                finish();
                break;
            case R.id.rl_my_link_friend:
                Intent intentFriend = new Intent(this, LinkAllActivity.class);
                intentFriend.putExtra("type", LinkAllActivity.TYPE_FRIEND);
                startActivity(intentFriend);
                break;
            case R.id.rl_my_link_flow:
                Intent intentFlow = new Intent(this, LinkAllActivity.class);
                // LinkAllActivity treats any type other than 0 as traffic exchange, so 1 opens the
                // traffic tabs.
                intentFlow.putExtra("type", 1);
                startActivity(intentFlow);
                break;
        }
    }

    // Requests are chained: buy count, then sell count, then flow count
    private void getNum(String url, final Integer type) {
        // Every step sends only the user's auth value; the steps differ only in url and type.
        Map<String, String> paramsFlow = new HashMap<>();
        paramsFlow.put("userauth", PreferenceManager.getInstance().getLoginValue());
        MyVolley.post(this, url, paramsFlow, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any failed step shows the same toast and ends the chain, so the later counts are
                // never fetched.
                ToastUtil.ShowToast(LinkManagerActivity.this, "flow");
            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // A non-200 status or malformed JSON also stops the chain without a message,
                    // leaving the later text views unchanged.
                    if (object.optInt("statusCode") == 200) {
                        JSONObject datas = object.optJSONObject("datas");
                        switch (type) {
                            case TYPE_FRIEND_NUM:
                                numFriend = datas.optString("num_rows");
                                getNum("https://www.api-host.example/readapi.php?route=app2898/freechange/getmf_ordersell", TYPE_FRIEND_NUM_);
                                break;
                            case TYPE_FRIEND_NUM_:
                                numFriend_ = datas.optString("num_rows");
                                // Both counts are parsed as integers and added: num_rows values of
                                // 3 and 4 display 7.
                                tvMyLinkFriend.setText((Integer.valueOf(numFriend) + Integer.valueOf(numFriend_)) + "");
                                getNum("https://www.api-host.example/readapi.php?route=app2898/website/get", TYPE_FLOW_NUM);
                                break;
                            case TYPE_FLOW_NUM:
                                tvMyLinkFlow.setText(datas.optString("num_rows"));
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
