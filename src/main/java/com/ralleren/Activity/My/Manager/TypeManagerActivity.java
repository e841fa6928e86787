/*
 * Shows a paged list of link, advertisement or resource records for the logged-in user, picked by
 * a type code from preferences, and lets the user add, edit or reissue records or, in selection
 * mode, pick one row to return to the caller. initView reads the type and builds the progress
 * dialog; initData then sets title, endpoint and server filter from it, wires the XRecyclerView to
 * a TypeManagerAdapter and calls Load. Load posts page number px and page size pz through Volley
 * and replaces or appends rows. Refresh, load-more and a successful return from
 * ModifyGoodsActivity all set px before calling Load, and row buttons reach clickListener through
 * the adapter.
 */
package com.ralleren.Activity.My.Manager;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.ralleren.Util.adapter.BaseRecycAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralleren.Activity.BaseActivity;
import com.ralleren.Activity.My.ModifyGoodsActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.JSONUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TypeManagerActivity extends BaseActivity
        implements XRecyclerView.LoadingListener, TypeManagerAdapter.MyClickListener {
    @BindView(R.id.FL_back)
    FrameLayout FLBack;
    /**
     * Request code for every ModifyGoodsActivity launch; onActivityResult reloads only when this
     * code comes back with RESULT_OK.
     */
    private static final int TAG = 1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.view_manager_XRecyclerView)
    XRecyclerView mXRecyclerView;
    private TypeManagerAdapter adapter;
    private ProgressDialog pd;
    /**
     * One-based page number sent as px: raised by onLoadMore, reset to 1 by refresh or after an
     * edit, and stepped back when a later page fails.
     */
    private int px = 1;
    /**
     * Page size sent as pz, so each request asks for ten rows.
     */
    private String pz = "10";
    /**
     * Server filter: "1" for links, "2" for adverts, empty for resources, in which case Load sends
     * neither type nor the size filter.
     */
    private String type = "";
    /**
     * Stays -1 until initView reads it from preferences; 3, 4 and 5 match the constants below and
     * those in TypeManagerAdapter.
     */
    private int mType = -1;
    private String mHeight;
    private String mWidth;
    /**
     * True when the screen is opened to pick a row; it enables returning the tapped row and the
     * size filter in Load.
     */
    private boolean mIsClick;
    /**
     * Caller's position, handed back unchanged as mIndex in the pick result.
     */
    private int mIndex;

    //链接管理
    public static final int TYPE_LINK = 3;
    //广告管理
    public static final int TYPE_ADVERTISEMENT = 4;
    //资源管理
    public static final int TYPE_RESOURCE = 5;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_type_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);  //绑定
    }

    /**
     * Reads the launch extras and configures the screen from mType, so mType must already be set
     * by initView; a value other than 3, 4 or 5 leaves title, url and type unset.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        mHeight = intent.getStringExtra("height");
        mWidth = intent.getStringExtra("width");
        mIsClick = intent.getBooleanExtra("ItemIsClick", false);
        mIndex = intent.getIntExtra("position", 0);
        switch (mType) {
            case TYPE_LINK:
                tvTitle.setText("链接管理");
                tvMenu.setText("添加链接");
                tvMenu.setTextColor(getResources().getColor(R.color.text_blue));
                url = "https://www.shop.example/readapi.php?route=app/linkmanage/get";
                type = "1";
                break;
            case TYPE_ADVERTISEMENT:
                tvTitle.setText("广告管理");
                tvMenu.setText("添加广告");
                tvMenu.setTextColor(getResources().getColor(R.color.text_blue));
                url = "https://www.shop.example/readapi.php?route=app/linkmanage/get";
                type = "2";
                break;
            case TYPE_RESOURCE:
                tvTitle.setText("资源管理");
                tvMenu.setText("添加资源");
                tvMenu.setTextColor(getResources().getColor(R.color.text_blue));
                url = "https://www.shop.example/readapi.php?route=app/website/get";
                type = "";
                break;
            default:
                break;
        }
        // The list is wired and loaded only for a logged-in user; otherwise adapter stays null and
        // no request is sent.
        if (PreferenceManager.getInstance().getIsLoginState()) {
            mXRecyclerView.setLoadingMoreEnabled(true);
            mXRecyclerView.setPullRefreshEnabled(true);
            mXRecyclerView.setLoadingListener(this);
            mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new TypeManagerAdapter(TypeManagerActivity.this, TypeManagerActivity.this, mType);
            mXRecyclerView.setAdapter(adapter);
            Load();

            adapter.setOnItemClickListener(new BaseRecycAdapter.AdapterItemClick() {
                @Override
                public void onAdapterItemClick(View view, int position) {
                    // Taps do nothing outside selection mode; in it the row is returned with
                    // RESULT_OK, using name as title when title is null, plus url, id and the
                    // caller's index.
                    if (mIsClick) {
                        TypeResourceBean tmb = (TypeResourceBean) adapter.getItem(position);
                        Intent intent = new Intent();
                        if (tmb.getTitle() == null) {
                            intent.putExtra("title", "" + tmb.getName());
                        } else
                            intent.putExtra("title", "" + tmb.getTitle());
                        intent.putExtra("url", "" + tmb.getUrl());
                        intent.putExtra("id", "" + tmb.getId());
                        intent.putExtra("mIndex", mIndex);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });

        }


    }


    @Override
    protected void initView() {
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("请稍后...");
        // mType comes from preferences, not from the intent extras that initData reads.
        mType = PreferenceManager.getInstance().getTypeManager();
    }

    /**
     * Sends one page request; a status of 200 parses "datas.data" into TypeResourceBean rows and
     * adds them, and the progress dialog is cancelled on every reply.
     */
    public void Load() {
        pd.show();
        Map<String, String> params = new HashMap<>();
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        params.put("px", px + "");
        params.put("pz", pz);
        //选择模式下附带尺寸筛选
        if (!type.isEmpty() && mIsClick) {
            params.put("height", mHeight);
            params.put("width", mWidth);
        }
        MyVolley.post(this, url, params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pd.cancel();
                //加载失败：结束刷新/加载，页码退回
                mXRecyclerView.reset();
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again; page 1 is never lowered.
                if (px > 1) {
                    px--;
                }
            }

            @Override
            public void onResponse(String s) {
                pd.cancel();
                // Page 1 replaces the list instead of appending, which is how refresh and
                // post-edit reloads drop old rows.
                if (px == 1)
                    adapter.clear();

                try {
                    JSONObject jSONObject = new JSONObject(s);
                    if (jSONObject.optInt("statusCode") == 200) {
                        JSONObject datasObject = jSONObject.optJSONObject("datas");
                        String guess_num_rows = datasObject.optString("num_rows");
                        adapter.addAll(JSONUtil.getInstance().JsonToBeanS(datasObject.optString("data"), TypeResourceBean.class));
                        mXRecyclerView.reset();
                        // num_rows is the server's total; with 25 rows and ten per page the counts
                        // go 10, 20, 25, and the third page switches load-more off.
                        if (adapter.getItemCount() >= Integer.valueOf(guess_num_rows)) {
                            mXRecyclerView.setNoMore(true);
                        }
                    } else {
                        // A non-200 status is handled like a network error: stop the spinner and
                        // step the page back.
                        mXRecyclerView.reset();
                        if (px > 1) {
                            px--;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //返回
    @OnClick(R.id.FL_back)
    public void onViewBack() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes onResponse clear the old rows.
        px = 1;
        Load();
    }

    @Override
    public boolean onLoadMore() {
        // Asks for the page after the last one loaded; a failure steps px back.
        px++;
        Load();
        return false;
    }

    //添加
    @OnClick(R.id.tv_menu)
    public void onViewMemu() {
        // Opens the editor in add mode for the current type; an OK result reloads from page 1.
        Intent in = new Intent(TypeManagerActivity.this, ModifyGoodsActivity.class);
        in.putExtra("isEdit", false);
        in.putExtra("type", this.mType);
        startActivityForResult(in, TAG);
    }

    //修改、重发资源，广告，链接，查看图片
    @Override
    public void clickListener(View v) {
        // Each row view carries its adapter position as a tag keyed by its own id, set in
        // TypeManagerAdapter, which is used here to find the bean.
        TypeResourceBean Bean;
        int position;
        Intent in = new Intent(TypeManagerActivity.this, ModifyGoodsActivity.class);
        in.putExtra("isEdit", true);
        in.putExtra("type", mType);
        switch (v.getId()) {
            case R.id.tv_type_manager_re://modify
                position = (int) v.getTag(R.id.tv_type_manager_re);
                Bean = (TypeResourceBean) adapter.getList().get(position);
                // Edit extras depend on type: links send id, title and url; adverts also send size
                // and image.
                switch (mType) {
                    case TYPE_LINK:
                        in.putExtra("gid", Bean.getId());
                        in.putExtra("title", Bean.getTitle());
                        in.putExtra("url",Bean.getUrl());
                        startActivityForResult(in, TAG);
                        break;
                    case TYPE_ADVERTISEMENT:
                        in.putExtra("gid", Bean.getId());
                        in.putExtra("title", Bean.getTitle());
                        in.putExtra("height",Bean.getHeight());
                        in.putExtra("width",Bean.getWidth());
                        in.putExtra("url",Bean.getUrl());
                        in.putExtra("image",Bean.getImage());
                        startActivityForResult(in, TAG);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_type_manager_image://图片
                position = (int) v.getTag(R.id.tv_type_manager_image);
                Bean = (TypeResourceBean) adapter.getList().get(position);
                showPictureDialog(Bean.getImage(), v);
                break;
            // Reissue of a resource row sends its id, name, url, both category ids, tag name and
            // the sensitive-advertising value.
            case R.id.tv_type_manager_re_://重发
                position = (int) v.getTag(R.id.tv_type_manager_re_);
                Bean = (TypeResourceBean) adapter.getList().get(position);
                in.putExtra("gid", Bean.getId());
                in.putExtra("name",Bean.getName());
                in.putExtra("url",Bean.getUrl());
                in.putExtra("cid1",Bean.getCid1());
                in.putExtra("cid2",Bean.getCid2());
                in.putExtra("tagname",Bean.getTagname());
                in.putExtra("sensitive_adv",Bean.getSensitive_advertising());
                startActivityForResult(in, TAG);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any editor result with OK reloads the list from the first page.
        if (requestCode==TAG&&resultCode==RESULT_OK){//返回刷新
            px = 1;
            Load();
        }
    }

    /**
     * Inflates a single-image layout, loads the image from the server's image endpoint with the
     * bean's image value appended, and shows it in an AlertDialog.
     */
    private void showPictureDialog(String url, View transitView) {
        View popInflate = getLayoutInflater().inflate(R.layout.activity_dialog_manager_type, null);
        ImageView imageView = (ImageView) popInflate.findViewById(R.id.image_dialog_manager_type);
        Glide.with(this)
                .load("http://api.shop.example/readimg.php?type=article&exec=" + url)
                .into(imageView);
        new AlertDialog.Builder(this).setView(popInflate).show();
    }
}
