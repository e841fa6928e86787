/*
 * A paged, filterable list of link-exchange listings with a shopping cart and checkout. Every
 * query change goes through initData, which posts the sort, category and range fields as form
 * parameters and fills mList from the JSON reply. The sort headers, category rows, price shortcuts
 * and the filter screen's result each set those fields and then reload from page 1;
 * pull-to-refresh and load-more change only px. The adapter, the cart dialog and this screen share
 * one ShopCart, and showTotalPrice redraws the cart bar whenever the cart changes. A broadcast
 * with action "Success" closes the screen.
 */
package com.ralleren.Activity.Index.Friends.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralleren.Activity.BaseActivity;
import com.ralleren.Activity.Index.FenLei.HangYeFenLeiActivity;
import com.ralleren.Activity.Index.Friends.bean.FriendsBean;
import com.ralleren.Activity.Index.Friends.bean.ShopCart;
import com.ralleren.Activity.Index.Friends.bean.ShopCartImp;
import com.ralleren.Activity.Index.Friends.dialog.ShopCartDialog;
import com.ralleren.Activity.Index.Friends.setting.FriendsSetActivity;
import com.ralleren.Activity.Index.select.SelectActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.JSONUtil;
import com.ralleren.Util.tools.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 友情链接
 */
public class FriendsActivity extends BaseActivity implements XRecyclerView.LoadingListener, View.OnClickListener, ShopCartImp, ShopCartDialog.ShopCartDialogImp {

    @BindView(R.id.mXRecyclerView)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.shopping_cart)
    TextView shopping_cart;
    @BindView(R.id.FL_menu)
    FrameLayout mFLMenu;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.shopping_cart_layout)
    FrameLayout shopingCartLayout;
    @BindView(R.id.shopping_cart_total_tv)
    TextView totalPriceTextView;//总价
    @BindView(R.id.shopping_cart_total_num)
    TextView totalPriceNumTextView;//商品数量
    /**
     * Checkout button; showTotalPrice enables it only while the cart total is above zero.
     */
    @BindView(R.id.tv_purchase)
    TextView Purchase;//去付款button
    /**
     * Created in initView, so initData must not run before initView.
     */
    private ProgressDialog mPd;
    //筛选控件
    private TextView mtv_weight;
    private TextView mtv_bdinclude;
    private TextView mtv_price;
    private TextView mtv_sales;
    private TextView mtv_select;
    private ImageView miv_weight_up;
    private ImageView miv_weight_down;
    private ImageView miv_bdinclude_up;
    private ImageView miv_bdinclude_down;
    private ImageView miv_price_up;
    private ImageView miv_price_down;
    private ImageView miv_sales_up;
    private ImageView miv_sales_down;
    private ImageView miv_select;
    private RelativeLayout Rl_tiaojian;
    private TextView tv_tiaojian;
    private String guess_num_rows;//条目总数
    //筛选条件
    private boolean bl_weight = true;
    private boolean bl_bdinclude = true;
    private boolean bl_price = true;
    private boolean bl_sales = true;
    //分类id
    private String arr_id[] = {"7", "5", "60", "46", "16", "4", "12", "25", "18"};
    //分页参数
    private int px = 1;
    /**
     * Page size sent as "pz"; it is also the step the item count grows by per page.
     */
    private String pz = "5";
    //请求参数
    private List<FriendsBean> mList = new ArrayList<>();
    private FriendsAdapter mAdapter;
    /**
     * Both stay empty, and are still sent, until a sort header is tapped.
     */
    private String mSort = "";
    private String mAsc = "";
    /**
     * Category id sent as "cids"; empty means no category filter.
     */
    private String cids = "";    //分类
    private String mBdweight = "";//百度权重
    private String mMinbdincluded = "";//百度收录
    private String mMaxbdincluded = "";
    private String mId_name = "";//行业分类
    private String mMinprice = ""; //价格
    private String mMaxprice = "";
    private String mMinlink = ""; //反链
    private String mMaxlink = "";
    private String mMinname = "";//域名年龄
    private String mMaxname = "";
    /**
     * Request codes for startActivityForResult; onActivityResult handles only TAG1 and TAG3, so
     * the checkout result (TAG2) is ignored.
     */
    private static final int TAG1 = 1;
    private static final int TAG2 = 2;
    private static final int TAG3 = 3;
    /**
     * Shared with the adapter and the cart dialog, which change it in place; this screen only
     * reads totals and clears it on page 1.
     */
    private ShopCart shopCart;
    private BroadcastReceiver br;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any broadcast with action "Success" ends this screen; the receiver is removed again in
        // onDestroy.
        br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                FriendsActivity.this.finish();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("Success");
        registerReceiver(br, filter);
    }

    @Override
    protected void initData() {
        // Sends the current query state for page px; onResponse replaces the list on page 1 and
        // appends to it on later pages.
        mPd.show();
        Map<String, String> params = new HashMap<>();
        params.put("px", px + "");
        params.put("pz", pz);
        params.put("sort", mSort);
        params.put("asc", mAsc);
        params.put("cids", cids);
        // The listing type is fixed for this screen; only the filters vary.
        params.put("type", "友情链接");
        // A weight of 不限 or empty sends no weight filter at all.
        if (!mBdweight.equals("不限") && !mBdweight.isEmpty()) {
            params.put("bdweight", mBdweight);
        }
        // Each range sends its upper bound only together with its lower bound. For example, min
        // "10" with max "" sends only minbdincluded=10, while max alone sends neither.
        if (!mMinbdincluded.isEmpty() && !mMaxbdincluded.isEmpty()) {
            params.put("minbdincluded", mMinbdincluded);
            params.put("maxbdincluded", mMaxbdincluded);
        } else if (!mMinbdincluded.isEmpty()) {
            params.put("minbdincluded", mMinbdincluded);
        }
        if (!mMinlink.isEmpty() && !mMaxlink.isEmpty()) {
            params.put("mintrans", mMinlink);
            params.put("maxtrans", mMaxlink);
        } else if (!mMinlink.isEmpty()) {
            params.put("mintrans", mMinlink);
        }
        if (!mMinprice.isEmpty() && !mMaxprice.isEmpty()) {
            params.put("price1", mMinprice);
            params.put("price2", mMaxprice);
        } else if (!mMinprice.isEmpty()) {
            params.put("price1", mMinprice);
        }
        if (!mMinname.isEmpty() && !mMaxname.isEmpty()) {
            params.put("age1", mMinname);
            params.put("age2", mMaxname);
        } else if (!mMinname.isEmpty()) {
            params.put("age1", mMinname);
        }
        MyVolley.post(FriendsActivity.this, "https://www.shop.example/writeapi.php?route=app2898/goods/search", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.ShowToast(FriendsActivity.this, "网络异常");
                mPd.cancel();
                mXRecyclerView.reset();
                // Rolls back the page that load-more advanced, so the next load-more asks for the
                // same page again.
                if (px > 1) px--;//加载失败，页码退回
            }

            @Override
            public void onResponse(String response) {
                // A page-1 reply starts a new query, so the old rows and any cart contents are
                // dropped and the cart bar is redrawn.
                if (px == 1) {
                    mList.clear();
                    shopCart.clear();
                    showTotalPrice();
                    mXRecyclerView.setNoMore(false);//新的查询可以再加载更多
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.optString("message");
                    // Only statusCode 200 is read as success; any other code shows the server's
                    // message and adds no rows.
                    if (jsonObject.optInt("statusCode") == 200) {
                        JSONObject datas = jsonObject.optJSONObject("datas");
                        guess_num_rows = datas.optString("num_rows");//条目总数
                        // num_rows is the server's total for the whole query, not the size of this
                        // page.
                        if (Integer.valueOf(guess_num_rows) != 0) {
                            mList.addAll(JSONUtil.getInstance().JsonToBeanS(datas.optString("data"), FriendsBean.class));
                        } else {
                            ToastUtil.ShowToast(FriendsActivity.this, "未筛选到你所需数据");
                            mXRecyclerView.setNoMore(true);//隐藏加载更多
                        }
                        // Stops load-more once the adapter holds the total. With pz 5 and num_rows
                        // 12, counts of 5 and 10 keep it on and 12 switches it off, if the adapter
                        // counts one row per loaded item.
                        if (mAdapter.getItemCount() >= Integer.valueOf(guess_num_rows)) {
                            mXRecyclerView.setNoMore(true);//隐藏加载更多
                        }
                    } else {
                        ToastUtil.ShowToast(FriendsActivity.this, message);
                        // A rejected page is rolled back just as a network error is.
                        if (px > 1) px--;//加载失败，页码退回
                    }
                    // Runs on both the success and the rejected path, so the spinner and refresh
                    // state always end here unless the JSON fails to parse.
                    mAdapter.notifyDataSetChanged();
                    mXRecyclerView.reset();
                    mPd.cancel();
                } catch (JSONException e) {
                    ToastUtil.ShowToast(FriendsActivity.this, "请求失败");
                    mXRecyclerView.reset();
                    mPd.cancel();
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Builds the progress dialog and the cart before any request, because initData and
        // onResponse use both.
        mPd = new ProgressDialog(this);
        mPd.setMessage("加载中...");
        mPd.setCanceledOnTouchOutside(false);
        shopCart = new ShopCart();
        mTvTitle.setText("友链买卖");
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setLoadingListener(this);
        // The adapter gets the same list and cart objects that initData and showTotalPrice work
        // on.
        mAdapter = new FriendsAdapter(this, mList, shopCart);
        mXRecyclerView.setAdapter(mAdapter);
        mAdapter.setShopCartImp(this);
        // The three headers are added in this order above the rows: categories, recommendations,
        // then the sort and filter bar.
        View head_fenlei = getLayoutInflater().inflate(R.layout.head_classify, null);
        View head_fenlei1 = getLayoutInflater().inflate(R.layout.head_recommend, null);
        View head_select = getLayoutInflater().inflate(R.layout.head_term_friend, null);
        initFenleiView(head_fenlei, head_fenlei1);
        initSelectView(head_select);
        mXRecyclerView.addHeaderView(head_fenlei);
        mXRecyclerView.addHeaderView(head_fenlei1);
        mXRecyclerView.addHeaderView(head_select);
        shopingCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCart(v);
            }
        });


    }

    /**
     * Redraws the cart bar from shopCart. It enables checkout only when the total is above zero,
     * and otherwise shows the empty-cart text and hides the count.
     */
    private void showTotalPrice() {
        if (shopCart != null && shopCart.getShoppingTotalPrice() > 0) {
            Purchase.setEnabled(true);
            Purchase.setTextColor(Color.parseColor("#ffffff"));
            shopping_cart.setEnabled(true);
            // Always two decimals, for example 3.5 shows as ￥3.50 and 0.456 as ￥0.46.
            DecimalFormat df = new DecimalFormat("#0.00");
            totalPriceTextView.setText("￥" + df.format(shopCart.getShoppingTotalPrice()));
            totalPriceNumTextView.setVisibility(View.VISIBLE);
            totalPriceNumTextView.setText(shopCart.getShoppingAccount() + "");
        } else {
            Purchase.setEnabled(false);
            shopping_cart.setEnabled(false);
            Purchase.setTextColor(Color.parseColor("#AAAAAC"));
            totalPriceTextView.setText("还没添加商品噢!");
            totalPriceNumTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the cart dialog only when the cart holds at least one item; a tap on an empty cart
     * does nothing.
     */
    private void showCart(View v) {
        if (shopCart != null && shopCart.getShoppingAccount() > 0) {
            ShopCartDialog dialog = new ShopCartDialog(this, shopCart, R.style.cartdialog);
            Window window = dialog.getWindow();
            dialog.setShopCartDialogImp(this);
            dialog.show();
            // The window attributes are set after show(), making the dialog full width, content
            // height, pinned to the bottom, with a light dim.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            params.dimAmount = 0.1f;
            window.setAttributes(params);
        }
    }

    /**
     * 快速分类
     */
    private void initFenleiView(View headFenlei, View headFenlei1) {
        // Each row gets its own FenLeiClick instance; they share no state, so one instance would
        // behave the same.
        headFenlei.findViewById(R.id.LL_fenlei1).setOnClickListener(new FenLeiClick());
        headFenlei.findViewById(R.id.LL_fenlei2).setOnClickListener(new FenLeiClick());
        headFenlei.findViewById(R.id.LL_fenlei3).setOnClickListener(new FenLeiClick());
        headFenlei.findViewById(R.id.LL_fenlei4).setOnClickListener(new FenLeiClick());
        headFenlei.findViewById(R.id.LL_fenlei5).setOnClickListener(new FenLeiClick());
        headFenlei.findViewById(R.id.LL_fenlei6).setOnClickListener(new FenLeiClick());
        headFenlei.findViewById(R.id.LL_fenlei7).setOnClickListener(new FenLeiClick());
        headFenlei.findViewById(R.id.LL_fenlei8).setOnClickListener(new FenLeiClick());
        headFenlei.findViewById(R.id.LL_fenlei9).setOnClickListener(new FenLeiClick());
        headFenlei.findViewById(R.id.LL_fenlei10).setOnClickListener(new FenLeiClick());
        headFenlei1.findViewById(R.id.iv_tuijian1).setOnClickListener(new FenLeiClick());
        headFenlei1.findViewById(R.id.iv_tuijian2).setOnClickListener(new FenLeiClick());
        headFenlei1.findViewById(R.id.iv_tuijian3).setOnClickListener(new FenLeiClick());
        headFenlei1.findViewById(R.id.iv_tuijian4).setOnClickListener(new FenLeiClick());
        headFenlei1.findViewById(R.id.iv_tuijian5).setOnClickListener(new FenLeiClick());
        headFenlei1.findViewById(R.id.iv_tuijian6).setOnClickListener(new FenLeiClick());
    }

    /**
     * 条件筛选
     */
    private void initSelectView(View head_select) {
        // The four sort headers, the filter entry and the clear icon all go to this activity's
        // onClick.
        head_select.findViewById(R.id.RL_Weight).setOnClickListener(this);
        head_select.findViewById(R.id.RL_Bdinclude).setOnClickListener(this);
        head_select.findViewById(R.id.RL_Price).setOnClickListener(this);
        head_select.findViewById(R.id.RL_Sales).setOnClickListener(this);
        head_select.findViewById(R.id.RL_Select).setOnClickListener(this);

        mtv_weight = ((TextView) head_select.findViewById(R.id.tv_weight));
        mtv_bdinclude = ((TextView) head_select.findViewById(R.id.tv_bdinclude));
        mtv_price = ((TextView) head_select.findViewById(R.id.tv_price));
        mtv_sales = ((TextView) head_select.findViewById(R.id.tv_sales));
        mtv_select = ((TextView) head_select.findViewById(R.id.tv_select));

        miv_weight_up = ((ImageView) head_select.findViewById(R.id.iv_weight_up));
        miv_weight_down = ((ImageView) head_select.findViewById(R.id.iv_weight_down));
        miv_bdinclude_up = ((ImageView) head_select.findViewById(R.id.iv_bdinclude_up));
        miv_bdinclude_down = ((ImageView) head_select.findViewById(R.id.iv_bdinclude_down));
        miv_price_up = ((ImageView) head_select.findViewById(R.id.iv_price_up));
        miv_price_down = ((ImageView) head_select.findViewById(R.id.iv_price_down));
        miv_sales_up = ((ImageView) head_select.findViewById(R.id.iv_sales_up));
        miv_sales_down = ((ImageView) head_select.findViewById(R.id.iv_sales_down));
        miv_select = ((ImageView) head_select.findViewById(R.id.iv_select));

        Rl_tiaojian = ((RelativeLayout) head_select.findViewById(R.id.Rl_tiaojian));
        tv_tiaojian = ((TextView) head_select.findViewById(R.id.tv_tiaojian));
        // The clear icon hides the condition bar and drops every filter.
        head_select.findViewById(R.id.iv_clear).setOnClickListener(this);//取消
    }

    /**
     * 快速分类
     */
    public class FenLeiClick implements View.OnClickListener {
        /**
         * A category row sets both the display name and cids and reloads; a price shortcut sets a
         * price range and reloads. The last three shortcuts only show a toast.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.LL_fenlei1:
                    // The name is set before GetFenLei, because SetTerm reads it when building the
                    // condition text.
                    mId_name = "生活服务";
                    GetFenLei(arr_id[0]);
                    break;
                case R.id.LL_fenlei2:
                    mId_name = "新闻媒体";
                    GetFenLei(arr_id[1]);
                    break;
                case R.id.LL_fenlei3:
                    mId_name = "行业门户";
                    GetFenLei(arr_id[2]);
                    break;
                case R.id.LL_fenlei4:
                    mId_name = "IT技术";
                    GetFenLei(arr_id[3]);
                    break;
                case R.id.LL_fenlei5:
                    mId_name = "教育培训";
                    GetFenLei(arr_id[4]);
                    break;
                case R.id.LL_fenlei6:
                    mId_name = "文学小说";
                    GetFenLei(arr_id[5]);
                    break;
                case R.id.LL_fenlei7:
                    mId_name = "医疗健康";
                    GetFenLei(arr_id[6]);
                    break;
                case R.id.LL_fenlei8:
                    mId_name = "信息分类";
                    GetFenLei(arr_id[7]);
                    break;
                case R.id.LL_fenlei9:
                    mId_name = "旅游酒店";
                    GetFenLei(arr_id[8]);
                    break;
                case R.id.LL_fenlei10:
                    // Passes the current category so the picker can show it; the choice comes back
                    // through onActivityResult under TAG1.
                    Intent intent = new Intent(FriendsActivity.this, HangYeFenLeiActivity.class);
                    intent.putExtra("id", cids);
                    intent.putExtra("id_name", mId_name);
                    startActivityForResult(intent, TAG1);
                    break;
                case R.id.iv_tuijian1:
                    // Price shortcuts replace only the price range; category, weight and other
                    // ranges stay as they were.
                    mMinprice = "0";
                    mMaxprice = "2";
                    SetTerm();
                    break;
                case R.id.iv_tuijian2:
                    mMinprice = "3";
                    mMaxprice = "5";
                    SetTerm();
                    break;
                case R.id.iv_tuijian3:
                    mMinprice = "5";
                    mMaxprice = "10";
                    SetTerm();
                    break;
                case R.id.iv_tuijian4:
                    ToastUtil.ShowToast(FriendsActivity.this, "敬请期待!");
                    break;
                case R.id.iv_tuijian5:
                    ToastUtil.ShowToast(FriendsActivity.this, "敬请期待!");
                    break;
                case R.id.iv_tuijian6:
                    ToastUtil.ShowToast(FriendsActivity.this, "敬请期待!");
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TAG1 applies a picked category and TAG3 applies the filter screen's values; any other
        // code or a non-OK result changes nothing.
        switch (requestCode) {
            case TAG1:
                if (resultCode == Activity.RESULT_OK) {
                    // Both extras are read as they come; a missing extra would give null, which
                    // SetTerm then calls isEmpty on.
                    cids = data.getStringExtra("id");
                    mId_name = data.getStringExtra("id_name");
                    SetTerm();
                }
                break;
            case TAG3:
                if (resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK with no data means the picker was reset. The filters are
                    // emptied, the condition bar is hidden and the list is reloaded from page 1.
                    if (data == null) {
                        Rl_tiaojian.setVisibility(View.GONE);
                        setEmpty();
                        px = 1;
                        initData();
                        return;
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("weight"))) {
                        // Drops the weight extra's last character. A remainder of "不" becomes 不限,
                        // a remainder of "null" leaves the old weight, and anything else becomes
                        // the new weight.
                        String weight = data.getStringExtra("weight").substring(0, data.getStringExtra("weight").length() - 1);
                        if (weight.equals("不")) {
                            mBdweight = "不限";
                        } else if (!weight.equals("null")) {
                            mBdweight = weight;
                        }
                    }

                    // Each value is copied only when present and non-empty; an absent or empty
                    // extra keeps the earlier value, so filters build up across visits until
                    // cleared.
                    if (!TextUtils.isEmpty(data.getStringExtra("includeLow"))) {
                        mMinbdincluded = data.getStringExtra("includeLow");
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("includeHigh"))) {
                        mMaxbdincluded = data.getStringExtra("includeHigh");
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("priceLow"))) {
                        mMinprice = data.getStringExtra("priceLow");
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("priceHigh"))) {
                        mMaxprice = data.getStringExtra("priceHigh");
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("linkLow"))) {
                        mMinlink = data.getStringExtra("linkLow");
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("linkHigh"))) {
                        mMaxlink = data.getStringExtra("linkHigh");
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("nameLow"))) {
                        mMinname = data.getStringExtra("nameLow");
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("nameHigh"))) {
                        mMaxname = data.getStringExtra("nameHigh");
                    }
                    // Marks the filter entry as active; Setbackground does not reset it.
                    miv_select.setBackgroundResource(R.drawable.icon_select_on);
                    mtv_select.setTextColor(Color.parseColor("#51B2FD"));
                    SetTerm();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend;
    }

    @Override
    public void add(View view, int postion) {
        // The adapter calls add and remove after it changes the shared cart, so only the bar needs
        // redrawing here.
        showTotalPrice();
    }

    @Override
    public void remove(View view, int postion) {
        showTotalPrice();
    }

    @Override
    public void dialogDismiss() {
        // The dialog may have changed quantities, so the rows are redrawn as well as the bar.
        showTotalPrice();
        mAdapter.notifyDataSetChanged();
    }

    private void GetFenLei(String id) {
        // Reuses SetTerm, so picking a category also resets to page 1 and shows the condition bar.
        cids = id;
        SetTerm();
    }

    @Override
    @OnClick({R.id.tv_purchase, R.id.FL_back, R.id.FL_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_purchase:
                // Checkout does nothing with an empty cart, even if the button was somehow
                // enabled.
                if (shopCart == null || shopCart.getShoppingAccount() <= 0) {
                    return;
                }
                if (PreferenceManager.getInstance().getIsLoginState()) {
                    Intent intent = new Intent(FriendsActivity.this, FriendsSetActivity.class);
                    // Passes the shared cart object, which putExtra accepts only if ShopCart is
                    // Serializable or Parcelable.
                    intent.putExtra("ShopCart", shopCart);
                    startActivityForResult(intent, TAG2);
                } else {
                    ToastUtil.ShowToast(this, "未登录");
                }
                break;
            case R.id.FL_back:
                finish();
                break;
            case R.id.FL_menu:
                ToastUtil.ShowToast(this, "FL_menu");
                break;
            // Every sort header follows the same steps: flip its toggle, set the sort column,
            // reset all header styles, highlight its own arrow and label, then reload from page 1.
            case R.id.RL_Weight:
                bl_weight = !bl_weight;
                mSort = "weight";
                Setbackground();
                if (bl_weight) {
                    mAsc = "asc";
                    miv_weight_up.setBackgroundResource(R.drawable.icon_select_up_on);
                    miv_weight_down.setBackgroundResource(R.drawable.icon_select_down_off);
                } else {
                    mAsc = "desc";
                    miv_weight_up.setBackgroundResource(R.drawable.icon_select_up_off);
                    miv_weight_down.setBackgroundResource(R.drawable.icon_select_down_on);
                }
                mtv_weight.setTextColor(Color.parseColor("#51B2FD"));
                px = 1;
                initData();
                break;
            case R.id.RL_Bdinclude:
                bl_bdinclude = !bl_bdinclude;
                mSort = "bdinclude";
                Setbackground();
                if (bl_bdinclude) {
                    mAsc = "asc";
                    miv_bdinclude_up.setBackgroundResource(R.drawable.icon_select_up_on);
                    miv_bdinclude_down.setBackgroundResource(R.drawable.icon_select_down_off);
                } else {
                    mAsc = "desc";
                    miv_bdinclude_up.setBackgroundResource(R.drawable.icon_select_up_off);
                    miv_bdinclude_down.setBackgroundResource(R.drawable.icon_select_down_on);
                }
                mtv_bdinclude.setTextColor(Color.parseColor("#51B2FD"));
                px = 1;
                initData();
                break;
            case R.id.RL_Price:
                bl_price = !bl_price;
                mSort = "price";
                Setbackground();
                if (bl_price) {
                    mAsc = "asc";
                    miv_price_up.setBackgroundResource(R.drawable.icon_select_up_on);
                    miv_price_down.setBackgroundResource(R.drawable.icon_select_down_off);
                } else {
                    mAsc = "desc";
                    miv_price_up.setBackgroundResource(R.drawable.icon_select_up_off);
                    miv_price_down.setBackgroundResource(R.drawable.icon_select_down_on);
                }
                mtv_price.setTextColor(Color.parseColor("#51B2FD"));
                px = 1;
                initData();
                break;
            case R.id.RL_Sales:
                bl_sales = !bl_sales;
                mSort = "sales";
                Setbackground();
                if (bl_sales) {
                    mAsc = "asc";
                    miv_sales_up.setBackgroundResource(R.drawable.icon_select_up_on);
                    miv_sales_down.setBackgroundResource(R.drawable.icon_select_down_off);
                } else {
                    mAsc = "desc";
                    miv_sales_up.setBackgroundResource(R.drawable.icon_select_up_off);
                    miv_sales_down.setBackgroundResource(R.drawable.icon_select_down_on);
                }
                mtv_sales.setTextColor(Color.parseColor("#51B2FD"));
                px = 1;
                initData();
                break;
            case R.id.RL_Select:
                // Type 1 is passed to the filter screen; its result is read under TAG3.
                Intent intent = new Intent(FriendsActivity.this, SelectActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, TAG3);
                break;
            case R.id.iv_clear:
                // This clears the filter values and the category, then reloads page 1. The
                // sort column and direction are kept.
                Rl_tiaojian.setVisibility(View.GONE);
                px = 1;
                cids = "";
                mId_name = "";
                mBdweight = "";
                mMinbdincluded = "";
                mMaxbdincluded = "";
                mMinlink = "";
                mMaxlink = "";
                mMinprice = "";
                mMaxprice = "";
                mMinname = "";
                mMaxname = "";
                initData();
                break;
        }
    }

    @Override
    public void onRefresh() {
        //刷新
        px = 1;
        // Pull-to-refresh reloads page 1 with the current filters, which also clears the cart.
        initData();
    }

    @Override
    public boolean onLoadMore() {
        //加载更多
        px = px + 1;
        // Advances the page before the request; a failure rolls it back in initData.
        initData();
        return false;
    }

    /**
     * Empties the range and weight filters but keeps the category and the sort, unlike the clear
     * icon, which also drops the category.
     */
    private void setEmpty() {

        mBdweight = "";
        mMinbdincluded = "";
        mMaxbdincluded = "";
        mMinprice = "";
        mMaxprice = "";
        mMinlink = "";
        mMaxlink = "";
        mMinname = "";
        mMaxname = "";
    }

    private void SetTerm() {
        // Every filter change goes through here: show the condition bar, reset to page 1, rebuild
        // its text, reload.
        Rl_tiaojian.setVisibility(View.VISIBLE);
        px = 1;//筛选条件刷新列表,恢复默认参数
        StringBuffer sb = new StringBuffer();
        if (!mId_name.isEmpty()) {
            sb.append("行业分类:" + mId_name + ";");
        }
        if (!mBdweight.isEmpty()) {
            sb.append("百度权重:" + mBdweight + ";");
        }
        // The text follows the same range rule as the request. Min "1" with max "5" shows "1-5",
        // min alone shows "1" with an "or more" suffix, and max alone shows nothing.
        if (!mMinbdincluded.isEmpty() && !mMaxbdincluded.isEmpty()) {
            sb.append("百度收录:" + mMinbdincluded + "-" + mMaxbdincluded + "万;");
        } else if (!mMinbdincluded.isEmpty()) {
            sb.append("百度收录:" + mMinbdincluded + "万以上;");
        }
        if (!mMinprice.isEmpty() && !mMaxprice.isEmpty()) {
            sb.append("价格:" + mMinprice + "-" + mMaxprice + "元;");
        } else if (!mMinprice.isEmpty()) {
            sb.append("价格:" + mMinprice + "元以上;");
        }
        if (!mMinlink.isEmpty() && !mMaxlink.isEmpty()) {
            sb.append("反链:" + mMinlink + "-" + mMaxlink + "万;");
        } else if (!mMinlink.isEmpty()) {
            sb.append("反链:" + mMinlink + "万以上;");
        }
        if (!mMinname.isEmpty() && !mMaxname.isEmpty()) {
            sb.append("域名年龄:" + mMinname + "-" + mMaxname + "年;");
        } else if (!mMinname.isEmpty()) {
            sb.append("域名年龄:" + mMinname + "年以上;");
        }
        // An empty text can still leave the bar visible, for example when only cids was set
        // without a name.
        tv_tiaojian.setText(sb.toString().trim());
        initData();
    }


    /**
     * 恢复筛选控件的背景
     */
    private void Setbackground() {
        // Resets all four sort headers to black labels and off arrows, so callers then highlight
        // just the one chosen.
        mtv_bdinclude.setTextColor(getResources().getColor(R.color.black));
        mtv_weight.setTextColor(getResources().getColor(R.color.black));
        mtv_price.setTextColor(getResources().getColor(R.color.black));
        mtv_sales.setTextColor(getResources().getColor(R.color.black));
        miv_weight_up.setBackgroundResource(R.drawable.icon_select_up_off);
        miv_weight_down.setBackgroundResource(R.drawable.icon_select_down_off);
        miv_bdinclude_up.setBackgroundResource(R.drawable.icon_select_up_off);
        miv_bdinclude_down.setBackgroundResource(R.drawable.icon_select_down_off);
        miv_sales_up.setBackgroundResource(R.drawable.icon_select_up_off);
        miv_sales_down.setBackgroundResource(R.drawable.icon_select_down_off);
        miv_price_up.setBackgroundResource(R.drawable.icon_select_up_off);
        miv_price_down.setBackgroundResource(R.drawable.icon_select_down_off);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(br);
        // Blanks two select values stored in PreferenceManager when this screen is destroyed.
        PreferenceManager.getInstance().setSelectText("");
        PreferenceManager.getInstance().setSelectEdit("");
    }
}
