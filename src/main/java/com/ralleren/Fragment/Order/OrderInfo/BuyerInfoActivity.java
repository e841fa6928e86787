/*
 * Shows the details of one buyer order, passed in as a serialized FriendsBean under "BuyerBean",
 * and offers actions based on its status. initView reads the bean and sets button visibility, and
 * initData fills the text views from that bean, so initView has to run first. Taps open the site
 * or link URL, delete the order through a POST request, start payment with a single-item cart when
 * logged in, or open an appeal screen. A successful deletion or appeal sets RESULT_OK and closes
 * the screen so the caller can react.
 */
package com.ralleren.Fragment.Order.OrderInfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.ralleren.Activity.BaseActivity;
import com.ralleren.Activity.Index.Friends.balance.FriendsBalanceActivity;
import com.ralleren.Activity.Index.Friends.bean.FriendsBean;
import com.ralleren.Activity.Index.Friends.bean.ShopCart;
import com.ralleren.Activity.Order.OrderShenSuActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.TimeUtils;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyerInfoActivity extends BaseActivity {
    @BindView(R.id.FL_back)
    FrameLayout FlBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_status)
    TextView mStatus;
    @BindView(R.id.reurl_title)
    TextView mReurlTitle;
    @BindView(R.id.reurl)
    TextView mReurl;
    @BindView(R.id.tv_price)
    TextView mPrice;
    @BindView(R.id.tv_r_price)
    TextView mRPrice;
    @BindView(R.id.tv_type)
    TextView mType;
    @BindView(R.id.tv_info)
    TextView mInfo;
    @BindView(R.id.tv_delete)
    TextView mDelete;
    @BindView(R.id.tv_fukuan)
    TextView mFuKuan;
    @BindView(R.id.tv_shensu)
    TextView mShenSu;

    private FriendsBean mBB;
    /**
     * Request code for the appeal screen, matched again in onActivityResult.
     */
    private final static int TAG1 = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        mTitle.setText("订单详情");
        mName.setText(mBB.getWebsite_name());
        mStatus.setText(mBB.getRealStatus());
        mReurlTitle.setText(mBB.getReurl_title());
        mReurl.setText(mBB.getReurl());
        mPrice.setText("合计:¥" + mBB.getPrice());
        // Shows the monthly unit price times the count. For example, r_price 50 and num 3 give
        // "(¥50/月 ×3)"; the total above comes from getPrice and is not computed here.
        mRPrice.setText("(¥" + mBB.getR_price() + "/月 ×" + mBB.getNum() + ")");
        // A null goods type keeps the layout's background, and any other type not named here falls
        // back to the third shape.
        if (mBB.getGoods_type() != null) {
            if (mBB.getGoods_type().equals("友情链接")) {
                mType.setBackgroundResource(R.drawable.shape_youqing);
            } else if (mBB.getGoods_type().equals("图片广告")) {
                mType.setBackgroundResource(R.drawable.shape_tupian);
            } else {
                mType.setBackgroundResource(R.drawable.shape_wenzi);
            }
        }
        mType.setText(mBB.getGoods_type());
        StringBuffer sb = new StringBuffer();
        // Each line is added only when its value is present and not "0", so unset fields produce
        // no line. Times are formatted through TimeUtils.time2DateNormal_HHMM.
        if (mBB.getNo() != null && !mBB.getNo().equals("0")) {
            sb.append("订单编号:" + mBB.getNo() + "\n");
        }
        if (mBB.getAtime() != null && !mBB.getAtime().equals("0")) {
            sb.append("下单时间:" + TimeUtils.time2DateNormal_HHMM(mBB.getAtime()) + "\n");
        }
        if (mBB.getPaytime() != null && !mBB.getPaytime().equals("0")) {
            sb.append("付款时间:" + TimeUtils.time2DateNormal_HHMM(mBB.getPaytime()) + "\n");
        }
        if (mBB.getOnchain_time() != null && !mBB.getOnchain_time().equals("0")) {
            sb.append("接单时间:" + TimeUtils.time2DateNormal_HHMM(mBB.getOnchain_time()) + "\n");
        }
        if (mBB.getStoptime() != null && !mBB.getStoptime().equals("0")) {
            sb.append("故障时间:" + TimeUtils.time2DateNormal_HHMM(mBB.getStoptime()) + "\n");
        }
        if (mBB.getEndtime() != null && !mBB.getEndtime().equals("0")) {
            sb.append("订单到期时间:" + TimeUtils.time2DateNormal_HHMM(mBB.getEndtime()) + "\n");
        }

        // Drop the trailing line break
        mInfo.setText(sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "");
    }

    @Override
    protected void initView() {
        mBB = (FriendsBean) getIntent().getSerializableExtra("BuyerBean");
        // Only "订单生成" shows delete and pay and hides appeal, and "服务中" shows appeal. Every other
        // status keeps the visibility set in the layout.
        if ("订单生成".equals(mBB.getStatus())) {
            mDelete.setVisibility(View.VISIBLE);
            mFuKuan.setVisibility(View.VISIBLE);
            mShenSu.setVisibility(View.INVISIBLE);
        }
        if ("服务中".equals(mBB.getStatus())) {
            mShenSu.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.tv_name, R.id.FL_back, R.id.tv_delete, R.id.tv_fukuan, R.id.tv_shensu, R.id.RL_reurl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + mBB.getUrl())));
                break;
            case R.id.RL_reurl:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + mBB.getReurl())));
                break;
            case R.id.tv_delete:
                Delete(mBB.getId());
                break;
            case R.id.tv_fukuan:
                // Payment needs a login. The order is wrapped in a one-item ShopCart and passed to
                // the balance screen along with its id, link title and link URL.
                if (PreferenceManager.getInstance().getIsLoginState()) {
                    ShopCart mShopCart = new ShopCart();
                    mShopCart.addShoppingSingle(mBB);
                    Intent intent = new Intent(BuyerInfoActivity.this, FriendsBalanceActivity.class);
                    intent.putExtra("ids", mBB.getId());
                    intent.putExtra("ShopCart", mShopCart);
                    intent.putExtra("lineTitle", mBB.getReurl_title());
                    intent.putExtra("lineUrl", mBB.getReurl());
                    startActivity(intent);
                } else {
                    ToastUtil.ShowToast(BuyerInfoActivity.this, "未登录");
                }
                break;
            case R.id.tv_shensu:
                Intent intent = new Intent(BuyerInfoActivity.this, OrderShenSuActivity.class);
                intent.putExtra("OrderId", mBB.getId());
                intent.putExtra("Type", "Buyer");
                // Started for a result so that a successful appeal can close this screen too,
                // through onActivityResult.
                startActivityForResult(intent, TAG1);
                break;
            case R.id.FL_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the order id with the stored login value to the delete endpoint. Only a statusCode of
     * 200 sets the OK result and finishes, and a missing statusCode reads as 0 and counts as
     * failure. The server's message is toasted in every case where the response parses.
     */
    private void Delete(String OrderId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", OrderId);
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        MyVolley.post(BuyerInfoActivity.this, "https://www.shop.example/readapi.php?route=shopapp/order/delete", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String message = jsonObject.optString("message");
                    int statusCode = jsonObject.optInt("statusCode");
                    if (statusCode == 200) {
                        setResult(RESULT_OK);
                        finish();
                    }
                    ToastUtil.ShowToast(BuyerInfoActivity.this, message);
                } catch (JSONException e) {
                    // An unparseable response is only logged, so the screen stays open and no
                    // toast appears.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_info_buyer;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the appeal request is handled here. An OK result is passed on to this screen's
        // caller before closing, and any other result leaves the screen open.
        switch (requestCode) {
            case TAG1:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }
}
