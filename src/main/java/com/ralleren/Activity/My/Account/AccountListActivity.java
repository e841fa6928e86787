/*
 * Shows the user's saved accounts, bank cards and Alipay entries alike, in an XRecyclerView filled
 * from the bankcard getshow endpoint with the login value. A long press asks for confirmation,
 * posts the row's id to the drop endpoint, and removes the row on success; the menu button opens
 * AccountAppendActivity. When started with isClick true, a tap returns the tapped position under
 * TAG_POSITION as the result and closes. onResume reloads the list when the account-refresh flag
 * in PreferenceManager is set.
 */
package com.ralleren.Activity.My.Account;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.ralleren.Util.adapter.BaseRecycAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralleren.Activity.BaseActivity;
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

public class AccountListActivity extends BaseActivity {

    @BindView(R.id.FL_back)
    FrameLayout FLBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.layout_my_accout_XRecyclerView)
    XRecyclerView mXRecyclerView;
    /**
     * Result extra key under which picker mode returns the tapped position; callers read it from
     * the returned Intent.
     */
    public static final String TAG_POSITION = "position";
    private AccountListAdapter adapter;

    @Override
    protected void initData() {
        tvTitle.setText("账户管理");
        tvMenu.setTextColor(getResources().getColor(R.color.text_blue));
        tvMenu.setText("添加");

        // Picker mode flag; when false, taps on rows do nothing and only long-press deletion is
        // active.
        isClick = getIntent().getBooleanExtra("isClick", false);
    }

    @Override
    protected void initView() {
        // When not logged in, setup stops here: no adapter is created and nothing loads.
        if (!PreferenceManager.getInstance().getIsLoginState())//判断是否登录，获取登录状态
            return;

        mXRecyclerView.setLoadingMoreEnabled(true);
        // Pull-to-refresh is turned off; fresh data comes from onResume instead.
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccountListAdapter(this);
        mXRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecycAdapter.AdapterItemClick() {
            @Override
            public void onAdapterItemClick(View parent, int position) {
                if (isClick) {
                    Intent intent = new Intent();
                    intent.putExtra(TAG_POSITION, position);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        adapter.setOnItemLongClickListener(new BaseRecycAdapter.AdapterItemLongClick() {
            @Override
            public void onAdapterItemLongClick(View parent, final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AccountListActivity.this);
                builder.setTitle("提示")
                        .setMessage("确认删除吗？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                // position is the index captured at long-press time; delete looks
                                // up the bean at that index when it builds the request.
                                delete(position);

                            }
                        })
                        .setNegativeButton("取消", null)
                        .create().show();
            }
        });

        load();//加载信息
    }

    //删除
    private void delete(final int position) {
        Map<String, String> params = new HashMap<>();
        AccountListBean bean = (AccountListBean) adapter.getItem(position);
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        params.put("id", bean.getId());
        MyVolley.post(this, "https://www.shop.example/writeapi.php?route=app2898/bankcard/drop", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.optInt("statusCode") == 200) {
                        ToastUtil.ShowToast(AccountListActivity.this,"删除成功！");
                        // The row is removed locally only after a 200, without a reload, so every
                        // later row moves up one index.
                        adapter.remove(position);
                    } else {
                        ToastUtil.ShowToast(AccountListActivity.this,object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void load() {

        Map<String, String> params = new HashMap<>();
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        MyVolley.post(this, "https://www.shop.example/readapi.php?route=app2898/bankcard/getshow", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optInt("statusCode") == 200) {
                        JSONObject object_Datas = jsonObject.optJSONObject("datas");
                        String guess_num_rows = object_Datas.optString("num_rows");
                        // The list is replaced rather than appended to, so afterwards it holds
                        // exactly the beans parsed from this response's data array.
                        adapter.clear();
                        adapter.addAll(JSONUtil.getInstance().JsonToBeanS(object_Datas.optString("data"), AccountListBean.class));
                        mXRecyclerView.reset();
                        // num_rows is the server's total count; when the loaded rows reach it,
                        // loading more is switched off. For example, num_rows "4" with 4 beans
                        // parsed sets no-more, while 3 beans leaves it enabled.
                        if (adapter.getItemCount() >= Integer.valueOf(guess_num_rows)) {
                            mXRecyclerView.setNoMore(true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_manger;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so each time it is set the list reloads on the
        // next resume only.
        if (PreferenceManager.getInstance().getAccountRefresh()) {
            PreferenceManager.getInstance().setAccountRefresh(false);
            adapter.clear();
            load();
        }
    }

    @OnClick({R.id.FL_back, R.id.tv_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.FL_back:
                finish();
                break;
            case R.id.tv_menu:
                startActivity(new Intent(AccountListActivity.this, AccountAppendActivity.class));
                break;
        }
    }

    /**
     * Set in initData from the "isClick" extra, defaulting to false.
     */
    private boolean isClick;
}
