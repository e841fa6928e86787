/*
 * Shows a paged list of the user's goods for one category label, passed in through the fragment
 * arguments, and lets the user view an item's picture, edit it or change whether it is listed.
 * Pull-to-refresh and load-more on the XRecyclerView both go through Load, which posts to an
 * endpoint picked by the label and fills the adapter. The page counter px is shared by Load, the
 * refresh and load-more callbacks, the network callbacks and the result handlers. onCreateView
 * must set the label and isPrepared before initView builds the dialog and adapter and makes the
 * first Load call.
 */
package com.ralleren.Activity.My.goodsmanager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralleren.Activity.My.ManagerGoodsActivity;
import com.ralleren.Activity.My.ModifyGoodsActivity;
import com.ralleren.Fragment.Order.UserVisibleHintFragment;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.Glide.GlideRoundTransform;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.JSONUtil;
import com.ralleren.Util.tools.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品管理列表Fragment
 */
public class GoodsManagerFragment extends UserVisibleHintFragment implements XRecyclerView.LoadingListener, GoodsManagerAdapter.MyClickListener {
    /**
     * Request code for both edit screens; onActivityResult reloads only when this code comes back
     * with RESULT_OK.
     */
    private static final int TAG = 1;
    private ProgressDialog mProgressDialog;
    private GoodsManagerAdapter mAdapter;
    @BindView(R.id.mXRecyclerView)  XRecyclerView mMXRecyclerView;

    /**
     * Type codes passed as the "type" extra to the edit screens; TYPE_FRIEND and TYPE_FREE are
     * also sent as the "item" extra of the broadcast.
     */
    public static final int TYPE_FRIEND = 0;//友链
    public static final int TYPE_PIC = 1;//图片
    public static final int TYPE_TEXT = 2;//文字
    public static final int TYPE_FREE = 3;//免费换链
    /**
     * One-based page number. Load-more raises it, refresh and a successful edit or status change
     * reset it to 1, and a failed page moves it back. The page size pz is sent as a string.
     */
    private int px = 1;
    private String pz = "5";
    /**
     * Category label from the arguments. Its text is compared with fixed labels to choose the
     * endpoint, the type parameter, the edit screen and the status parameter name.
     */
    private String mStatus = "";
    /**
     * Set only once the view is bound, so Load does nothing before the list and dialog exist.
     */
    private boolean isPrepared;
    /**
     * Total row count from the last successful response, kept as text and compared with the
     * adapter's item count to stop load-more.
     */
    private String guess_num_rows;
    private static GoodsManagerFragment mGmf;
    private String mURL = "";

    /**
     * 获取管理信息列表的数据
     */
    @Override
    protected void Load() {
        // Returns before showing the dialog, so no request and no spinner happen until the view is
        // built and the visibility flag is true.
        if (!isPrepared || !isVisible) {
            return;
        }
        mProgressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        // The free-exchange label uses its own endpoint and sends no type. The friend-link trading
        // label is sent as the server's friend-link type, and any other label is sent unchanged.
        if ("免费换链".equals(mStatus)) {
            mURL = "https://www.market.example/readapi.php?route=app2898/freechange/freeChangeGoodsList";
        } else {//网页其他页面数据
            if (mStatus.equals("友链买卖")) {
                params.put("type", "友情链接");
            } else {
                params.put("type", mStatus);//类型
            }
            mURL = "https://www.market.example/readapi.php?route=app2898/goods/getlist";
        }
        params.put("px", px + "");
        params.put("pz", pz);
        MyVolley.post(getActivity(), mURL == null ? "https://www.market.example/readapi.php?route=app2898/goods/getlist"
                : mURL, params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the indicator is reset and the page is moved back, so the
                // next load-more asks for the same page again. Page 1 is never moved below 1.
                mProgressDialog.cancel();
                //加载失败：结束刷新/加载，页码退回
                mMXRecyclerView.reset();
                if (px > 1) {
                    px--;
                }
            }

            @Override
            public void onResponse(String response) {
                // The list is cleared on page 1 before the status code is checked, so a refresh
                // replaces the old items.
                if (px == 1) {
                    mAdapter.clear();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("statusCode") == 200) {//数据请求成功
                        JSONObject object_Datas = jsonObject.optJSONObject("datas");
                        guess_num_rows = object_Datas.optString("num_rows");
                        List<GoodsManagerBean> list = JSONUtil.getInstance().JsonToBeanS(object_Datas.optString("data"), GoodsManagerBean.class);
                        if (list != null) {
                            mAdapter.addAll(list);
                        }
                        // The refresh or load-more indicator is reset before the end-of-data
                        // check. For example, with num_rows "12" and pz "5", the third page brings
                        // the adapter to 12 items, 12 >= 12, so setNoMore(true) stops further
                        // loading.
                        mMXRecyclerView.reset();
                        if (mAdapter.getItemCount() >= Integer.valueOf(guess_num_rows)) {
                            mMXRecyclerView.setNoMore(true);
                        }
                    } else {
                        // A non-200 status is handled like a network error: the indicator is reset
                        // and the page is moved back.
                        mMXRecyclerView.reset();
                        if (px > 1) {
                            px--;
                        }
                    }
                    mProgressDialog.cancel();
                } catch (JSONException e) {
                    e.printStackTrace();
                    mProgressDialog.cancel();
                }
            }
        });
    }


    /**
     * Stores the category label under the "TAG" key, which onCreateView reads back into mStatus.
     */
    static GoodsManagerFragment newInstance(String str) {
        mGmf = new GoodsManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TAG", str);
        mGmf.setArguments(bundle);
        return mGmf;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding generated for this class assigns mMXRecyclerView here. After that, the label
        // is read and the flag set before initView, because the adapter and Load both use them.
        View layout = getActivity().getLayoutInflater().inflate(R.layout.fragment_buyercontent, null);
        ButterKnife.bind(this, layout);
        mStatus = getArguments().getString("TAG");
        isPrepared = true;
        initView();
        return layout;
    }

    /**
     * 初始化列表
     */
    private void initView() {
        // The dialog must exist before Load, which shows it, and the adapter must exist before
        // Load, because the callbacks clear and fill it.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("加载中...");
        mMXRecyclerView.setLoadingMoreEnabled(true);//可以加载更多
        mMXRecyclerView.setPullRefreshEnabled(true);//可以刷新界面
        mMXRecyclerView.setLoadingListener(this);
        mMXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Passing this as the click listener sends the item buttons' clicks to clickListener
        // below.
        mAdapter = new GoodsManagerAdapter(getActivity(), this, mStatus);
        mMXRecyclerView.setAdapter(mAdapter);
        Load();
    }

    @Override
    public void onRefresh() {
        px = 1;
        Load();
    }

    @Override
    public boolean onLoadMore() {
        // The page is raised before the request and moved back by the failure paths in Load.
        px++;
        Load();
        return false;
    }

    @Override
    public void clickListener(View v) {
        switch (v.getId()) {
            //查看图片
            case R.id.tv_my_goods_other:
                // The view's plain tag must be an Integer holding the row's index in the adapter
                // list, because it is cast to int and used to fetch the bean.
                GoodsManagerBean GMB_ = mAdapter.getList().get((int) v.getTag());
                showPictureDialog(GMB_.getImage(), GMB_.getDetails());
                break;
            //修改数据
            case R.id.tv_my_goods_xiugai:
                GoodsManagerBean GMB = mAdapter.getList().get((int) v.getTag());
                // Free-exchange items open ManagerGoodsActivity with only the id. Other categories
                // open ModifyGoodsActivity with the type code and the current name, pay type,
                // position and size filled in.
                if ("免费换链".equals(mStatus)) {//免费换链
                    Intent intent = new Intent(getActivity(), ManagerGoodsActivity.class);
                    intent.putExtra("isEdit", true);//修改
                    intent.putExtra("type", TYPE_FREE);
                    intent.putExtra("gid", GMB.getId());
                    startActivityForResult(intent, TAG);
                } else {//非免费换链
                    Intent intent = new Intent(getActivity(), ModifyGoodsActivity.class);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("type", setType());
                    intent.putExtra("gid", GMB.getId());
                    intent.putExtra("name", GMB.getWebname());
                    intent.putExtra("paytype", GMB.getPaytype());
                    intent.putExtra("position", GMB.getPosition());
                    intent.putExtra("size", GMB.getSize());
                    startActivityForResult(intent, TAG);
                }
                break;
            //上下架
            case R.id.tv_my_goods_shangxiajia:
                // The status button carries the goods id and its current status under keyed tags.
                // The status tag must be a String or the cast throws.
                XiaJia(String.valueOf(v.getTag(R.id.tag_gid)), (String) v.getTag(R.id.tag_string));
                break;
            default:
                break;
        }
    }

    /**
     * 设置item点击事件类型
     *
     * @return 数字
     */
    private int setType() {
        // Maps the label to a type code. For example, the picture-ad label gives TYPE_PIC (1), and
        // any label other than the three shown gives -1.
        return "友链买卖".equals(mStatus) ? TYPE_FRIEND : ("图片广告".equals(mStatus) ? TYPE_PIC : ("文字广告".equals(
                mStatus) ? TYPE_TEXT : -1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a confirmed edit, page 1 is reloaded so the changed row shows.
        if (requestCode == TAG && resultCode == Activity.RESULT_OK) {
            ToastUtil.ShowToast(getActivity(), "修改成功");
            px = 1;
            Load();
        }
    }

    /**
     * 上下架
     *
     * @param gid    商品id
     * @param status 上下架状态
     */
    private void XiaJia(final String gid, final String status) {
        // Free-exchange items go to their own status endpoint with the value under "status". Other
        // categories send it as "sellstatus" to the general endpoint.
        mProgressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        params.put("gid", gid);
        if ("免费换链".equals(mStatus)) {
            params.put("status", status);
        } else {
            params.put("sellstatus", status);
        }
        MyVolley.post(getActivity(), "免费换链".equals(mStatus) ? "https://www.market.example/readapi.php?route=app2898" +
                "/freechange/freeChangeStatus" : "https://www.market.example/readapi.php?route=app2898/goods/sxstatus", params,
                new VolleyListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A status of "2" or the take-down label counts as taking an item down,
                        // and any other value counts as listing it; this only picks the toast
                        // text.
                        if (status.equals("2") || status.equals("下架")) {
                            ToastUtil.ShowToast(getActivity(), "下架失败");
                            mProgressDialog.dismiss();
                        } else {
                            ToastUtil.ShowToast(getActivity(), "上架失败");
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optInt("statusCode") == 200) {
                                // On success the list is reloaded from page 1 before the toast is
                                // shown.
                                px = 1;
                                Load();
                                if (status.equals("2") || status.equals("下架")) {
                                    ToastUtil.ShowToast(getActivity(), "下架成功");
                                } else {
                                    ToastUtil.ShowToast(getActivity(), "上架成功");
                                }
                            } else {//资源已在另一处上架
                                // For the friend-link and free-exchange lists, a non-200 reply
                                // opens a prompt. Its confirm button broadcasts the "GoodsManager"
                                // action with the other list's type code as "item". Other
                                // categories get no prompt, but the dialog is still dismissed
                                // below.
                                if (mStatus.equals("友链买卖")) {
                                    new AlertDialog.Builder(getActivity()).setTitle("提示")
                                            .setMessage("资源已在免费换链处上架，请先将资源下架处理，然后到友链买卖处上架。")
                                            .setNegativeButton("取消", null)
                                            .setPositiveButton("去下架", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    getActivity().sendBroadcast(new Intent()
                                                            .putExtra("item", TYPE_FREE)
                                                            .setAction("GoodsManager"));
                                                }
                                            }).show();
                                } else if (mStatus.equals("免费换链")) {
                                    new AlertDialog.Builder(getActivity()).setTitle("提示")
                                            .setMessage("资源已在友链买卖处上架，请先将资源下架处理，然后到免费换链处上架。")
                                            .setNegativeButton("取消", null)
                                            .setPositiveButton("去下架", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    getActivity()
                                                            .sendBroadcast(new Intent().putExtra("item",
                                                                    TYPE_FRIEND)
                                                                    .setAction("GoodsManager"));
                                                }
                                            }).show();
                                }
                            }
                            mProgressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mProgressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 查看大图
     *
     * @param url      查看大图参数
     * @param details: 描述
     */
    private void showPictureDialog(String url, String details) {
        //查看大图
        View view = getActivity().getLayoutInflater().inflate(R.layout.activity_dialog_manager, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_dialog_manager);
        TextView tvDetails = (TextView) view.findViewById(R.id.tv_dialog_manager);
        // An empty description or the literal text "null" shows the placeholder text instead.
        if (TextUtils.isEmpty(details) || "null".equals(details)) {
            tvDetails.setText("暂无位置描述");
        } else {
            tvDetails.setText(details);
        }
        // The stored image path is appended to a fixed image URL and loaded with a rounded-corner
        // transform.
        Glide.with(getActivity()).load("http://api.market.example/readimg.php?type=article&exec=" + url).transform(new GlideRoundTransform(getActivity(), 5)).into(imageView);
        // The four 5s are the spacing around the custom view inside the dialog.
        new AlertDialog.Builder(getActivity()).setView(view, 5, 5, 5, 5).show();
    }
}
