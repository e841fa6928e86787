/*
 * Order-settings screen: it receives the cart as a Serializable "ShopCart" extra, lists it through
 * FriendsSetAdapter and shows the formatted total. The user must first pick a link through
 * TypeManagerActivity, whose result fills lineTitle, lineUrl and reurl_id. Only then does the
 * purchase button post the cart's goods ids and counts as an order. A successful response forwards
 * the cart, the returned ids and the chosen link to FriendsBalanceActivity, broadcasts the
 * "Success" action and closes this screen.
 */
package com.ralleren.Activity.Index.Friends.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.ralleren.Activity.BaseActivity;
import com.ralleren.Activity.Index.Friends.balance.FriendsBalanceActivity;
import com.ralleren.Activity.Index.Friends.bean.FriendsBean;
import com.ralleren.Activity.Index.Friends.bean.ShopCart;
import com.ralleren.Activity.My.Manager.TypeManagerActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendsSetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.tv_purchase)
    TextView mTvPurchase;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.FL_back)
    FrameLayout mFLBack;
    @BindView(R.id.recycrlerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.shopping_url)
    LinearLayout mll_shoppingurl;
    @BindView(R.id.tv_LineTitle)
    TextView tvLineTitle;
    @BindView(R.id.tv_LineUrl)
    TextView tvLineUrl;
    private ShopCart shopCart;
    private FriendsSetAdapter adapter;
    /**
     * Request code for the link picker; onActivityResult acts only on results that carry it.
     */
    private final int TAG = 1;
    /**
     * lineTitle and lineUrl stay empty until the picker returns, and the purchase handler refuses
     * to order while either one is empty.
     */
    private String lineTitle = "";
    private String lineUrl = "";
    private String reurl_id = "";// 购买线路id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Read before the adapter and the total are built, since both use this cart; the launching
        // screen must supply the extra.
        shopCart = (ShopCart) getIntent().getSerializableExtra("ShopCart");
        mTvTitle.setText("订单设置");
        // Vertical scrolling is turned off in the layout manager, so the list never scrolls by
        // itself.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        });
        adapter = new FriendsSetAdapter(this, shopCart);
        mRecyclerView.setAdapter(adapter);
        showTotalPrice();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_friend;
    }

    @OnClick({R.id.FL_back, R.id.tv_purchase, R.id.shopping_url})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.FL_back:
                finish();
                break;
            case R.id.tv_purchase:
                if (TextUtils.isEmpty(lineTitle) || TextUtils.isEmpty(lineUrl)) {
                    ToastUtil.ShowToast(this, "请选择链接!");
                    break;
                }
                // The unit-count check keeps OrderAppend away from an empty cart, where trimming
                // the trailing comma from empty buffers would throw.
                if (shopCart != null && shopCart.getShoppingAccount() > 0) {
                    OrderAppend(shopCart);
                }
                break;
            case R.id.shopping_url:
                // Stores type 3 in PreferenceManager, then opens the picker for a result so the
                // chosen link comes back to onActivityResult.
                PreferenceManager.getInstance().setTypeManager(3);
                Intent intent = new Intent(FriendsSetActivity.this, TypeManagerActivity.class);
                intent.putExtra("ItemIsClick", true);
                intent.putExtra("height", "");
                intent.putExtra("width", "");
                startActivityForResult(intent, TAG);// 请求标识
                break;
        }
    }


    /**
     * Builds two comma-separated lists in one pass over the keys, so the i-th gid pairs with the
     * i-th count. Example: id "7" with count 2 and id "9" with count 1 give gid "7,9" and num
     * "2,1", in key-set order. The substring calls cut the last comma, so the cart must hold at
     * least one entry.
     */
    private void OrderAppend(final ShopCart shopCart) {
        ArrayList<FriendsBean> dishList = new ArrayList<>();
        dishList.addAll(shopCart.getShoppingSingleMap().keySet());
        StringBuffer gidBuffer = new StringBuffer();
        StringBuffer numBuffer = new StringBuffer();
        for (int i = 0; i < dishList.size(); i++) {
            gidBuffer.append(dishList.get(i).getId() + ",");
            FriendsBean mYouLianBean = dishList.get(i);
            shopCart.getShoppingSingleMap().get(mYouLianBean);
            numBuffer.append(String.valueOf(shopCart.getShoppingSingleMap().get(mYouLianBean)) + ",");
        }
        final String gid = gidBuffer.substring(0, gidBuffer.length() - 1);
        String num = numBuffer.substring(0, numBuffer.length() - 1);

        // userauth is the stored login value, and reurl_id is the id of the link chosen in the
        // picker.
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        params.put("source", "2");
        params.put("gid", gid);
        params.put("num", num);
        params.put("reurl_id", reurl_id);
        MyVolley.post(this, "https://www.shop.example/readapi.php?route=app2898/order/append", params, new VolleyListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Only statusCode 200 counts as success. Any other code shows the failure
                    // toast, and unparsable JSON is only logged.
                    if (jsonObject.optInt("statusCode") == 200) {
                        Intent intent = new Intent(FriendsSetActivity.this, FriendsBalanceActivity.class);
                        intent.putExtra("ids", jsonObject.optString("ids"));
                        // The cart goes on with the server's ids and the chosen link, and finish()
                        // removes this screen so back navigation skips it.
                        intent.putExtra("ShopCart", shopCart);
                        intent.putExtra("lineTitle", lineTitle);
                        intent.putExtra("lineUrl", lineUrl);
                        ToastUtil.ShowToast(FriendsSetActivity.this, "订单生成成功!");
                        sendBroadcast(new Intent().setAction("Success"));
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.ShowToast(FriendsSetActivity.this, "订单生成失败!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });

    }

    private void showTotalPrice() {
        // "#0.00" always gives two decimals and at least one integer digit, so 24.0 shows as
        // ¥24.00 and 0.5 as ¥0.50; both price views get the same text.
        mTvPrice.setText("¥" + new DecimalFormat("#0.00").format(shopCart.getShoppingTotalPrice()));
        mPrice.setText("¥" + new DecimalFormat("#0.00").format(shopCart.getShoppingTotalPrice()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAG:
                // A cancelled picker leaves the previous choice in place.
                if (resultCode == RESULT_OK && data != null) {
                    lineTitle = data.getStringExtra("title");
                    lineUrl = data.getStringExtra("url");
                    reurl_id = data.getStringExtra("id");

                    // Both labels are formatted from string resources with the chosen values, and
                    // the line view's text is cleared once a link is chosen.
                    tvLineTitle.setText(getString(R.string.line_title, lineTitle));
                    tvLineUrl.setText(getString(R.string.line_url, lineUrl));
                    line.setText("");

                }
                break;
            default:
                break;
        }
    }
}
