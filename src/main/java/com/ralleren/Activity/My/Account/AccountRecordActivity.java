/*
 * Shows a paged list of the user's recharge or withdrawal records, chosen by the "type_record"
 * extra, with a date bar pinned over the top of the list. Each page is posted with the login
 * value, page number and page size. The rows that come back are grouped by date into header and
 * record entries by setList and appended to the adapter. Scrolling to the footer asks for the next
 * page, and a pull-to-refresh starts again from page 1. The shared page, isLoading and isLoadAll
 * fields stop duplicate requests and stop loading once every row reported by the server is shown.
 */
package com.ralleren.Activity.My.Account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ralleren.Util.tools.JSONUtil;
import com.ralleren.Util.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountRecordActivity extends BaseActivity {

    @BindView(R.id.FL_back)
    FrameLayout FLBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bar_my_account_record)
    RelativeLayout mSuspensionBar;
    @BindView(R.id.tv_my_account_record)
    TextView mSuspensionTv;
    @BindView(R.id.view_my_account_record_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_my_account_record)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tv_my_account_record_foot)
    TextView mSuspensionFoot;

    private ProgressDialog pd;
    private AccountRecordAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Adapter position of the first visible item; the pinned bar shows that item's date.
     */
    private int mCurrentPosition = 0;
    /**
     * Measured height of the pinned bar, read on each scroll state change; it stays 0 until the
     * first one.
     */
    private int mSuspensionHeight;
    private boolean isFirstRefresh;
    /**
     * Set after the first non-empty page so the bar's text is filled once without waiting for a
     * scroll.
     */
    private boolean isFirstBar;
    /**
     * Set before a scroll-triggered load and cleared on every answer, so reaching the footer again
     * while a page is in flight sends no second request.
     */
    private boolean isLoading;
    /**
     * Date of the last row grouped by setList; it carries across pages, so a page that continues
     * the previous date adds no second header for it.
     */
    private String mCuttime = "test";
    private List<AccountStickyRecordBean> mStickyList = new ArrayList<>();

    private int mType;  //0-充值记录，其他-提现记录

    private int page = 0;
    private String pageSize = "15";
    /**
     * Set once the loaded pages cover num_rows or no data comes back; it blocks further scroll
     * loading.
     */
    private boolean isLoadAll;

    @OnClick({R.id.FL_back})
    public void onClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_output_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding looks every view up in the window's decor view and throws on a missing one,
        // so the layout must already be in place here.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        if (mType == 0) {
            tvTitle.setText("充值记录");
        } else {
            tvTitle.setText("提现记录");
        }
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0, the recharge list, when the extra is absent.
            mType = intent.getIntExtra("type_record", 0);
        }

        linearLayoutManager = new LinearLayoutManager(this);
        adapter = new AccountRecordAdapter(this, mType);
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("请稍后...");

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mSwipeRefresh.setColorSchemeResources(R.color.text_blue);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新从第 1 页重新加载
                page = 0;
                // Resetting the date makes the first row of the new page 1 open with a header
                // again.
                mCuttime = "test";
                switchLoad();
            }
        });


        setScrollListener();

        // Loads page 1 at once, since page starts at 0 and switchLoad increments it before
        // sending.
        switchLoad();

    }

    private void setScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mSuspensionHeight = mSuspensionBar.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();

                // The last position is the footer row, so this fires when the footer comes into
                // view.
                if ((lastVisiblePosition + 1) == adapter.getItemCount()) {
                    if (mSwipeRefresh.isRefreshing()) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        return;
                    }
                    if (!isLoading && !isLoadAll) {
                        isLoading = true;
                        switchLoad();
                    }
                }


                // Pushes the bar up as the next date header reaches it: with a bar 60 px high and
                // that header's top at 20, the bar moves to y = -40, so the header seems to shove
                // it out.
                int dataPosition = mCurrentPosition + 1;
                if (adapter.getItemViewType(dataPosition) == AccountRecordAdapter.TYPE_TIME) {
                    View itemView = linearLayoutManager.findViewByPosition(dataPosition);
                    if (itemView != null) {
                        if (itemView.getTop() <= mSuspensionHeight) {
                            mSuspensionBar.setY(-(mSuspensionHeight - itemView.getTop()));
                        } else {
                            mSuspensionBar.setY(0);
                        }
                    }
                }
                // When a new item becomes first visible the bar snaps back to y 0 and takes that
                // item's date; every entry, header or record, carries a time.
                if (mCurrentPosition != linearLayoutManager.findFirstVisibleItemPosition()) {
                    mCurrentPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    mSuspensionBar.setY(0);
                    updateSuspensionBar();
                }

            }
        });
    }


    /**
     * Every call advances the page; a pull-to-refresh first sets it back to 0, and a page that
     * fails to load is stepped back.
     */
    private void switchLoad() {
        page++;
        if (mType == 0) {
            //充值记录
            Load("https://www.api.example/readapi.php?route=app2898/moneymsg/getlist_android");
        } else {
            //提现记录
            Load("https://www.api.example/readapi.php?route=app2898/moneymsg/withdraw_record_android");
        }
    }

    private void Load(String url) {
        Map<String, String> params = new HashMap<>();
        // Request fields: login value, 1-based page number and page size.
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        params.put("px", page + "");
        params.put("pz", pageSize);
        pd.show();
        MyVolley.post(this, url, params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // 没取到的这一页下次重新取
                page--;
                pd.cancel();
                isLoading = false;
                mSwipeRefresh.setRefreshing(false);
                ToastUtil.ShowToast(AccountRecordActivity.this, "请稍后重试！");
            }

            @Override
            public void onResponse(String response) {
                try {
                    // Page 1 means a first load or a refresh, so the old rows are cleared before
                    // the new ones are appended; this happens before the status code is checked.
                    if (page == 1) {
                        adapter.clear();
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    int statusCode = jsonObject.optInt("statusCode");
                    // Any answer closes the dialog and clears the loading and refreshing state.
                    pd.cancel();
                    isLoading = false;
                    mSwipeRefresh.setRefreshing(false);
                    if (statusCode == 200) {
                        JSONObject object = jsonObject.optJSONObject("datas");
                        if (object == null) {
                            // A 200 answer without datas is treated as the end of the list.
                            setFoot();
                        } else {
                            String guess_num_rows = object.optString("num_rows");
                            // data holds the JSON array of rows; num_rows is the total the server
                            // reports.
                            List<AccountRecordBean> list = JSONUtil.getInstance().JsonToBeanS(object.optString("data"), AccountRecordBean.class);
                            setList(list);
                            // Appends, so earlier pages stay in place.
                            adapter.addAll(mStickyList);

                            if (adapter.getList().size() == 0) {
                                setFoot();
                            } else {
                                mSuspensionTv.setVisibility(View.VISIBLE);
                                mSuspensionFoot.setVisibility(View.GONE);
                                // Once the records of the pages loaded reach num_rows, further
                                // loading and pull-to-refresh are turned off.
                                if (page * Integer.valueOf(pageSize) >= Integer.valueOf(guess_num_rows)) {
                                    // For example, page 2 of 15 covers 30 rows: a num_rows of 28
                                    // ends loading here, while 31 leaves page 3 to fetch.
                                    isLoadAll = true;
                                    adapter.setFoot(true);
                                    mSwipeRefresh.setEnabled(false);
                                } else {
                                    isLoadAll = false;
                                    adapter.setFoot(false);
                                }

                                if (!isFirstBar) {
                                    isFirstBar = true;
                                    updateSuspensionBar();
                                }
                            }
                        }
                    } else {
                        // 没取到的这一页下次重新取
                        page--;
                    }
                } catch (JSONException e) {
                    // Malformed JSON clears the loading state but keeps page, so the next load
                    // asks for the page after it.
                    e.printStackTrace();
                    pd.cancel();
                    isLoading = false;
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Marks the end of the list: the footer shows its end text, pull-to-refresh is switched off
     * and the bar's date gives way to the footer text view. Nothing in this class turns
     * pull-to-refresh on again.
     */
    public void setFoot() {
        isLoadAll = true;
        adapter.setFoot(true);
        mSwipeRefresh.setEnabled(false);
        mSuspensionTv.setVisibility(View.GONE);
        mSuspensionFoot.setVisibility(View.VISIBLE);
    }

    private void updateSuspensionBar() {
        // With no rows there is no item to read a date from.
        if (adapter.getList().size() == 0) {
            return;
        }
        // Every list entry is an AccountStickyRecordBean, so the cast holds and record rows supply
        // a date too.
        AccountStickyRecordBean stickyRecordBean = (AccountStickyRecordBean) adapter.getList().get(mCurrentPosition);
        mSuspensionTv.setText(stickyRecordBean.time);
    }


    private void setList(List<AccountRecordBean> list) {
        // The list holds only the latest page; it is cleared even when the new page is null or
        // empty.
        mStickyList.clear();
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            AccountRecordBean bean = list.get(i);
            String time = bean.getCuttime();
            // Example: cuttimes A, A, B after a previous page that ended on A give record A,
            // record A, header B, record B; on page 1 the first A also gets a header.
            if (!mCuttime.equals(time)) {
                mCuttime = time;
                mStickyList.add(new AccountStickyRecordBean(mCuttime, null));
            }
            mStickyList.add(new AccountStickyRecordBean(time, bean));
        }
    }


}
