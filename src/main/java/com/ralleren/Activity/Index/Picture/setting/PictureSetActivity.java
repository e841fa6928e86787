/*
 * Order-settings screen. It receives a ShopCart as a serializable Intent extra, lists its dishes
 * with PictureSetAdapter, and shows the cart total in two price views. Tapping a row's line opens
 * TypeManagerActivity for a result, and the returned title, url and id are written onto that dish.
 * Purchase goes ahead only when every dish has an info id. OrderAppend then posts the ids, counts
 * and info ids as comma-joined lists, and on statusCode 200 it broadcasts "Success" and moves to
 * PictureBalanceActivity.
 */
package com.ralleren.Activity.Index.Picture.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.ralleren.Activity.BaseActivity;
import com.ralleren.Activity.Index.Picture.balance.PictureBalanceActivity;
import com.ralleren.Activity.Index.Picture.bean.PictureBean;
import com.ralleren.Activity.Index.Picture.bean.ShopCart;
import com.ralleren.Activity.My.Manager.TypeManagerActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PictureSetActivity extends BaseActivity implements View.OnClickListener, PictureSetAdapter.ClickListener {
    @BindView(R.id.FL_back)
    FrameLayout mFLBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycrlerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_purchase)
    TextView mTvPurchase;
    @BindView(R.id.price)
    TextView mPrice;

    private PictureSetAdapter adapter;

    private ShopCart shopCart;// 需要用到购物车数据
    /**
     * Filled from the same unchanged key set as the adapter's own list, so both hold the same bean
     * objects in the same order. That lets an adapter position index this list, and edits made
     * here show up in the rows.
     */
    private List<PictureBean> mDishList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_picture;
    }

    @Override
    protected void initView() {
            // The cart must arrive under the "ShopCart" extra; without it the lines below throw.
            shopCart = (ShopCart) getIntent().getSerializableExtra("ShopCart");
            mDishList = new ArrayList<>();
            mDishList.addAll(shopCart.getShoppingSingleMap().keySet());
            mTvTitle.setText("订单设置");
            // Vertical scrolling is turned off for this list's layout manager.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            adapter = new PictureSetAdapter(PictureSetActivity.this, shopCart);
            mRecyclerView.setAdapter(adapter);
            showTotalPrice();
            // The adapter reads its listener field only at click time, so setting it after
            // attaching still routes row clicks here.
            adapter.setClickImp(this);


    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_purchase, R.id.FL_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_purchase:
                // The first dish without an info id stops the purchase with a toast.
                for (int i = 0; i < mDishList.size(); i++) {
                    if (mDishList.get(i).getInfoId() == null) {
                        ToastUtil.ShowToast(PictureSetActivity.this, "推广信息未设置!");
                        return;
                    }
                }
                // An empty cart sends no request.
                if (shopCart != null && shopCart.getShoppingAccount() > 0) {
                    OrderAppend(shopCart);
                }
                break;
            case R.id.FL_back:

                finish();
                break;
        }
    }

    /**
     * 订单生成
     */

    private void OrderAppend(final ShopCart shopCart) {
        // Builds three parallel lists in mDishList order. For two dishes with ids 5 and 9, counts
        // 2 and 1, and info ids 11 and 12, the result is gid "5,9", num "2,1" and reurl_id
        // "11,12".
        StringBuffer gidBuffer = new StringBuffer();
        StringBuffer numBuffer = new StringBuffer();
        StringBuffer reurl_idBuffer = new StringBuffer();
        for (int i = 0; i < mDishList.size(); i++) {
            gidBuffer.append(mDishList.get(i).getId() + ",");
            PictureBean mYouLianBean = mDishList.get(i);
            shopCart.getShoppingSingleMap().get(mYouLianBean);
            numBuffer.append(shopCart.getShoppingSingleMap().get(mYouLianBean) + ",");

            if (mDishList.get(i).getInfoId() != null) {
                reurl_idBuffer.append(mDishList.get(i).getInfoId() + ",");
            }
        }

        // The trailing comma is cut off by dropping the last character. This needs at least one
        // entry, which the non-empty cart and the info id check in onClick ensure.
        final String gid = gidBuffer.substring(0, gidBuffer.length() - 1);
        final String num = numBuffer.substring(0, numBuffer.length() - 1);

        final String reurl_id = reurl_idBuffer.substring(0, reurl_idBuffer.length() - 1);

        Map<String, String> params = new HashMap<String, String>();
        // type and source are fixed at "2", and userauth is the stored login value.
        params.put("type", "2");
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        params.put("source", "2");
        params.put("gid", gid);
        params.put("num", num);
        params.put("reurl_id", reurl_id);


        MyVolley.post(this, "https://www.shop.example/readapi.php?route=app2898/order/append", params,
                new VolleyListener() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only statusCode 200 counts as success. optInt gives 0 for a missing
                            // field, so that case shows the failure toast, while an unparsable
                            // body is only logged.
                            if (jsonObject.optInt("statusCode") == 200) {
                                Intent intent = new Intent(PictureSetActivity.this, PictureBalanceActivity.class);
                                intent.putExtra("ids", jsonObject.optString("ids"));
                                // Passes the same cart along, including the info fields set on its
                                // beans.
                                intent.putExtra("ShopCart", shopCart);
                                ToastUtil.ShowToast(PictureSetActivity.this, "订单生成成功!");
                                // Lets any receiver for the "Success" action learn that an order
                                // was created, before this screen finishes.
                                PictureSetActivity.this.sendBroadcast(new Intent().setAction("Success")); //发送广播
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.ShowToast(PictureSetActivity.this, "订单生成失败!");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtil.ShowToast(PictureSetActivity.this, "网络异常,稍后重试");
                    }
                });
    }

    private void showTotalPrice() {
        // "#0.00" always shows two decimals and at least one integer digit, so 60.5 becomes
        // ¥60.50. It is called only from initView, since the cart's counts do not change on this
        // screen.
        mTvPrice.setText("¥" + new DecimalFormat("#0.00").format(shopCart.getShoppingTotalPrice()));
        mPrice.setText("¥" + new DecimalFormat("#0.00").format(shopCart.getShoppingTotalPrice()));

    }

    @Override
    public void Start(View v, int position) {
        Intent intent = new Intent();
        // Picture-ad dishes set the type manager to 4 and all others to 3. getType must not be
        // null here.
        if (mDishList.get(position).getType().equals("图片广告")) {
            PreferenceManager.getInstance().setTypeManager(4);
        } else {
            PreferenceManager.getInstance().setTypeManager(3);
        }
        intent.putExtra("ItemIsClick", true);
        intent.putExtra("height", mDishList.get(position).getHeight());
        intent.putExtra("width", mDishList.get(position).getWidth());
        // onActivityResult reads the dish index back from the "mIndex" extra, which should match
        // this position.
        intent.putExtra("position", position);
        intent.setClass(this, TypeManagerActivity.class);
        // Request code 1 is the one that onActivityResult handles.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && data != null) {
                    // Writes onto the shared bean objects, so after notifyDataSetChanged the row
                    // shows the new title and url, and the id lets purchase proceed for that dish.
                    mDishList.get(data.getExtras().getInt("mIndex")).setInfoTitle(data.getExtras().getString("title"));
                    mDishList.get(data.getExtras().getInt("mIndex")).setInfoUrl(data.getExtras().getString("url"));
                    mDishList.get(data.getExtras().getInt("mIndex")).setInfoId(data.getExtras().getString("id"));
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }


}
