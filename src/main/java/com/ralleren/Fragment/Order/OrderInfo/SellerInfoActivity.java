/*
 * Shows one seller-side order, passed in as the serializable "SellerBean" extra, and lets the
 * seller act on it. initView loads the bean into mSB and decides which action buttons are visible.
 * initData then fills the name, status, prices, type badge, optional image and a list of
 * timestamps from the same bean. onClick sends delete and accept requests to the shop API with the
 * order id and login value, and opens OrderShenSuActivity for reject and fault handling. Each
 * successful path sets RESULT_OK and finishes, so the screen that opened this one is told the
 * order changed.
 */
package com.ralleren.Fragment.Order.OrderInfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.ralleren.Activity.BaseActivity;
import com.ralleren.Activity.Order.OrderShenSuActivity;
import com.ralleren.Fragment.Order.Seller.SellerBean;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.TimeUtils;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功    能：卖家订单
 */
public class SellerInfoActivity extends BaseActivity {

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
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.tv_delete)
    TextView mDelete;
    @BindView(R.id.tv_fukuan)
    TextView mFuKuan;
    @BindView(R.id.tv_shensu)
    TextView mShenSu;
    @BindView(R.id.tv_chuliguzhang)
    TextView mChuLiGuZhang;
    @BindView(R.id.tv_jiedan)
    TextView mJieDan;
    @BindView(R.id.tv_judan)
    TextView mJuDan;
    /**
     * The order shown here. initView sets it once from the intent, and every other method reads
     * it, so none of them works before initView has run.
     */
    private SellerBean mSB;

    /**
     * Request code and "Tag" extra for the reject flow. The fault flow uses the literal 2, and
     * onActivityResult treats both the same way.
     */
    private static final int TAG1 = 1;

    @Override
    protected int getLayoutId() {
        // The lookups in SellerInfoActivity_ViewBinding are required, so this layout must contain
        // every bound id or binding throws.
        return R.layout.activity_order_info_buyer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Relies on initView having already loaded mSB. mStatus shows getRealStatus, while the button
     * visibility in initView tests getStatus.
     */
    @Override
    protected void initData() {
        mTitle.setText("订单详情");
        mName.setText(mSB.getWebsite_name());
        mStatus.setText(mSB.getRealStatus());
        mReurlTitle.setText(mSB.getReurl_title());
        mReurl.setText(mSB.getReurl());
        mPrice.setText("合计:¥" + mSB.getPrice());
        // For example, r_price "50" and num "3" give "(¥50/月 ×3)". The total in mPrice is taken
        // from the bean, not computed here.
        mRPrice.setText("(¥" + mSB.getR_price() + "/月 ×" + mSB.getNum() + ")");

        // A null goods type skips this block: the badge keeps its layout background, the image is
        // not loaded, and mType gets null text.
        if (mSB.getGoods_type() != null) {
            // "友情链接" orders get only their badge. "图片广告" and every other non-null type also show
            // mImage, which Glide loads with reurl_image appended as the exec parameter.
            if (mSB.getGoods_type().equals("友情链接")) {
                mType.setBackgroundResource(R.drawable.shape_youqing);
            } else if (mSB.getGoods_type().equals("图片广告")) {
                mType.setBackgroundResource(R.drawable.shape_tupian);
                mImage.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load("http://api.shop.example/readimg.php?type=article&exec=" + mSB.getReurl_image())
                        .into(mImage);
            } else {
                mType.setBackgroundResource(R.drawable.shape_wenzi);
                mImage.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load("http://api.shop.example/readimg.php?type=article&exec=" + mSB.getReurl_image())
                        .into(mImage);
            }
        }

        mType.setText(mSB.getGoods_type());
        // A timestamp line is added only when the value is non-null and not "0", and every line
        // ends in a newline.
        StringBuffer sb = new StringBuffer();
        if (mSB.getNo() != null && !mSB.getNo().equals("0")) {
            sb.append("订单编号:" + mSB.getNo() + "\n");
        }
        if (mSB.getAtime() != null && !mSB.getAtime().equals("0")) {
            sb.append("下单时间:" + TimeUtils.time2DateNormal_HHMM(mSB.getAtime()) + "\n");
        }
        if (mSB.getPaytime() != null && !mSB.getPaytime().equals("0")) {
            sb.append("付款时间:" + TimeUtils.time2DateNormal_HHMM(mSB.getPaytime()) + "\n");
        }
        if (mSB.getOnchain_time() != null && !mSB.getOnchain_time().equals("0")) {
            sb.append("接单时间:" + TimeUtils.time2DateNormal_HHMM(mSB.getOnchain_time()) + "\n");
        }
        if (mSB.getStoptime() != null && !mSB.getStoptime().equals("0")) {
            sb.append("故障时间:" + TimeUtils.time2DateNormal_HHMM(mSB.getStoptime()) + "\n");
        }
        if (mSB.getEndtime() != null && !mSB.getEndtime().equals("0")) {
            sb.append("订单到期时间:" + TimeUtils.time2DateNormal_HHMM(mSB.getEndtime()) + "\n");
        }

        // Drops the last newline. With only the order number and order time set, the text is
        // "订单编号:…\n下单时间:…". When nothing was added, the substring would be invalid, hence the
        // empty string.
        mInfo.setText(sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "");


    }

    @Override
    protected void initView() {
        // If the extra is missing, mSB is null and the status checks below throw.
        mSB = (SellerBean) getIntent().getSerializableExtra("SellerBean");
        // The "暂停服务" status shows the fault-handling button, and "已付款" shows both accept and
        // reject. Other statuses leave them as the layout defines.
        if ("暂停服务".equals(mSB.getStatus())) {
            mChuLiGuZhang.setVisibility(View.VISIBLE);
        }

        if ("已付款".equals(mSB.getStatus())) {
            mJieDan.setVisibility(View.VISIBLE);
            mJuDan.setVisibility(View.VISIBLE);
        }

    }


    @OnClick({R.id.FL_back, R.id.tv_name, R.id.tv_delete, R.id.tv_shensu, R.id.tv_chuliguzhang, R.id.tv_jiedan, R.id.tv_judan, R.id.RL_reurl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_name://网站域名
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + mSB.getUrl())));
                break;
            case R.id.RL_reurl://审核URL
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + mSB.getReurl())));
                break;
            case R.id.tv_delete://删除订单
                Delete(mSB.getId());
                break;
            case R.id.tv_judan://拒绝
                // Reject and fault handling both open OrderShenSuActivity. The tag is also the
                // request code, so onActivityResult can tell them apart.
                Start(TAG1);
                break;
            case R.id.tv_jiedan://接单
                JieDan(mSB.getId(), mSB.getGoods_type());
                break;
            case R.id.tv_chuliguzhang://处理故障
                Start(2);
                break;
            case R.id.FL_back:
                finish();
                break;
        }
    }


    /**
     * 删除订单
     */
    private void Delete(String OrderId) {
        // Sends the order id together with the stored login value as userauth. The reply is JSON
        // carrying statusCode and message.
        Map<String, String> params = new HashMap<>();
        params.put("id", OrderId);
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());

        MyVolley.post(this, "https://www.shop.example/readapi.php?route=appshop/order/delete", params, new VolleyListener() {
            @Override
            public void onResponse(String string) {

                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String message = jsonObject.optString("message");
                    int statusCode = jsonObject.optInt("statusCode");
                    // Only statusCode 200 reports RESULT_OK and closes the screen. The server
                    // message is toasted either way, while an unparseable reply only prints a
                    // stack trace.
                    if (statusCode == 200) {
                        setResult(RESULT_OK);
                        finish();
                    }
                    ToastUtil.ShowToast(SellerInfoActivity.this, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

    }

    /**
     * 拒绝或者处理故障
     */
    private void Start(int tag) {
        Intent intent = new Intent(this, OrderShenSuActivity.class);
        intent.putExtra("OrderId", mSB.getId());
        intent.putExtra("Type", "Seller");
        intent.putExtra("Tag", tag);
        startActivityForResult(intent, tag);
    }

    //接单
    private void JieDan(String OrderId, String type) {
        // The type must be non-null, since equals is called on it directly. "友情链接" orders are
        // accepted through the onchain route and all other types through acceptorders. The reply
        // is handled exactly like Delete's.
        String url = "";
        if(type.equals("友情链接")){
           url = "https://www.shop.example/readapi.php?route=appshop/order/onchain";
        }else{
            //图片广告、文字广告
            url = "https://www.shop.example/readapi.php?route=appshop/order/acceptorders";
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", OrderId);
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());

        MyVolley.post(this,  url, params, new VolleyListener() {
            @Override
            public void onResponse(String string) {

                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String message = jsonObject.optString("message");
                    int statusCode = jsonObject.optInt("statusCode");
                    if (statusCode == 200) {
                        setResult(RESULT_OK);
                        finish();
                    }
                    ToastUtil.ShowToast(SellerInfoActivity.this, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

    }

    /**
     * Parses time as epoch milliseconds and formats it as yyyy-MM-dd HH:mm in the device's default
     * time zone. A non-numeric string throws NumberFormatException.
     */
    private String ToTime(String time) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sf.format(Long.valueOf(time));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAG1:
            case 2:
                // A RESULT_OK from either child flow is passed up and this screen closes. Any
                // other result leaves it open.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;

        }
    }

}
