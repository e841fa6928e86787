/*
 * Lets the user pick industry categories from a four-column grid loaded from the server, then
 * returns the picked ids and names to the caller. initData seeds the shared isSelect map from the
 * comma-separated "id" and "id_name" extras and then fetches the category list into list, which
 * the adapter built in initView reads directly. Taps in the adapter add or remove map entries.
 * Reset clears the map, and confirm joins its keys and values back into comma-separated strings
 * returned as RESULT_OK extras. When the "manager" extra is true, at most five categories can be
 * held.
 */
package com.ralleren.Activity.Index.FenLei;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.ralleren.Activity.BaseActivity;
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
 * Function:  行业分类
 */
public class HangYeFenLeiActivity extends BaseActivity {

    @BindView(R.id.FL_back)
    FrameLayout mFLBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_reset)
    Button mBtnReset;
    @BindView(R.id.btn_sure)
    Button mBtnSure;

    /**
     * Backing list shared with mAdapter; the request appends into this same instance, so
     * notifyDataSetChanged is enough to show the new items.
     */
    private List<FenLeiBean> list = new ArrayList<>();
    /**
     * Current selection, keyed by category id with the category name as value; a present key means
     * selected, and the adapter checks it on every bind.
     */
    private Map<String, String> isSelect = new HashMap<>();
    private FenLeiAdapter mAdapter;
    private ProgressDialog mPd;
    /**
     * Set from the "manager" extra; when true, taps stop adding once five categories are held.
     */
    private boolean isManager;

    /**
     * Comma-separated ids and names received from the caller, overwritten with the joined
     * selection on confirm.
     */
    private String str_id;
    private String id_name;
    private String[] ids;
    private String[] names;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hangyefenlei;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        str_id = intent.getStringExtra("id");
        id_name = intent.getStringExtra("id_name");
        isManager = intent.getBooleanExtra("manager", false);

        // Both extras must be non-empty to preselect anything; the two strings are split in
        // parallel, so "3,7" with "A,B" yields entries 3→A and 7→B.
        if (!TextUtils.isEmpty(str_id) && !TextUtils.isEmpty(id_name)) {
            ids = str_id.split(",");
            names = id_name.split(",");
            for (int i = 0; i < ids.length; i++) {
                isSelect.put(ids[i], names[i]);
            }
        }

        // Uses the dialog and adapter that initView builds, so initView must have run before this
        // request is sent.
        mPd.show();
        MyVolley.get(this, "https://www.shop.example/readapi.php?route=app2898/goods/cateGoodsNum", new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mPd.cancel();
                ToastUtil.ShowToast(HangYeFenLeiActivity.this, "请求超时");
            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only statusCode 200 fills the list from datas.data; any other code shows the
                    // server message and leaves the list unchanged.
                    if (jsonObject.optInt("statusCode") == 200) {
                        JSONObject object_Datas = jsonObject.optJSONObject("datas");
                        list.addAll(JSONUtil.getInstance().JsonToBeanS(object_Datas.optString("data"), FenLeiBean.class));
                    } else {
                        ToastUtil.ShowToast(HangYeFenLeiActivity.this, jsonObject.optString("message"));
                    }
                    // The dialog is dismissed and the grid refreshed on both branches.
                    mPd.cancel();
                    mAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    mPd.cancel();
                    ToastUtil.ShowToast(HangYeFenLeiActivity.this, "请求失败!");
                }
            }
        });
    }

    @Override
    protected void initView() {
        mPd = new ProgressDialog(this);
        mPd.setCanceledOnTouchOutside(false);
        mPd.setMessage("加载中...");
        mTvTitle.setText("行业分类");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new FenLeiAdapter(this, list);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.FL_back, R.id.btn_reset, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.FL_back:
                finish();
                break;
            case R.id.btn_reset:
                // Emptying the map and rebinding every cell turns all highlights off; nothing is
                // returned until confirm.
                isSelect.clear();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_sure:
                // An empty selection still returns RESULT_OK, with both extras set to empty
                // strings.
                if (isSelect.isEmpty()) {
                    Intent intent = new Intent();
                    intent.putExtra("id", "");
                    intent.putExtra("id_name", "");
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    StringBuffer sb = new StringBuffer();
                    StringBuffer sb2 = new StringBuffer();
                    // Ids and names are appended in the same key iteration, so position i in both
                    // strings belongs to the same category; the order follows HashMap iteration,
                    // not tap order. Each pass trims the trailing comma again, so a map {3=A, 7=B}
                    // ends as the matching pair "3,7" and "A,B" (or both reversed).
                    for (String key : isSelect.keySet()) {
                        if (isSelect.get(key) != null) {
                            sb.append(key + ",");
                            sb2.append(isSelect.get(key) + ",");
                            str_id = sb.substring(0, sb.length() - 1);
                            id_name = sb2.substring(0, sb2.length() - 1);
                        }
                    }

                    Intent intent = new Intent();
                    intent.putExtra("id", str_id);
                    intent.putExtra("id_name", id_name);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Binds each category to a text cell whose selected state mirrors isSelect; it reads and
     * writes the activity's map directly instead of keeping its own selection state.
     */
    public class FenLeiAdapter extends RecyclerView.Adapter<FenLeiAdapter.MyViewHolder> {

        private LayoutInflater inflater;
        private List<FenLeiBean> mList;

        public FenLeiAdapter(Context context, List<FenLeiBean> list) {
            inflater = getLayoutInflater().from(context);
            mList = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_fenlei, null);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.tv_Fenlei.setText(mList.get(position).getName());
            // Selection is recomputed from the map on each bind, so a recycled cell does not keep
            // the highlight of its previous item.
            if (isSelect.get(mList.get(position).getId()) != null) {
                holder.tv_Fenlei.setSelected(true);
            } else {
                holder.tv_Fenlei.setSelected(false);
            }
            holder.tv_Fenlei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a selected cell removes its id; tapping an unselected one adds
                    // id→name and highlights it, subject to the manager limit.
                    if (isSelect.get(mList.get(position).getId()) != null) {
                        isSelect.remove(mList.get(position).getId());
                        holder.tv_Fenlei.setSelected(false);
                    } else {
                        if (isManager) {
                            // A size above 4 means five are already held: with four selected a
                            // fifth is accepted, and with five the toast is shown and nothing
                            // changes.
                            if(isSelect.size() > 4){
                                ToastUtil.ShowToast(HangYeFenLeiActivity.this, "最多可选择五个行业分类！");
                            }else {
                                isSelect.put(mList.get(position).getId(), mList.get(position).getName());
                                holder.tv_Fenlei.setSelected(true);
                            }
                        } else {
                            isSelect.put(mList.get(position).getId(), mList.get(position).getName());
                            holder.tv_Fenlei.setSelected(true);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView tv_Fenlei;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_Fenlei = (TextView) itemView.findViewById(R.id.tv_fenlei);
            }
        }

    }

}
