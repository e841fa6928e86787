/*
 * Shows the free link-exchange listing as a paged, pull-to-refresh list with sort and filter
 * headers. Every query change (sort tap, category tile, filter result, clear, refresh) resets the
 * page counter and calls initData, which builds the POST parameters from shared fields and fills
 * mList. A reply for page one replaces the list, and later pages append to it. Category and filter
 * picks come back through onActivityResult under TAG1 and TAG2. SetTerm rebuilds the visible
 * summary of active conditions before reloading. The counter guess_num_rows lets onLoadMore stop
 * paging.
 */
package com.ralleren.Activity.Index.Free;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralleren.Activity.BaseActivity;
import com.ralleren.Activity.Index.FenLei.HangYeFenLeiActivity;
import com.ralleren.Activity.Index.Free.bean.FreeBean;
import com.ralleren.Activity.Index.select.SelectActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.JSONUtil;
import com.ralleren.Util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the list's refresh and load-more listener, and as the click listener for the sort and
 * filter header views and the back button.
 */
public class FreeActivity extends BaseActivity implements XRecyclerView.LoadingListener, View.OnClickListener {
    @BindView(R.id.FL_back)
    FrameLayout mFLBack;
    @BindView(R.id.FL_menu)
    FrameLayout mFLMenu;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.mXRecyclerView)
    XRecyclerView mXRecyclerView;

    /**
     * Set back to 1 by every new query and raised by one only in onLoadMore. A reply clears mList
     * only while this is 1, so any other value appends a page.
     */
    private int px = 1;//当前页码
    private String pz = "10";//每页个数
    private String mSort = "";//排序方式
    private String mAsc = "";//升降序
    private String cids = "";//分类id
    private ProgressDialog mPd;
    private FreeAdapter mAdapter;
    private List<FreeBean> mList = new ArrayList<>();
    /**
     * Maps the nine fixed category tiles by index: LL_fenlei1 sends arr_id[0] ("7") and LL_fenlei9
     * sends arr_id[8] ("18"). LL_fenlei10 opens the full category picker instead.
     */
    private String[] arr_id = {"7", "5", "60", "46", "16", "4", "12", "25", "18"};
    /**
     * Holds the total row count from the last successful reply. It stays null until then, which is
     * why onLoadMore checks for null before parsing it.
     */
    private String guess_num_rows;


    /**
     * Each sort column keeps its own direction flag. They start true, so the first tap on a column
     * flips it to false and sorts "desc", and the second tap sorts "asc".
     */
    private boolean bl_weight = true;
    private boolean bl_bdinclude = true;
    private boolean bl_trans = true;
    private boolean bl_count = true;
    /***
     * Select
     */
    private TextView mtv_weight;
    private TextView mtv_bdinclude;
    private TextView mtv_trans;
    private TextView mtv_count;
    private TextView mtv_select;


    private ImageView miv_weight_up;
    private ImageView miv_weight_down;
    private ImageView miv_bdinclude_up;
    private ImageView miv_bdinclude_down;
    private ImageView miv_trans_up;
    private ImageView miv_trans_down;
    private ImageView miv_count_up;
    private ImageView miv_count_down;
    private ImageView miv_select;

    /**
     * Request codes for startActivityForResult: TAG1 for the category picker and TAG2 for the
     * filter screen. onActivityResult switches on them.
     */
    private static final int TAG1 = 1;
    private static final int TAG2 = 2;


    /**
     * An empty string means the filter is unset. SetTerm leaves it out of the summary and initData
     * leaves it out of the request.
     */
    private String mBdweight = "";//百度权重
    private String mMinbdincluded = "";//百度收录下限
    private String mMaxbdincluded = "";//百度收录上限
    private String mId_name = "";//分类名
    private String mMinTrans = "";//反链
    private String mMaxTrans = "";
    private String mMinname = "";//域名年龄
    private String mMaxname = "";
    private RelativeLayout Rl_tiaojian;
    private TextView tv_tiaojian;


    @Override
    protected void initData() {
        // The dialog opened here is cancelled on the error path, the success path and the
        // JSON-failure path of the callback below.
        mPd.show();
        Map<String, String> params = new HashMap<>();
        //项目需要的 type 免费换链
        params.put("px", "" + px);
        params.put("pz", pz);
        params.put("type", "免费换链");
        params.put("sort", mSort);
        params.put("asc", mAsc);
        params.put("cids", cids);
        // The weight is sent only when it is set and not the "不限" marker, so choosing "不限" sends
        // no bdweight at all.
        if (!mBdweight.equals("不限") && !mBdweight.isEmpty()) {
            params.put("bdweight", mBdweight);
        }
        // Range rule, shared by the three filters below: both bounds go out when both are set,
        // only the lower bound when only it is set. A lone upper bound is never sent. For example,
        // min "1" and max "" sends just minbdincluded=1.
        if (!mMinbdincluded.isEmpty() && !mMaxbdincluded.isEmpty()) {
            params.put("minbdincluded", mMinbdincluded);
            params.put("maxbdincluded", mMaxbdincluded);
        } else if (!mMinbdincluded.isEmpty()) {
            params.put("minbdincluded", mMinbdincluded);
        }
        if (!mMinTrans.isEmpty() && !mMaxTrans.isEmpty()) {
            params.put("mintrans", mMinTrans);
            params.put("maxtrans", mMaxTrans);
        } else if (!mMinTrans.isEmpty()) {
            params.put("mintrans", mMinTrans);
        }
        if (!mMinname.isEmpty() && !mMaxname.isEmpty()) {
            params.put("age1", mMinname);
            params.put("age2", mMaxname);
        } else if (!mMinname.isEmpty()) {
            params.put("age1", mMinname);
        }
        // Posts the assembled map. Exactly one of the two callbacks runs, and each ends by
        // resetting the list's refresh or load state.
        MyVolley.post(this, "https://www.shop.example/writeapi.php?route=app2898/goods/search", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the list keeps what it had. Only the dialog and the list's
                // loading state are reset.
                ToastUtil.ShowToast(FreeActivity.this, "网络异常");
                mPd.cancel();
                mXRecyclerView.reset();
            }

            @Override
            public void onResponse(String response) {
                // A first-page reply replaces the data, and re-enabling load-more lets a new query
                // page again after an earlier one ran out.
                if (px == 1) {
                    mList.clear();
                    mXRecyclerView.setNoMore(false);//新的查询可以再加载更多
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.optString("message");
                    // Only statusCode 200 is treated as data. The rows are read from datas.data
                    // and the total from datas.num_rows.
                    if (jsonObject.optInt("statusCode") == 200) {
                        JSONObject datas = jsonObject.optJSONObject("datas");
                        guess_num_rows = datas.optString("num_rows");
                        // A total of zero means nothing matched. Load-more is switched off, and
                        // page one has already been cleared above.
                        if (Integer.valueOf(guess_num_rows) != 0) {
                            mList.addAll(JSONUtil.getInstance().JsonToBeanS(datas.optString("data"), FreeBean.class));
                        } else {
                            ToastUtil.ShowToast(FreeActivity.this, "未筛选到你所需数据");
                            mXRecyclerView.setNoMore(true);
                        }
                        //如果请求到的当前数量大于指定数量
                        if (mAdapter.getItemCount() >= Integer.valueOf(guess_num_rows)) {
                            mXRecyclerView.setNoMore(true);
                        }
                    } else {
                        // For any other status the server's message is shown. On page one the list
                        // was already cleared, so it is then shown empty.
                        ToastUtil.ShowToast(FreeActivity.this, message);
                    }
                    // The redraw is needed because mList is filled in place and the adapter was
                    // built on this same list.
                    mAdapter.notifyDataSetChanged();
                    mXRecyclerView.reset();
                    mPd.cancel();
                } catch (JSONException e) {
                    ToastUtil.ShowToast(FreeActivity.this, "请求失败");
                    mXRecyclerView.reset();
                    mPd.cancel();
                }
            }
        });
    }

    @Override
    protected void initView() {
        // The dialog is created here, not in initData, and initData assumes it already exists.
        // Touches outside it do not close it.
        mPd = new ProgressDialog(this);
        mPd.setMessage("加载中...");
        mPd.setCanceledOnTouchOutside(false);
        mTvTitle.setText("免费换链");
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setLoadingListener(this);
        // The adapter keeps this same mList instance, which is why later code mutates the list
        // rather than replacing it.
        mAdapter = new FreeAdapter(FreeActivity.this, mList);
        mXRecyclerView.setAdapter(mAdapter);
        //添加HeaderView
        View head_fenlei = getLayoutInflater().inflate(R.layout.head_classify, null);
        View head_select = getLayoutInflater().inflate(R.layout.head_term_free, null);
        // The header views are wired by hand because they are inflated separately, outside the
        // bound activity layout. They are added with the category header first, then the sort and
        // filter bar.
        initFenleiView(head_fenlei);
        initSelectView(head_select);
        mXRecyclerView.addHeaderView(head_fenlei);
        mXRecyclerView.addHeaderView(head_select);
    }

    /**
     * Routes the four sort columns, the filter button and the clear icon to this activity's
     * onClick. It also keeps references to the labels and arrows that Setbackground and onClick
     * recolour.
     */
    private void initSelectView(View head_select) {
        head_select.findViewById(R.id.RL_Weight).setOnClickListener(this);
        head_select.findViewById(R.id.RL_Bdinclude).setOnClickListener(this);
        head_select.findViewById(R.id.RL_Trans).setOnClickListener(this);
        head_select.findViewById(R.id.RL_Count).setOnClickListener(this);
        head_select.findViewById(R.id.RL_Select).setOnClickListener(this);

        mtv_weight = (TextView) head_select.findViewById(R.id.tv_weight);
        mtv_bdinclude = (TextView) head_select.findViewById(R.id.tv_bdinclude);
        mtv_trans = (TextView) head_select.findViewById(R.id.tv_trans);
        mtv_count = (TextView) head_select.findViewById(R.id.tv_count);
        mtv_select = (TextView) head_select.findViewById(R.id.tv_select);


        miv_weight_up = (ImageView) head_select.findViewById(R.id.iv_weight_up);
        miv_weight_down = (ImageView) head_select.findViewById(R.id.iv_weight_down);
        miv_bdinclude_up = (ImageView) head_select.findViewById(R.id.iv_bdinclude_up);
        miv_bdinclude_down = (ImageView) head_select.findViewById(R.id.iv_bdinclude_down);
        miv_trans_up = (ImageView) head_select.findViewById(R.id.iv_trans_up);
        miv_trans_down = (ImageView) head_select.findViewById(R.id.iv_trans_down);
        miv_count_up = (ImageView) head_select.findViewById(R.id.iv_count_up);
        miv_count_down = (ImageView) head_select.findViewById(R.id.iv_count_down);
        miv_select = (ImageView) head_select.findViewById(R.id.iv_select);

        // The condition bar is shown by SetTerm and hidden by the clear icon or by an empty filter
        // result. tv_tiaojian holds the summary text.
        Rl_tiaojian = (RelativeLayout) head_select.findViewById(R.id.Rl_tiaojian);
        tv_tiaojian = (TextView) head_select.findViewById(R.id.tv_tiaojian);
        head_select.findViewById(R.id.iv_clear).setOnClickListener(this);

    }

    /**
     * All ten tiles share the same handler type, which switches on the clicked view's id.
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are bound only after super.onCreate returns, so they are null
        // before that point.
        ButterKnife.bind(this);
    }

    /**
     * ButterKnife sends the back button here. The header views reach this same method through the
     * manual setOnClickListener calls.
     */
    @OnClick(R.id.FL_back)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Turns the filter button back to its off look to match the cleared filters.
                miv_select.setBackgroundResource(R.drawable.icon_select_off);
                mtv_select.setTextColor(getResources().getColor(R.color.black));
                Rl_tiaojian.setVisibility(View.GONE);
                // Clears the filters and the category, but the current sort order stays in
                // effect for the reload.
                px = 1;
                cids = "";
                mId_name = "";
                mBdweight = "";
                mMinbdincluded = "";
                mMaxbdincluded = "";
                mMinTrans = "";
                mMaxTrans = "";
                mMinname = "";
                mMaxname = "";
                initData();
                break;
            case R.id.RL_Weight:

                // Flips this column's direction only. The other columns' flags stay as they were,
                // so returning to a column continues its own toggle.
                bl_weight = !bl_weight ? true : false;
                mSort = "weight";
                // Greys out every column first, so only the tapped column is highlighted
                // afterwards.
                Setbackground();
                mtv_weight.setTextColor(Color.parseColor("#51B2FD"));

                if (bl_weight) {
                    mAsc = "asc";
                    miv_weight_up.setBackgroundResource(R.drawable.icon_select_up_on);
                    miv_weight_down.setBackgroundResource(R.drawable.icon_select_down_off);
                } else {
                    mAsc = "desc";
                    miv_weight_up.setBackgroundResource(R.drawable.icon_select_up_off);
                    miv_weight_down.setBackgroundResource(R.drawable.icon_select_down_on);
                }
                // A new sort order always starts again from page one.
                px = 1;
                initData();
                break;


            case R.id.RL_Bdinclude:
                // Here the reset comes before the flip, unlike the weight case, but Setbackground
                // touches no flags, so the effect is the same.
                Setbackground();
                bl_bdinclude = !bl_bdinclude ? true : false;
                mSort = "bdinclude";
                mtv_bdinclude.setTextColor(Color.parseColor("#51B2FD"));

                if (bl_bdinclude) {
                    mAsc = "asc";
                    miv_bdinclude_up.setBackgroundResource(R.drawable.icon_select_up_on);
                    miv_bdinclude_down.setBackgroundResource(R.drawable.icon_select_down_off);
                } else {
                    mAsc = "desc";
                    miv_bdinclude_up.setBackgroundResource(R.drawable.icon_select_up_off);
                    miv_bdinclude_down.setBackgroundResource(R.drawable.icon_select_down_on);
                }
                px = 1;
                initData();
                break;
            case R.id.RL_Trans:
                Setbackground();
                bl_trans = !bl_trans ? true : false;
                mSort = "trans";
                mtv_trans.setTextColor(Color.parseColor("#51B2FD"));

                if (bl_trans) {
                    mAsc = "asc";
                    miv_trans_up.setBackgroundResource(R.drawable.icon_select_up_on);
                    miv_trans_down.setBackgroundResource(R.drawable.icon_select_down_off);
                } else {
                    mAsc = "desc";
                    miv_trans_up.setBackgroundResource(R.drawable.icon_select_up_off);
                    miv_trans_down.setBackgroundResource(R.drawable.icon_select_down_on);
                }
                px = 1;
                initData();
                break;
            case R.id.RL_Count:
                Setbackground();
                bl_count = !bl_count ? true : false;
                mSort = "count";
                mtv_count.setTextColor(Color.parseColor("#51B2FD"));

                if (bl_count) {
                    mAsc = "asc";
                    miv_count_up.setBackgroundResource(R.drawable.icon_select_up_on);
                    miv_count_down.setBackgroundResource(R.drawable.icon_select_down_off);
                } else {
                    mAsc = "desc";
                    miv_count_up.setBackgroundResource(R.drawable.icon_select_up_off);
                    miv_count_down.setBackgroundResource(R.drawable.icon_select_down_on);
                }
                px = 1;
                initData();
                break;
            case R.id.RL_Select:
                Intent intent = new Intent(this, SelectActivity.class);
                // Filter values come back in onActivityResult under TAG2.
                startActivityForResult(intent, TAG2);
                break;

            case R.id.FL_back:
                finish();
                break;
        }
    }

    /**
     * 分类监听
     */
    public class FenLeiClick implements View.OnClickListener {

        /**
         * Tiles 1 to 9 store a display name and pass the matching arr_id entry to GetFenLei. Tile
         * 10 opens the picker with the current id and name so it can show the current choice.
         */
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
                case R.id.LL_fenlei10:
                    Intent intent = new Intent(FreeActivity.this, HangYeFenLeiActivity.class);
                    intent.putExtra("id", cids);
                    intent.putExtra("id_name", mId_name);
                    startActivityForResult(intent, TAG1);
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the current query from page one, keeping sort, category and
        // filters.
        px = 1;
        initData();
    }

    @Override
    public boolean onLoadMore() {
        //允许加载更多
        if (guess_num_rows != null && mAdapter.getItemCount() < Integer.valueOf(guess_num_rows)) {
            px++;
            initData();
        } else {
            mXRecyclerView.setNoMore(true);
        }
        return false;
    }

    /**
     * 查询本地分类上数据
     */
    private void GetFenLei(String id) {
        // Replaces any previous category rather than adding to it, and SetTerm resets the page and
        // reloads.
        cids = id;
        SetTerm();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored for both request codes, so the current query
        // stands.
        switch (requestCode) {
            case TAG1:
                if (resultCode == RESULT_OK) {
                    // The picker's returned id and name replace the current category outright.
                    cids = data.getStringExtra("id");
                    mId_name = data.getStringExtra("id_name");
                    SetTerm();
                }
                break;
            case TAG2:
                if (resultCode == RESULT_OK) {
                    // A result with no data clears every filter but keeps the category and the
                    // sort, then reloads page one.
                    if (data == null) {
                        Rl_tiaojian.setVisibility(View.GONE);
                        setEmpty();
                        px = 1;
                        initData();
                        return;
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("weight"))) {
                        // Drops the last character of the weight extra. A value that leaves "不"
                        // becomes the "不限" marker, so "不限" ends up as "不限". A result of "null"
                        // leaves the old weight unchanged.
                        String weight = data.getStringExtra("weight").substring(0, data.getStringExtra("weight").length() - 1);
                        if (weight.equals("不")) {
                            mBdweight = "不限";
                        } else {
                            if (!weight.equals("null")) {
                                mBdweight = weight;
                            }
                        }
                    }
                    // Each bound is overwritten only when its extra is non-empty. A field that
                    // comes back empty or absent keeps its earlier value.
                    if (!TextUtils.isEmpty(data.getStringExtra("includeLow"))) {
                        mMinbdincluded = data.getStringExtra("includeLow");
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("includeHigh"))) {
                        mMaxbdincluded = data.getStringExtra("includeHigh");
                    }

                    if (!TextUtils.isEmpty(data.getStringExtra("linkLow"))) {
                        mMinTrans = data.getStringExtra("linkLow");
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("linkHigh"))) {
                        mMaxTrans = data.getStringExtra("linkHigh");
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("nameLow"))) {
                        mMinname = data.getStringExtra("nameLow");
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("nameHigh"))) {
                        mMaxname = data.getStringExtra("nameHigh");
                    }

                    // The filter button is lit whenever a filter result is applied, whatever
                    // values it carried.
                    miv_select.setBackgroundResource(R.drawable.icon_select_on);
                    mtv_select.setTextColor(Color.parseColor("#51B2FD"));
                    SetTerm();
                }
                break;

        }
    }

    /**
     * Resets the filter fields only. cids and mId_name are left unchanged.
     */
    private void setEmpty() {
        mBdweight = "";
        mMinbdincluded = "";
        mMaxbdincluded = "";
        mMinTrans = "";
        mMaxTrans = "";
        mMinname = "";
        mMaxname = "";
    }

    /**
     * Rebuilds the condition summary with the same rules initData uses for the request. For
     * example, category "IT技术" with only min inclusion "1" gives "行业分类:IT技术;百度收录:1万以上;". It then
     * reloads from page one.
     */
    private void SetTerm() {
        px = 1;
        Rl_tiaojian.setVisibility(View.VISIBLE);
        StringBuffer sb = new StringBuffer();

        if (!mId_name.isEmpty()) {
            sb.append("行业分类:" + mId_name + ";");
        }
        if (!mBdweight.isEmpty()) {
            sb.append("百度权重:" + mBdweight + ";");
        }
        if (!mMinbdincluded.isEmpty() && !mMaxbdincluded.isEmpty()) {
            sb.append("百度收录:" + mMinbdincluded + "-" + mMaxbdincluded + "万;");
        } else if (!mMinbdincluded.isEmpty()) {
            sb.append("百度收录:" + mMinbdincluded + "万以上;");
        }
        if (!mMinTrans.isEmpty() && !mMaxTrans.isEmpty()) {
            sb.append("反链:" + mMinTrans + "-" + mMaxTrans + "万;");
        } else if (!mMinTrans.isEmpty()) {
            sb.append("反链:" + mMinTrans + "万以上;");
        }

        if (!mMinname.isEmpty() && !mMaxname.isEmpty()) {
            sb.append("域名年龄:" + mMinname + "-" + mMaxname + "年;");
        } else if (!mMinname.isEmpty()) {
            sb.append("域名年龄:" + mMinname + "年以上;");
        }
        // trim removes only whitespace, so the trailing ";" stays.
        tv_tiaojian.setText(sb.toString().trim());
        initData();
    }


    /**
     * Returns all four sort columns to black text with both arrows off. The caller then highlights
     * the chosen column.
     */
    private void Setbackground() {
        mtv_bdinclude.setTextColor(getResources().getColor(R.color.black));
        mtv_weight.setTextColor(getResources().getColor(R.color.black));

        mtv_trans.setTextColor(getResources().getColor(R.color.black));
        mtv_count.setTextColor(getResources().getColor(R.color.black));

        miv_weight_up.setBackgroundResource(R.drawable.icon_select_up_off);
        miv_weight_down.setBackgroundResource(R.drawable.icon_select_down_off);
        miv_bdinclude_up.setBackgroundResource(R.drawable.icon_select_up_off);
        miv_bdinclude_down.setBackgroundResource(R.drawable.icon_select_down_off);
        miv_count_up.setBackgroundResource(R.drawable.icon_select_up_off);
        miv_count_down.setBackgroundResource(R.drawable.icon_select_down_off);
        miv_trans_up.setBackgroundResource(R.drawable.icon_select_up_off);
        miv_trans_down.setBackgroundResource(R.drawable.icon_select_down_off);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both stored select values are set to empty when this screen is destroyed.
        PreferenceManager.getInstance().setSelectText("");
        PreferenceManager.getInstance().setSelectEdit("");
    }
}
