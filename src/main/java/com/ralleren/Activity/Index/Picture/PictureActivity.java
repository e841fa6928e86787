/*
 * Shows a paged, sortable and filterable list of listings from a search endpoint, with a
 * shopping-cart bar under it. Taps on the category tiles, the sort columns and the filter screen
 * change the query fields, and each path ends in initData, which posts the query; onResponse
 * replaces the list for page 1 and appends to it for later pages. The list, the adapter, the cart
 * dialog and checkout all share one ShopCart, and the adapter and dialog callbacks refresh the
 * price bar. initView creates mPd and shopCart, which initData and onResponse use, so initView has
 * to run before the first initData.
 */
package com.ralleren.Activity.Index.Picture;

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
import com.ralleren.Activity.Index.Picture.bean.PictureBean;
import com.ralleren.Activity.Index.Picture.bean.ShopCart;
import com.ralleren.Activity.Index.Picture.bean.ShopCartImp;
import com.ralleren.Activity.Index.Picture.dialog.ShopCartDialog;
import com.ralleren.Activity.Index.Picture.setting.PictureSetActivity;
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
 * desc  : 图文广告
 */
public class PictureActivity extends BaseActivity implements XRecyclerView.LoadingListener, View.OnClickListener, ShopCartImp, ShopCartDialog.ShopCartDialogImp {
    /**
     * Request codes that onActivityResult uses to tell apart the category picker (TAG1), checkout
     * (TAG2) and the filter screen (TAG3).
     */
    private static final int TAG1 = 1;
    private static final int TAG2 = 2;
    private static final int TAG3 = 3;
    @BindView(R.id.FL_menu)
    FrameLayout mFLMenu;
    @BindView(R.id.tv_title)
    TextView    mTvTitle;
    @BindView(R.id.mXRecyclerView)
    XRecyclerView        mXRecyclerView;
    @BindView(R.id.tv_purchase)
    TextView    Purchase;

    private     ShopCart shopCart;
    /**
     * Per-column direction flags. Each tap flips its own flag first, so starting from true the
     * first tap on a column sorts "desc" and the second sorts "asc". Each column keeps its own
     * flag when another column is tapped.
     */
    private boolean bl_weight  = true;
    private boolean bl_bdinclude  = true;
    private boolean bl_price= true;
    private boolean bl_sales= true;
    /**
     * Category ids sent as cids by the nine fixed tiles: tile N uses arr_id[N-1].
     */
    private String[] arr_id = {"7","5","60","46","16","4","12","25","18"};
    /**
     * 1-based page index sent as "px". Every new query resets it to 1, and onLoadMore raises it by
     * one.
     */
    private int px=1;
    /**
     * Page size, sent as "pz".
     */
    private String pz="5";
    private PictureAdapter mAdapter;
    private List<PictureBean> mList = new ArrayList<>();
    /**
     * Sort field and direction. Both are empty until a sort column is tapped, and they are sent as
     * empty strings in that case.
     */
    private String mSort = "";
    private String mAsc = "";
    private String cids = "";
    private String price1 = "";
    private String price2 = "";
    /**
     * Filter values from the filter screen. An empty string means the filter is unset and is left
     * out of the request.
     */
    private String  mBdweight = "";
    private String  mMinbdincluded = "";
    private String  mMaxbdincluded = "";

    /**
     * Display name of the chosen category, shown in the summary bar built by SetTerm.
     */
    private String mId_name = "";
    private String  mMinprice = "";
    private String  mMaxprice = "";
    private String  mMinlink = "";
    private String  mMaxlink = "";
    private String  mMinname = "";
    private String  mMaxname = "";

    private TextView mtv_weight;
    private ImageView miv_weight_up;
    private ImageView miv_weight_down;
    private TextView mtv_bdinclude;
    private ImageView miv_bdinclude_up;
    private ImageView miv_bdinclude_down;

    private TextView mtv_price;
    private ImageView miv_price_up;
    private ImageView miv_price_down;


    private TextView mtv_sales;
    private ImageView miv_sales_up;
    private ImageView miv_sales_down;

    private TextView mtv_select;
    private ImageView miv_select;

    /**
     * Summary bar for the active filters: SetTerm shows it, and the clear button or an empty
     * filter result hides it.
     */
    private RelativeLayout Rl_tiaojian;
    private TextView tv_tiaojian;
    private ProgressDialog mPd;
    private BroadcastReceiver br;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any "Success" broadcast closes this screen. It is unregistered in onDestroy.
        br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("Success");
        registerReceiver(br, filter);
    }

    @Override
    protected void initData() {
        // Builds the search parameters from the current sort, page and filter fields and posts
        // them. The progress dialog is shown here and cancelled in every response branch.
        mPd.show();
        Map<String, String> params = new HashMap<>();
        params.put("px", px+"");
        params.put("pz", pz);
        params.put("sort", mSort);
        params.put("asc", mAsc);
        params.put("cids", cids);
        params.put("type", "all");

        // The weight is sent only when it is set and is not the marker value that onActivityResult
        // stores when the "no limit" choice comes back.
        if(!mBdweight.equals("不限")&&!mBdweight.isEmpty()){
            params.put("bdweight",mBdweight);
        }
        // Ranges follow one rule: both bounds are sent when both are set, and only the minimum
        // when only the minimum is set. A maximum with no minimum is dropped. For example,
        // mMinprice="" and mMaxprice="500" send no price parameters at all.
        if(!mMinbdincluded.isEmpty()&&!mMaxbdincluded.isEmpty()){
            params.put("minbdincluded",mMinbdincluded);
            params.put("maxbdincluded",mMaxbdincluded);
        }else if(!mMinbdincluded.isEmpty()){
            params.put("minbdincluded",mMinbdincluded);
        }
        if(!mMinlink.isEmpty()&&!mMaxlink.isEmpty()){
            params.put("mintrans",mMinlink);
            params.put("maxtrans",mMaxlink);
        }else if(!mMinlink.isEmpty()){
            params.put("mintrans",mMinlink);
        }
        if(!mMinprice.isEmpty()&&!mMaxprice.isEmpty()){
            params.put("price1",mMinprice);
            params.put("price2",mMaxprice);
        }else if(!mMinprice.isEmpty()){
            params.put("price1",mMinprice);
        }
        if(!mMinname.isEmpty()&&!mMaxname.isEmpty()){
            params.put("age1",mMinname);
            params.put("age2",mMaxname);
        }else if(!mMinname.isEmpty()){
            params.put("age1",mMinname);
        }


        // The response arrives in a callback. Any page number or filter changed before it returns
        // is not applied to this request.
        MyVolley.post(this, "https://www.market.example/writeapi.php?route=app/goods/search", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the list is kept as it was; only the dialog and the pull or
                // load indicator are reset.
                ToastUtil.ShowToast(PictureActivity.this,"网络异常");
                mPd.cancel();
                mXRecyclerView.reset();
            }

            @Override
            public void onResponse(String s) {
                // A first-page response starts a new result set, so the old rows, the cart
                // contents and the totals bar are cleared, and load-more is enabled again.
                if (px == 1) {
                    mList.clear();
                    shopCart.clear();
                    showTotalPrice();
                    mXRecyclerView.setNoMore(false);//新的查询可以再加载更多
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String message = jsonObject.optString("message");
                    if(jsonObject.optInt("statusCode")==200){
                            JSONObject datas  =  jsonObject.optJSONObject("datas");
                            // Stores the server's total row count as text; onLoadMore reads it to
                            // decide whether another page exists.
                            guess_num_rows = datas.optString("num_rows");
                            if (Integer.valueOf(guess_num_rows) != 0) {
                                mList.addAll(JSONUtil.getInstance().JsonToBeanS(datas.optString("data"), PictureBean.class));
                            } else {
                                ToastUtil.ShowToast(PictureActivity.this,"未筛选到你所需数据");
                                mXRecyclerView.setNoMore(true);
                            }
                            // Ends paging once the adapter holds the whole total. With num_rows
                            // "12" and page size 5: page 1 gives 5 rows, page 2 gives 10, and page
                            // 3 gives 12, which is at least 12, so load-more stops.
                            if (mAdapter.getItemCount() >= Integer.valueOf(guess_num_rows)) {
                                mXRecyclerView.setNoMore(true);
                            }
                    }else{
                        ToastUtil.ShowToast(PictureActivity.this,message);
                    }
                    // Runs for both success and non-200 replies, so a first-page error still shows
                    // the cleared list.
                    mAdapter.notifyDataSetChanged();
                    mXRecyclerView.reset();
                    mPd.cancel();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.ShowToast(PictureActivity.this,"请求失败");
                    mXRecyclerView.reset();
                    mPd.cancel();
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Creates the progress dialog, the cart and the list wiring that initData and the
        // callbacks rely on.
        mPd = new ProgressDialog(this);
        mPd.setMessage("加载中...");
        mPd.setCanceledOnTouchOutside(false);
        shopCart=new ShopCart();
        mTvTitle.setText("图文广告");
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setLoadingListener(this);
        // The adapter gets the same mList and shopCart instances, so changes made here appear in
        // it after notifyDataSetChanged.
        mAdapter = new PictureAdapter(this,mList,shopCart);
        mXRecyclerView.setAdapter(mAdapter);
        mAdapter.setShopCartImp(this);
        // Two header rows are added in this order: the category tiles first, then the sort and
        // filter row.
        View head_fenlei = getLayoutInflater().inflate(R.layout.head_classify, null);
        View head_select = getLayoutInflater().inflate(R.layout.head_term_friend, null);
        initFenleiView(head_fenlei);
        initSelectView(head_select);
        mXRecyclerView.addHeaderView(head_fenlei);
        mXRecyclerView.addHeaderView(head_select);
        // The cart area opens the cart dialog; showCart does nothing when the cart is empty.
        shopingCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCart(v);
            }
        });
    }


    @BindView(R.id.shopping_cart_total_num)
    TextView totalPriceNumTextView;
    @BindView(R.id.shopping_cart_total_tv)
    TextView totalPriceTextView;


    @BindView(R.id.shopping_cart)
    TextView shopping_cart;
    /**
     * Switches the bottom bar between two states: when the total price is above 0 it enables
     * checkout and shows the total and the item count, and otherwise it disables both and hides
     * the count badge. A total of 12.5 is formatted as "￥12.50".
     */
    private void showTotalPrice() {
        if(shopCart!=null&&shopCart.getShoppingTotalPrice() > 0){
            Purchase.setEnabled(true);
            Purchase.setTextColor(Color.parseColor("#ffffff"));
            shopping_cart.setEnabled(true);
            double totalPrice    = shopCart.getShoppingTotalPrice();
            totalPriceTextView.setText("￥" + new DecimalFormat("#0.00").format(totalPrice));
            totalPriceNumTextView.setVisibility(View.VISIBLE);
            totalPriceNumTextView.setText("" + shopCart.getShoppingAccount());
        }else {
            Purchase.setEnabled(false);
            shopping_cart.setEnabled(false);
            Purchase.setTextColor(Color.parseColor("#AAAAAC"));
            totalPriceTextView.setText("还没添加商品噢!");
            totalPriceNumTextView.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.shopping_cart_layout)
    FrameLayout shopingCartLayout;
    /**
     * Opens the cart as a full-width dialog at the bottom of the screen with a light dim of 0.1,
     * only when the cart holds at least one item. The dialog reports its closing through
     * dialogDismiss.
     */
    private void showCart(View v) {//显示购物车
        if (shopCart!=null && shopCart.getShoppingAccount() > 0) {
            final ShopCartDialog dialog = new ShopCartDialog(this, shopCart, R.style.cartdialog);
            Window window = dialog.getWindow();
            dialog.setShopCartDialogImp(this);
            dialog.show();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT; 	//设置窗口的宽
            params.height = WindowManager.LayoutParams.WRAP_CONTENT; 	//设置窗口的高
            params.gravity = Gravity.BOTTOM;						    //显示在界面的下方
            params.dimAmount = 0.1f;								    //设置背景灰色图层的透明度
            window.setAttributes(params);
        }
    }

    /**
     * Each of the ten category views gets its own FenLeiClick, which tells them apart by view id.
     */
    private void initFenleiView(View headFenlei) {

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
    }

    /**
     * Sends clicks on the sort columns, the filter entry and the clear button to this activity's
     * onClick, and keeps references to the labels and arrows that Setbackground and onClick
     * recolour.
     */
    private void initSelectView(View head_select) {
        head_select.findViewById(R.id.RL_Weight).setOnClickListener(this);
        head_select.findViewById(R.id.RL_Bdinclude).setOnClickListener(this);

        head_select.findViewById(R.id.RL_Price).setOnClickListener(this);
        head_select.findViewById(R.id.RL_Sales).setOnClickListener(this);

        head_select.findViewById(R.id.RL_Select).setOnClickListener(this);
        mtv_weight = (TextView) head_select.findViewById(R.id.tv_weight);
        mtv_bdinclude = (TextView) head_select.findViewById(R.id.tv_bdinclude);

        mtv_price = (TextView) head_select.findViewById(R.id.tv_price);
        mtv_sales = (TextView) head_select.findViewById(R.id.tv_sales);
        mtv_select = (TextView) head_select.findViewById(R.id.tv_select);
        miv_weight_up = (ImageView) head_select.findViewById(R.id.iv_weight_up);
        miv_weight_down = (ImageView) head_select.findViewById(R.id.iv_weight_down);

        miv_bdinclude_up = (ImageView) head_select.findViewById(R.id.iv_bdinclude_up);
        miv_bdinclude_down = (ImageView) head_select.findViewById(R.id.iv_bdinclude_down);

        miv_price_up = (ImageView) head_select.findViewById(R.id.iv_price_up);
        miv_price_down = (ImageView) head_select.findViewById(R.id.iv_price_down);
        miv_sales_up = (ImageView) head_select.findViewById(R.id.iv_sales_up);
        miv_sales_down = (ImageView) head_select.findViewById(R.id.iv_sales_down);
        miv_select = (ImageView) head_select.findViewById(R.id.iv_select);

        // Views that SetTerm fills and that the clear button or an empty filter result hides.
        Rl_tiaojian = (RelativeLayout) head_select.findViewById(R.id.Rl_tiaojian);
        tv_tiaojian = (TextView) head_select.findViewById(R.id.tv_tiaojian);
        head_select.findViewById(R.id.iv_clear).setOnClickListener(this);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the category picker and the filter screen return data to this screen; the results
        // of both go through SetTerm, which resets px to 1 and reloads.
        switch (requestCode) {
            case TAG1:
                if (resultCode == RESULT_OK) {
                    // A picked category replaces the current one, and its display name is shown in
                    // the summary bar.
                    cids = data.getStringExtra("id");
                    mId_name = data.getStringExtra("id_name");
                    SetTerm();
                }
                break;
            case TAG3:
                if (resultCode == RESULT_OK) {
                    // An OK result with no Intent clears every range filter and reloads page 1.
                    // cids and mId_name are not touched by setEmpty.
                    if(data==null){
                        Rl_tiaojian.setVisibility(View.GONE);
                        setEmpty();
                        px = 1;
                        initData();
                        return;
                    }

                    // The last character of the weight extra is dropped before the comparison, so
                    // "abc" is tested as "ab". A remaining literal "null" leaves mBdweight
                    // unchanged.
                    if(!TextUtils.isEmpty(data.getStringExtra("weight"))){
                        String weight = data.getStringExtra("weight").substring(0,data.getStringExtra("weight").length()-1);
                        if(weight.equals("不")){
                            mBdweight = "不限";
                        }else if(!weight.equals("null")){
                            mBdweight = weight;
                        }

                    }
                    // Each bound is overwritten only when its extra is present and non-empty;
                    // otherwise the earlier value stays and is sent again.
                    if(!TextUtils.isEmpty(data.getStringExtra("includeLow"))){
                        mMinbdincluded =data.getStringExtra("includeLow");
                    }
                    if(!TextUtils.isEmpty(data.getStringExtra("includeHigh"))){
                        mMaxbdincluded =data.getStringExtra("includeHigh");
                    }

                    if(!TextUtils.isEmpty(data.getStringExtra("priceLow"))){
                        mMinprice =data.getStringExtra("priceLow");
                    }
                    if(!TextUtils.isEmpty(data.getStringExtra("priceHigh"))){
                        mMaxprice =data.getStringExtra("priceHigh");
                    }
                    if(!TextUtils.isEmpty(data.getStringExtra("linkLow"))){
                        mMinlink =data.getStringExtra("linkLow");
                    }
                    if(!TextUtils.isEmpty(data.getStringExtra("linkHigh"))){
                        mMaxlink =data.getStringExtra("linkHigh");
                    }

                    if(!TextUtils.isEmpty(data.getStringExtra("nameLow"))){
                        mMinname =data.getStringExtra("nameLow");
                    }
                    if(!TextUtils.isEmpty(data.getStringExtra("nameHigh"))){
                        mMaxname =data.getStringExtra("nameHigh");
                    }

                    // Marks the filter entry as active before SetTerm rebuilds the summary and
                    // reloads.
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
        showTotalPrice();
    }

    @Override
    public void remove(View view, int postion) {
        showTotalPrice();
    }

    @Override
    public void dialogDismiss() {
        // The dialog can change quantities in the shared cart, so the rows are redrawn along with
        // the totals.
        showTotalPrice();
        mAdapter.notifyDataSetChanged();
    }


    /**
     * The nine fixed tiles set the name and id directly and reload through GetFenLei; the tenth
     * opens the full category picker.
     */
    public class FenLeiClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.LL_fenlei1:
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
                // The current selection is passed in, and the choice comes back in
                // onActivityResult under TAG1.
                case R.id.LL_fenlei10:
                    Intent intent = new Intent(PictureActivity.this, HangYeFenLeiActivity.class);
                    intent.putExtra("id", cids);
                    intent.putExtra("id_name", mId_name);
                    startActivityForResult(intent, TAG1);
                    break;
            }
        }
    }

    /**
     * Replaces the category filter with a single id; SetTerm then updates the summary and reloads
     * page 1.
     */
    private void GetFenLei(String id) {

        cids = id;
        SetTerm();

    }

    @OnClick({R.id.FL_back, R.id.FL_menu, R.id.tv_purchase})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_purchase://结算
                // Checkout needs at least one cart item and a logged-in state; when the cart is
                // empty the tap does nothing.
                if(shopCart!=null&&shopCart.getShoppingAccount()>0){
                    if(PreferenceManager.getInstance().getIsLoginState()){
                        Intent intent = new Intent(PictureActivity.this, PictureSetActivity.class);
                        intent.putExtra("ShopCart",shopCart);
                        startActivityForResult(intent,TAG2);
                    }else{
                        ToastUtil.ShowToast(PictureActivity.this,"未登录");
                    }
                }
                break;
            case R.id.iv_clear://删除条件
                Rl_tiaojian.setVisibility(View.GONE);
                // The range fields and the category are reset, but mSort and mAsc are kept, so
                // the reload still uses the current sort.
                px = 1;
                cids = "";
                mId_name = "";
                mBdweight  = "";
                mMinbdincluded ="";
                mMaxbdincluded ="";
                mMinlink ="";
                mMaxlink ="";
                mMinprice ="";
                mMaxprice ="";
                mMinname ="";
                mMaxname ="";
                initData();
                break;
            case R.id.RL_Weight:
                // The flag is flipped before Setbackground turns every arrow off, then only this
                // column's arrow for the new direction is lit. A new sort always restarts at page
                // 1.
                bl_weight = !bl_weight ? true : false;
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
                bl_bdinclude = !bl_bdinclude ? true : false;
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
            // Opens the filter screen; its result is handled under TAG3.
            case R.id.RL_Select:
                Intent intent = new Intent(PictureActivity.this, SelectActivity.class);
                intent.putExtra("type",1);
                startActivityForResult(intent, TAG3);
                break;

            case R.id.RL_Price:
                bl_price = !bl_price ? true : false;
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
                bl_sales = !bl_sales ? true : false;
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

            case R.id.FL_back:
                finish();
                break;
            case R.id.FL_menu:
                ToastUtil.ShowToast(this,"FL_menu");
                break;

        }
    }

    /**
     * Total row count from the last successful response. It stays null until one arrives.
     */
    private String guess_num_rows;

    @Override
    public void onRefresh() {
        px = 1;
        initData();
    }

    /**
     * With no total yet, or a total of "0", it shows a retry toast and asks for nothing. When the
     * adapter already holds the total it stops paging; otherwise it requests the next page, which
     * onResponse appends.
     */
    @Override
    public boolean onLoadMore() {
        if (guess_num_rows != null && !guess_num_rows.equals("0")) {
            if (Integer.valueOf(guess_num_rows) <= mAdapter.getItemCount()) {
                ToastUtil.ShowToast(this,"已经是最后一条了");
                mXRecyclerView.setNoMore(true);
                return true;
            }
            // px rises before the request is made, so a failed request still leaves px at the
            // higher value.
            px++;
            initData();
        } else {
            ToastUtil.ShowToast(this,"加载失败,请重试");
        }
        return false;
    }

    /**
     * Clears the range and weight filters only; the category and the sort stay in place.
     */
    private void setEmpty() {
        mBdweight = "";
        mMinbdincluded = "";
        mMaxbdincluded ="";
        mMinprice ="";
        mMaxprice = "";
        mMinlink ="";
        mMaxlink ="";
        mMinname ="";
        mMaxname ="";
    }

    /**
     * Builds the summary text from whichever filters are set and then reloads page 1. Each range
     * uses the same pattern as initData: both bounds give a "min-max" entry, and a minimum alone
     * gives an open-ended entry.
     */
    private void SetTerm() {
        Rl_tiaojian.setVisibility(View.VISIBLE);
        px = 1;
        StringBuffer sb = new StringBuffer();
        if(!mId_name.isEmpty()){
            sb.append("行业分类:"+mId_name+";");
        }
        if(!mBdweight.isEmpty()){
            sb.append("百度权重:"+mBdweight+";");
        }

        // The unit suffixes in the summary text are display text only; the request sends the plain
        // numbers.
        if(!mMinbdincluded.isEmpty()&&!mMaxbdincluded.isEmpty()){
            sb.append("百度收录:"+mMinbdincluded+"-"+mMaxbdincluded+"万;");
        }else if(!mMinbdincluded.isEmpty()){
            sb.append("百度收录:"+mMinbdincluded+"万以上;");
        }
        if(!mMinprice.isEmpty()&&!mMaxprice.isEmpty()){
            sb.append("价格:"+mMinprice+"-"+mMaxprice+"元;");
        }else if(!mMinprice.isEmpty()){
            sb.append("价格:"+mMinprice+"元以上;");
        }
        if(!mMinlink.isEmpty()&&!mMaxlink.isEmpty()){
            sb.append("反链:"+mMinlink+"-"+mMaxlink+"万;");
        }else if(!mMinlink.isEmpty()){
            sb.append("反链:"+mMinlink+"万以上;");
        }
        if(!mMinname.isEmpty()&&!mMaxname.isEmpty()){
            sb.append("域名年龄:"+mMinname+"-"+mMaxname+"年;");
        }else if(!mMinname.isEmpty()){
            sb.append("域名年龄:"+mMinname+"年以上;");
        }
        // The bar is shown even when every filter is empty, in which case the text is blank.
        tv_tiaojian.setText(sb.toString().trim());
        initData();
    }

    /**
     * Resets all four sort labels to black and all eight arrows to off, so that onClick can light
     * just the tapped column. The filter entry is not reset here.
     */
    private void Setbackground() {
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

    /**
     * Undoes what onCreate registered and resets the two select values stored in PreferenceManager
     * to empty strings.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; leaving it out would keep the receiver
        // registered after the screen is gone.
        unregisterReceiver(br);
        PreferenceManager.getInstance().setSelectText("");
        PreferenceManager.getInstance().setSelectEdit("");
    }
}
