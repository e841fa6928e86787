/*
 * Runs a form for creating a listing of one of four kinds, or for editing a free-kind listing when
 * started with the isEdit extra. Tapping a kind tab sets `type`, shows only the rows that kind
 * uses and clears the form through cleanData. The website comes from a wheel popup filled by a
 * server request (setWebData, then showPopup), which also sets `wid`. Keyword, categories, detail
 * text and the picture come back from other screens through onActivityResult under the request
 * codes TAG to TAG3; the picture is compressed into head_file.jpg on a worker thread. Submit
 * validates with setTextWatch, then calls addGoods either directly or, for the picture and text
 * kinds, from upAdvImage's upload callback.
 */
package com.ralleren.Activity.My;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.ralleren.Activity.BaseActivity;
import com.ralleren.Activity.Index.FenLei.HangYeFenLeiActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.Glide.GlideRoundTransform;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.BitmapUtil;
import com.ralleren.Util.tools.ImageUtil;
import com.ralleren.Util.tools.JSONUtil;
import com.ralleren.Util.tools.SDCardCheck;
import com.ralleren.Util.tools.ToastUtil;
import com.ralleren.tools.okbase.OkHttpManager;
import com.ralleren.tools.okbase.ParseRequestCallBack;
import com.ralleren.tools.okbase.RequestBaseParse;
import com.ralleren.widget.view.WheelView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view below is injected by ButterKnife in onCreate. The rl-prefixed rows are the form
 * sections whose visibility each kind toggles.
 */
public class ManagerGoodsActivity extends BaseActivity {
    @BindView(R.id.rl_my_modify_goods_type)
    RelativeLayout rlMyModifyGoodsType;
    @BindView(R.id.tv_my_modify_goods_type)
    TextView tvMyModifyGoodsType;
    @BindView(R.id.tv_my_modify_goods_name)
    TextView tvMyModifyGoodsName;
    @BindView(R.id.tv_my_modify_goods_name_)
    TextView tvMyModifyGoodsName_;
    @BindView(R.id.rl_my_modify_goods_name)
    RelativeLayout rlMyModifyGoodsName;
    @BindView(R.id.tv_my_modify_goods_show)
    TextView tvMyModifyGoodsShow;
    @BindView(R.id.tv_my_modify_goods_show_)
    TextView tvMyModifyGoodsShow_;
    @BindView(R.id.edt_my_modify_goods_show_left)
    EditText edtMyModifyGoodsShowLeft;
    @BindView(R.id.edt_my_modify_goods_show_right)
    EditText edtMyModifyGoodsShowRight;
    @BindView(R.id.rl_my_modify_goods_show)
    RelativeLayout rlMyModifyGoodsShow;
    @BindView(R.id.tv_my_modify_goods_show2)
    TextView tvMyModifyGoodsShow2;
    @BindView(R.id.tv_my_modify_goods_show_right)
    TextView tvMyModifyGoodsShowRight;
    @BindView(R.id.rl_my_modify_goods_show2)
    RelativeLayout rlMyModifyGoodsShow2;
    @BindView(R.id.rl_my_modify_goods_result)
    RelativeLayout rlMyModifyGoodsResult;
    @BindView(R.id.tv_my_modify_goods_result)
    TextView tvMyModifyGoodsResult;
    @BindView(R.id.tv_my_modify_goods_result_)
    TextView tvMyModifyGoodsResult_;
    @BindView(R.id.tv_my_modify_goods_size)
    TextView tvMyModifyGoodsSize;
    @BindView(R.id.tv_my_modify_goods_size_)
    TextView tvMyModifyGoodsSize_;
    @BindView(R.id.edt_my_modify_goods_size_left)
    EditText edtMyModifyGoodsSizeLeft;
    @BindView(R.id.edt_my_modify_goods_size_right)
    EditText edtMyModifyGoodsSizeRight;
    @BindView(R.id.rl_my_modify_goods_size)
    RelativeLayout rlMyModifyGoodsSize;
    @BindView(R.id.tv_my_modify_goods_price)
    TextView tvMyModifyGoodsPrice;
    @BindView(R.id.tv_my_modify_goods_price_)
    TextView tvMyModifyGoodsPrice_;
    @BindView(R.id.edt_my_modify_goods_price)
    EditText edtMyModifyGoodsPrice;
    @BindView(R.id.rl_my_modify_goods_price)
    RelativeLayout rlMyModifyGoodsPrice;
    @BindView(R.id.tv_my_modify_goods_position)
    TextView tvMyModifyGoodsPosition;
    @BindView(R.id.tv_my_modify_goods_tonglan)
    TextView tvMyModifyGoodsTonglan;
    @BindView(R.id.tv_my_modify_goods_juxing)
    TextView tvMyModifyGoodsJuxing;
    @BindView(R.id.tv_my_modify_goods_duilian)
    TextView tvMyModifyGoodsDuilian;
    @BindView(R.id.rl_my_modify_goods_position)
    RelativeLayout rlMyModifyGoodsPosition;
    @BindView(R.id.tv_my_modify_goods_detail)
    TextView tvMyModifyGoodsDetail;
    /**
     * Despite its prefix this is a TextView. It holds the detail text returned from
     * PositionDetailActivity, and both image kinds send it as "detail".
     */
    @BindView(R.id.image_my_modify_goods_detail)
    TextView imageMyModifyGoodsDetail;
    @BindView(R.id.rl_my_modify_goods_detail)
    RelativeLayout rlMyModifyGoodsDetail;
    @BindView(R.id.tv_my_modify_goods_pic)
    TextView tvMyModifyGoodsPic;
    @BindView(R.id.rl_my_modify_goods_adv_)
    RelativeLayout rlMyModifyGoodsAdv_;
    @BindView(R.id.rl_my_modify_goods_adv)
    RelativeLayout rlMyModifyGoodsAdv;
    @BindView(R.id.btn_my_modify_goods_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_my_modify_goods_friend)
    TextView tvMyModifyGoodsFriend;
    @BindView(R.id.tv_my_modify_goods_text)
    TextView tvMyModifyGoodsText;
    @BindView(R.id.FL_back)
    FrameLayout FLBack;
    @BindView(R.id.tv_my_modify_goods_key)
    TextView tvMyModifyGoodsKey;
    /**
     * Shows the keyword sent as "free_keyword". It is filled by KeyWordActivity, by the website
     * picker (with the site name) or by setFreeData in edit mode.
     */
    @BindView(R.id.image_my_modify_goods_key)
    TextView imageMyModifyGoodsKey;
    @BindView(R.id.rl_my_modify_goods_key)
    RelativeLayout rlMyModifyGoodsKey;
    @BindView(R.id.tv_my_modify_goods_receive)
    TextView tvMyModifyGoodsReceive;
    @BindView(R.id.image_my_modify_goods_receive)
    TextView imageMyModifyGoodsReceive;
    @BindView(R.id.rl_my_modify_goods_receive)
    RelativeLayout rlMyModifyGoodsReceive;
    @BindView(R.id.tv_my_modify_goods_free)
    TextView tvMyModifyGoodsFree;
    /**
     * The five category labels, which initView gathers into itemTVs. Category names fill them by
     * position, first name first.
     */
    @BindView(R.id.tv_my_modify_goods_item1)
    TextView tvMyModifyGoodsItem1;
    @BindView(R.id.tv_my_modify_goods_item2)
    TextView tvMyModifyGoodsItem2;
    @BindView(R.id.tv_my_modify_goods_item3)
    TextView tvMyModifyGoodsItem3;
    @BindView(R.id.tv_my_modify_goods_item4)
    TextView tvMyModifyGoodsItem4;
    @BindView(R.id.tv_my_modify_goods_item5)
    TextView tvMyModifyGoodsItem5;
    /**
     * Unlike its rl siblings this row is a LinearLayout. It is shown only when at least one
     * category name is present.
     */
    @BindView(R.id.rl_my_modify_goods_item)
    LinearLayout rlMyModifyGoodsItem;
    @BindView(R.id.tv_my_modify_goods_weight)
    TextView tvMyModifyGoodsWeight;
    @BindView(R.id.image_my_modify_goods_weight_logo)
    TextView imageMyModifyGoodsWeightLogo;
    @BindView(R.id.edt_my_modify_goods_weight)
    EditText edtMyModifyGoodsWeight;
    @BindView(R.id.rl_my_modify_goods_weight)
    RelativeLayout rlMyModifyGoodsWeight;
    @BindView(R.id.tv_my_modify_goods_include)
    TextView tvMyModifyGoodsInclude;
    @BindView(R.id.image_my_modify_goods_include_logo)
    TextView imageMyModifyGoodsIncludeLogo;
    @BindView(R.id.edt_my_modify_goods_include)
    EditText edtMyModifyGoodsInclude;
    @BindView(R.id.rl_my_modify_goods_include)
    RelativeLayout rlMyModifyGoodsInclude;
    @BindView(R.id.tv_my_modify_goods_position_top)
    TextView tvMyModifyGoodsPositionTop;
    @BindView(R.id.tv_my_modify_goods_position_center)
    TextView tvMyModifyGoodsPositionCenter;
    /**
     * Preview of the picked picture. The uploaded file is head_file.jpg, not this view's bitmap.
     */
    @BindView(R.id.image_my_modify_goods_adv)
    ImageView imageMyModifyGoodsAdv;
    @BindView(R.id.image_my_modify_goods_link)
    ImageView imageMyModifyGoodsLink;
    @BindView(R.id.image_my_modify_goods_name)
    TextView imageMyModifyGoodsName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * True only once a picked picture has been compressed and saved. setTextWatch blocks the
     * picture and text kinds while it is false.
     */
    private boolean isImage;
    /**
     * Rebuilt on every showPopup call, so it refers to the most recently shown website picker.
     */
    private PopupWindow mPopupWindow;
    WheelView mWebPicker;
    TextView mPopupCancel, mPopupConfirm;
    /**
     * The three lists are parallel: the same index describes the same website. They are refilled
     * together by setWebData, and the wheel index is used to read all three.
     */
    private List<String> mListID = new ArrayList<>();
    /**
     * Entries are the site url and name joined by a space, and they are the strings the wheel
     * displays.
     */
    private List<String> mListUrl = new ArrayList<>();
    private List<String> mListName = new ArrayList<>();
    /**
     * Id of the website chosen in the popup. It stays null until a site is confirmed, and
     * cleanData does not reset it.
     */
    private String wid;
    /**
     * Kind codes stored in `type`. The server gets "1", "2" and "3" for the first three kinds; the
     * free kind goes to separate endpoints with no type parameter.
     */
    private static final int TYPE_FRIEND = 0;
    private static final int TYPE_PIC = 1;
    private static final int TYPE_TEXT = 2;

    private static final int TYPE_FREE = 3;

    /**
     * Stays -1 until initData runs. In edit mode it is whatever the caller passed, with -1 as the
     * default.
     */
    private int type = -1;
    /**
     * Request codes for startActivityForResult: keyword, categories, position detail and gallery
     * picture, in that order.
     */
    public static final int TAG = 0;
    public static final int TAG1 = 1;
    public static final int TAG2 = 2;
    public static final int TAG3 = 3;
    /**
     * Sent as "position" for the picture kind only. The three position tabs overwrite it, and
     * cleanData restores this first value.
     */
    private String position = "通栏广告";
    /**
     * Sent as "dispage" for both image kinds. The two page tabs switch it between its two values.
     */
    private String mDispage = "首页";
    private boolean isEdit;//true 为修改商品 false为新增商品
    /**
     * key, weight and include collect values parsed by setFreeData in its network callback. They
     * are written to the views only afterwards, on the UI thread.
     */
    private String key = "";
    private String weight = "";
    private String include = "";
    /**
     * Ordered list of the five category labels, so that category index i maps to label i.
     */
    private List<TextView> itemTVs = new ArrayList<>();
    /**
     * Category ids sent as "cids". They come from the category picker or from the server's "cids"
     * field, and the literal "null" is sent as an empty string.
     */
    private String id = "";
    /**
     * Listing id from the launching intent. It keys the detail request and the free-kind edit
     * submit.
     */
    private String gid = "";
    /**
     * Category names split from the server's comma-joined "catename". It stays null when that
     * field is missing, empty or "null".
     */
    private String[] items;
    /**
     * Comma-joined category names. They are passed to the category picker and replaced by its
     * result.
     */
    private String id_name = "";

    @Override
    protected void initData() {
        // Edit mode takes its kind from the "type" extra. A new listing starts on the first kind,
        // and initView already shows that kind's rows.
        Intent intent = getIntent();
        if (intent != null) {
            isEdit = intent.getBooleanExtra("isEdit", false);
            gid = intent.getStringExtra("gid");
            // Edit mode always applies the free-kind layout and then loads the listing's saved
            // values asynchronously. The fields stay blank until the detail request answers.
            if (isEdit) {
                type = intent.getIntExtra("type", -1);
                tvTitle.setText("修改商品");
                setFreeView();
                setFreeData(gid);
            } else {
                // Matches initView's defaults, where the price row is the only optional row
                // visible, so nothing has to be toggled here.
                type = TYPE_FRIEND;
                tvTitle.setText("添加商品");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manager_goods;
    }

    @Override
    protected void initView() {
        // The starting visibility is the same set the first kind's tab applies in onViewClicked.
        // Keep the two in step when adding rows.
        rlMyModifyGoodsResult.setVisibility(View.GONE);
        rlMyModifyGoodsShow.setVisibility(View.GONE);
        rlMyModifyGoodsShow2.setVisibility(View.GONE);
        rlMyModifyGoodsSize.setVisibility(View.GONE);
        rlMyModifyGoodsPrice.setVisibility(View.VISIBLE);
        rlMyModifyGoodsPosition.setVisibility(View.GONE);
        rlMyModifyGoodsDetail.setVisibility(View.GONE);
        rlMyModifyGoodsAdv.setVisibility(View.GONE);
        rlMyModifyGoodsKey.setVisibility(View.GONE);
        imageMyModifyGoodsLink.setVisibility(View.GONE);
        rlMyModifyGoodsReceive.setVisibility(View.GONE);
        rlMyModifyGoodsItem.setVisibility(View.GONE);
        rlMyModifyGoodsWeight.setVisibility(View.GONE);
        rlMyModifyGoodsInclude.setVisibility(View.GONE);

        // The order added here fixes which label shows which category. Only five labels exist, so
        // category names fill index 0 to 4.
        itemTVs.add(tvMyModifyGoodsItem1);
        itemTVs.add(tvMyModifyGoodsItem2);
        itemTVs.add(tvMyModifyGoodsItem3);
        itemTVs.add(tvMyModifyGoodsItem4);
        itemTVs.add(tvMyModifyGoodsItem5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views after the base class's onCreate has run, so none of those
        // fields are set before this line.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.FL_back, R.id.tv_my_modify_goods_friend, R.id.tv_my_modify_goods_pic, R.id.tv_my_modify_goods_text, R.id.tv_my_modify_goods_tonglan, R.id.tv_my_modify_goods_free, R.id.rl_my_modify_goods_name, R.id.tv_my_modify_goods_juxing, R.id.tv_my_modify_goods_duilian, R.id.tv_my_modify_goods_position_top, R.id.tv_my_modify_goods_position_center, R.id.rl_my_modify_goods_detail, R.id.rl_my_modify_goods_adv_, R.id.btn_my_modify_goods_submit, R.id.rl_my_modify_goods_key, R.id.rl_my_modify_goods_receive, R.id.rl_my_modify_goods_item})
    public void onViewClicked(View view) {
        // The four kind tabs follow one pattern: set `type`, give the chosen tab the white text
        // and blue stroke, set each row's visibility, then clear the form. The picture kind shows
        // the size, position, detail and picture rows with show2; the text kind swaps show2 for
        // show. The free kind hides price and shows the keyword, link, category, weight and
        // include rows.
        switch (view.getId()) {
            case R.id.tv_my_modify_goods_friend:
                type = TYPE_FRIEND;
                rlMyModifyGoodsType.setVisibility(View.VISIBLE);
                tvMyModifyGoodsFriend.setTextColor(Color.WHITE);
                tvMyModifyGoodsPic.setTextColor(getResources().getColor(R.color.text_black));
                tvMyModifyGoodsText.setTextColor(getResources().getColor(R.color.text_black));
                tvMyModifyGoodsFree.setTextColor(getResources().getColor(R.color.text_black));
                tvMyModifyGoodsFriend.setBackgroundResource(R.drawable.border_text_blue_stroke);
                tvMyModifyGoodsPic.setBackgroundResource(R.drawable.border_text_draw_page);
                tvMyModifyGoodsText.setBackgroundResource(R.drawable.border_text_draw_page);
                tvMyModifyGoodsFree.setBackgroundResource(R.drawable.border_text_draw_page);
                rlMyModifyGoodsResult.setVisibility(View.GONE);
                rlMyModifyGoodsShow.setVisibility(View.GONE);
                rlMyModifyGoodsShow2.setVisibility(View.GONE);
                rlMyModifyGoodsSize.setVisibility(View.GONE);
                rlMyModifyGoodsPrice.setVisibility(View.VISIBLE);
                rlMyModifyGoodsPosition.setVisibility(View.GONE);
                rlMyModifyGoodsDetail.setVisibility(View.GONE);
                rlMyModifyGoodsAdv.setVisibility(View.GONE);
                rlMyModifyGoodsKey.setVisibility(View.GONE);
                imageMyModifyGoodsLink.setVisibility(View.GONE);
                rlMyModifyGoodsReceive.setVisibility(View.GONE);
                rlMyModifyGoodsItem.setVisibility(View.GONE);
                rlMyModifyGoodsWeight.setVisibility(View.GONE);
                rlMyModifyGoodsInclude.setVisibility(View.GONE);
                // Clearing on every kind switch keeps values typed under another kind out of this
                // kind's submit.
                cleanData();
                break;
            case R.id.tv_my_modify_goods_pic:
                type = TYPE_PIC;
                rlMyModifyGoodsType.setVisibility(View.VISIBLE);
                tvMyModifyGoodsFriend.setTextColor(getResources().getColor(R.color.text_black));
                tvMyModifyGoodsPic.setTextColor(Color.WHITE);
                tvMyModifyGoodsText.setTextColor(getResources().getColor(R.color.text_black));
                tvMyModifyGoodsFree.setTextColor(getResources().getColor(R.color.text_black));

                tvMyModifyGoodsFriend.setBackgroundResource(R.drawable.border_text_draw_page);
                tvMyModifyGoodsPic.setBackgroundResource(R.drawable.border_text_blue_stroke);
                tvMyModifyGoodsText.setBackgroundResource(R.drawable.border_text_draw_page);
                tvMyModifyGoodsFree.setBackgroundResource(R.drawable.border_text_draw_page);

                rlMyModifyGoodsResult.setVisibility(View.VISIBLE);
                rlMyModifyGoodsShow.setVisibility(View.GONE);
                rlMyModifyGoodsShow2.setVisibility(View.VISIBLE);
                rlMyModifyGoodsSize.setVisibility(View.VISIBLE);
                rlMyModifyGoodsPrice.setVisibility(View.VISIBLE);
                rlMyModifyGoodsPosition.setVisibility(View.VISIBLE);
                rlMyModifyGoodsDetail.setVisibility(View.VISIBLE);
                rlMyModifyGoodsAdv.setVisibility(View.VISIBLE);
                rlMyModifyGoodsKey.setVisibility(View.GONE);
                imageMyModifyGoodsLink.setVisibility(View.GONE);
                rlMyModifyGoodsReceive.setVisibility(View.GONE);
                rlMyModifyGoodsItem.setVisibility(View.GONE);
                rlMyModifyGoodsWeight.setVisibility(View.GONE);
                rlMyModifyGoodsInclude.setVisibility(View.GONE);
                cleanData();
                break;
            case R.id.tv_my_modify_goods_text:
                type = TYPE_TEXT;
                rlMyModifyGoodsType.setVisibility(View.VISIBLE);
                tvMyModifyGoodsFriend.setTextColor(getResources().getColor(R.color.text_black));
                tvMyModifyGoodsPic.setTextColor(getResources().getColor(R.color.text_black));
                tvMyModifyGoodsText.setTextColor(Color.WHITE);
                tvMyModifyGoodsFree.setTextColor(getResources().getColor(R.color.text_black));

                tvMyModifyGoodsFriend.setBackgroundResource(R.drawable.border_text_draw_page);
                tvMyModifyGoodsPic.setBackgroundResource(R.drawable.border_text_draw_page);
                tvMyModifyGoodsText.setBackgroundResource(R.drawable.border_text_blue_stroke);
                tvMyModifyGoodsFree.setBackgroundResource(R.drawable.border_text_draw_page);

                rlMyModifyGoodsResult.setVisibility(View.VISIBLE);
                rlMyModifyGoodsShow.setVisibility(View.VISIBLE);
                rlMyModifyGoodsShow2.setVisibility(View.GONE);
                rlMyModifyGoodsSize.setVisibility(View.VISIBLE);
                rlMyModifyGoodsPrice.setVisibility(View.VISIBLE);
                rlMyModifyGoodsPosition.setVisibility(View.VISIBLE);
                rlMyModifyGoodsDetail.setVisibility(View.VISIBLE);
                rlMyModifyGoodsAdv.setVisibility(View.VISIBLE);
                rlMyModifyGoodsKey.setVisibility(View.GONE);
                imageMyModifyGoodsLink.setVisibility(View.GONE);
                rlMyModifyGoodsReceive.setVisibility(View.GONE);
                rlMyModifyGoodsItem.setVisibility(View.GONE);
                rlMyModifyGoodsWeight.setVisibility(View.GONE);
                rlMyModifyGoodsInclude.setVisibility(View.GONE);
                cleanData();
                break;
            case R.id.tv_my_modify_goods_free:
                type = TYPE_FREE;
                rlMyModifyGoodsType.setVisibility(View.VISIBLE);
                tvMyModifyGoodsFriend.setTextColor(getResources().getColor(R.color.text_black));
                tvMyModifyGoodsPic.setTextColor(getResources().getColor(R.color.text_black));
                tvMyModifyGoodsText.setTextColor(getResources().getColor(R.color.text_black));
                tvMyModifyGoodsFree.setTextColor(Color.WHITE);
                tvMyModifyGoodsFriend.setBackgroundResource(R.drawable.border_text_draw_page);
                tvMyModifyGoodsPic.setBackgroundResource(R.drawable.border_text_draw_page);
                tvMyModifyGoodsText.setBackgroundResource(R.drawable.border_text_draw_page);
                tvMyModifyGoodsFree.setBackgroundResource(R.drawable.border_text_blue_stroke);
                rlMyModifyGoodsResult.setVisibility(View.GONE);
                rlMyModifyGoodsShow.setVisibility(View.GONE);
                rlMyModifyGoodsShow2.setVisibility(View.GONE);
                rlMyModifyGoodsSize.setVisibility(View.GONE);
                rlMyModifyGoodsPrice.setVisibility(View.GONE);
                rlMyModifyGoodsPosition.setVisibility(View.GONE);
                rlMyModifyGoodsDetail.setVisibility(View.GONE);
                rlMyModifyGoodsAdv.setVisibility(View.GONE);
                rlMyModifyGoodsKey.setVisibility(View.VISIBLE);
                imageMyModifyGoodsLink.setVisibility(View.VISIBLE);
                rlMyModifyGoodsReceive.setVisibility(View.VISIBLE);
                rlMyModifyGoodsItem.setVisibility(View.GONE);
                rlMyModifyGoodsWeight.setVisibility(View.VISIBLE);
                rlMyModifyGoodsInclude.setVisibility(View.VISIBLE);
                cleanData();
                break;
            // Hides the keyboard so the popup is not covered. The popup itself appears only if the
            // website request succeeds and returns at least one site.
            case R.id.rl_my_modify_goods_name:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMyModifyGoodsPrice.getWindowToken(), 0);
                setWebData();
                break;
            // The chosen keyword comes back in onActivityResult under TAG as the "keyword" extra.
            case R.id.rl_my_modify_goods_key:
                Intent keyIntent = new Intent(this, KeyWordActivity.class);
                startActivityForResult(keyIntent, TAG);
                break;
            // Both rows open the same category picker, passing the current ids and names plus the
            // manager flag. The new selection returns under TAG1.
            case R.id.rl_my_modify_goods_receive:
            case R.id.rl_my_modify_goods_item:
                Intent intent = new Intent(this, HangYeFenLeiActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("id_name", id_name);
                intent.putExtra("manager", true);
                startActivityForResult(intent, TAG1);
                break;
            // The three position tabs keep `position` and the highlight in step. Exactly one tab
            // carries the checked background.
            case R.id.tv_my_modify_goods_tonglan:
                position = "通栏广告";
                tvMyModifyGoodsTonglan.setBackgroundResource(R.drawable.tv_check_blue_bg);
                tvMyModifyGoodsJuxing.setBackgroundResource(R.drawable.border_text_gray_solid);
                tvMyModifyGoodsDuilian.setBackgroundResource(R.drawable.border_text_gray_solid);
                break;
            case R.id.tv_my_modify_goods_juxing:
                position = "矩形广告";
                tvMyModifyGoodsTonglan.setBackgroundResource(R.drawable.border_text_gray_solid);
                tvMyModifyGoodsJuxing.setBackgroundResource(R.drawable.tv_check_blue_bg);
                tvMyModifyGoodsDuilian.setBackgroundResource(R.drawable.border_text_gray_solid);
                break;
            case R.id.tv_my_modify_goods_duilian:
                position = "对联广告";
                tvMyModifyGoodsTonglan.setBackgroundResource(R.drawable.border_text_gray_solid);
                tvMyModifyGoodsJuxing.setBackgroundResource(R.drawable.border_text_gray_solid);
                tvMyModifyGoodsDuilian.setBackgroundResource(R.drawable.tv_check_blue_bg);
                break;
            // The two page tabs set mDispage, which both image kinds send as "dispage".
            case R.id.tv_my_modify_goods_position_top:
                mDispage = "首页";
                tvMyModifyGoodsPositionTop.setBackgroundResource(R.drawable.tv_check_blue_bg);
                tvMyModifyGoodsPositionCenter.setBackgroundResource(R.drawable.border_text_gray_solid);
                break;
            case R.id.tv_my_modify_goods_position_center:
                mDispage = "内页";
                tvMyModifyGoodsPositionTop.setBackgroundResource(R.drawable.border_text_gray_solid);
                tvMyModifyGoodsPositionCenter.setBackgroundResource(R.drawable.tv_check_blue_bg);
                break;
            case R.id.rl_my_modify_goods_detail:
                Intent detailIntent = new Intent(this, PositionDetailActivity.class);
                startActivityForResult(detailIntent, TAG2);
                break;
            // Opens the system gallery filtered to images. The picked picture is handled under
            // TAG3, which compresses it to the upload file.
            case R.id.rl_my_modify_goods_adv_:
                Intent intentPick = new Intent(Intent.ACTION_PICK, null);
                intentPick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(intentPick, TAG3);
                break;
            // Submitting with the keyboard open would leave it over the result, so it is hidden
            // first. Nothing is sent unless setTextWatch passes.
            case R.id.btn_my_modify_goods_submit:
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(edtMyModifyGoodsPrice.getWindowToken(), 0);
                if (setTextWatch()) {
                    // The login value is added first because every submit path needs it. The
                    // picture and text kinds do not use this map; upAdvImage builds its own.
                    Map<String, String> params = new HashMap<>();
                    params.put("userauth", PreferenceManager.getInstance().getLoginValue());
                    if (type == TYPE_FRIEND) {
                        params.put("type", "1");
                        params.put("wid", wid);
                        params.put("price", edtMyModifyGoodsPrice.getText().toString().trim());
                    }
                    // For the picture and text kinds, the upload must finish first, because the
                    // returned file name becomes the "image" parameter. Their listing is sent from
                    // the upload callback.
                    if (type == TYPE_PIC) {
                        upAdvImage();
                    }
                    if (type == TYPE_TEXT) {
                        upAdvImage();
                    }
                    // Adding a free listing sends wid and cids, with null or the literal "null"
                    // turned into an empty string. An empty weight or include field is sent as
                    // "0"; for example, a blank weight box gives weight=0.
                    if (type == TYPE_FREE && !isEdit) {
                        String weight = edtMyModifyGoodsWeight.getText().toString().trim();
                        String included = edtMyModifyGoodsInclude.getText().toString().trim();
                        params.put("free_keyword", imageMyModifyGoodsKey.getText().toString().trim());
                        params.put("wid", TextUtils.isEmpty(wid) || "null".equals(wid) ? "" : wid);
                        params.put("cids", TextUtils.isEmpty(id) || "null".equals(id) ? "" : id);
                        if (TextUtils.isEmpty(weight)) weight = "0";
                        params.put("weight", weight);
                        if (TextUtils.isEmpty(included)) included = "0";
                        params.put("included", included);
                    }
                    // Editing a free listing identifies it by gid and sends the displayed site
                    // name as "webname" instead of wid. The other fields get the same defaults as
                    // when adding.
                    if (type == TYPE_FREE && isEdit) {
                        String weight = edtMyModifyGoodsWeight.getText().toString().trim();
                        String included = edtMyModifyGoodsInclude.getText().toString().trim();
                        params.put("free_keyword", imageMyModifyGoodsKey.getText().toString().trim());
                        params.put("webname", tvMyModifyGoodsName_.getText().toString().trim());
                        params.put("cids", TextUtils.isEmpty(id) || "null".equals(id) ? "" : id);
                        if (TextUtils.isEmpty(weight)) weight = "0";
                        params.put("weight", weight);
                        if (TextUtils.isEmpty(included)) included = "0";
                        params.put("included", included);
                        params.put("gid", gid);
                    }
                    // Kind -1 also reaches addGoods here, with only the login value in the map.
                    if (type != TYPE_PIC && type != TYPE_TEXT) {
                        addGoods(params);
                    }
                }
                break;
            case R.id.FL_back:
                finish();
                break;
        }
    }

    /**
     * Resets every typed field, the keyword, the detail and the picture preview. It also restores
     * the position and page choices and their highlights to the first tab of each group. The state
     * held in fields rather than views (wid, id, id_name, isImage) is left as it is.
     */
    private void cleanData() {
        tvMyModifyGoodsName_.setText("");
        edtMyModifyGoodsShowLeft.setText("");
        edtMyModifyGoodsShowRight.setText("");
        edtMyModifyGoodsSizeLeft.setText("");
        edtMyModifyGoodsSizeRight.setText("");
        edtMyModifyGoodsPrice.setText("");
        edtMyModifyGoodsWeight.setText("");
        edtMyModifyGoodsInclude.setText("");
        imageMyModifyGoodsKey.setText("");
        imageMyModifyGoodsDetail.setText("");
        imageMyModifyGoodsAdv.setImageBitmap(null);

        position = "通栏广告";
        tvMyModifyGoodsTonglan.setBackgroundResource(R.drawable.tv_check_blue_bg);
        tvMyModifyGoodsJuxing.setBackgroundResource(R.drawable.border_text_gray_solid);
        tvMyModifyGoodsDuilian.setBackgroundResource(R.drawable.border_text_gray_solid);
        mDispage = "首页";
        tvMyModifyGoodsPositionTop.setBackgroundResource(R.drawable.tv_check_blue_bg);
        tvMyModifyGoodsPositionCenter.setBackgroundResource(R.drawable.border_text_gray_solid);
    }

    /**
     * Returns true when the current kind's required fields are filled. Otherwise it toasts the
     * first missing one and returns false. adShowLeft tests the website name label, which every
     * kind requires. A `type` of -1 matches no case and passes.
     */
    private boolean setTextWatch() {
        boolean adShowLeft = TextUtils.isEmpty(tvMyModifyGoodsName_.getText().toString().trim());
        boolean show_left = TextUtils.isEmpty(edtMyModifyGoodsShowLeft.getText().toString().trim());
        boolean show_right = TextUtils.isEmpty(edtMyModifyGoodsShowRight.getText().toString().trim());
        boolean adSizeLeft = TextUtils.isEmpty(edtMyModifyGoodsSizeLeft.getText().toString().trim());
        boolean adSizeRight = TextUtils.isEmpty(edtMyModifyGoodsSizeRight.getText().toString().trim());
        boolean adPrice = TextUtils.isEmpty(edtMyModifyGoodsPrice.getText().toString().trim());
        // The checks run in on-screen order, so the toast names the topmost missing field. For
        // example, with an empty price and no picture under the picture kind, only the price
        // message appears.
        switch (type) {
            case TYPE_FRIEND:
                if (adShowLeft) {
                    ToastUtil.ShowToast(this, "网站名称不能为空！");
                    return false;
                }
                if (adPrice) {
                    ToastUtil.ShowToast(this, "价格不能为空！");
                    return false;
                }
                break;
            // The picture kind needs the name, both size boxes, the price and a saved picture. The
            // show boxes are hidden for this kind and are not checked.
            case TYPE_PIC:
                if (adShowLeft) {
                    ToastUtil.ShowToast(this, "网站名称不能为空！");
                    return false;
                }
                if (adSizeLeft || adSizeRight) {
                    ToastUtil.ShowToast(this, "广告尺寸不能为空！");
                    return false;
                }
                if (adPrice) {
                    ToastUtil.ShowToast(this, "价格不能为空！");
                    return false;
                }
                // isImage is set only by the TAG3 branch of onActivityResult, after a picture is
                // picked and saved to head_file.jpg.
                if (!isImage) {
                    ToastUtil.ShowToast(this, "请添加图片！");
                    return false;
                }
                break;
            // The text kind adds both show boxes to the picture kind's checks. They are later
            // joined into the "position" parameter.
            case TYPE_TEXT:
                if (adShowLeft) {
                    ToastUtil.ShowToast(this, "网站名称不能为空！");
                    return false;
                }
                if (show_left || show_right) {
                    ToastUtil.ShowToast(this, "展示类型不能为空！");
                    return false;
                }
                if (adSizeLeft || adSizeRight) {
                    ToastUtil.ShowToast(this, "广告尺寸不能为空！");
                    return false;
                }
                if (adPrice) {
                    ToastUtil.ShowToast(this, "价格不能为空！");
                    return false;
                }
                // The same picture requirement as the picture kind, since both kinds upload
                // head_file.jpg.
                if (!isImage) {
                    ToastUtil.ShowToast(this, "请添加图片！");
                    return false;
                }
                break;
            // The free kind requires only the site name. Weight and include fall back to "0" at
            // submit, and the keyword is sent as is.
            case TYPE_FREE:
                if (adShowLeft) {
                    ToastUtil.ShowToast(this, "网站名称不能为空！");
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * Uploads head_file.jpg from the image cache directory under the form field "fileToUpload"
     * while a progress dialog blocks outside touches. On success, the returned file name is placed
     * in the listing parameters and addGoods is called.
     */
    private void upAdvImage() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("fileToUpload", new File(SDCardCheck.getInstances().getCacheImagePath() + "/" + "head_file.jpg"));
        OkHttpManager.getManager().upHeadFile(paramsMap, new OkHttpManager.ProgressListener() {
            @Override
            public void onProgress(final long totalBytes, final long remainingBytes, boolean done) {
                // Progress callbacks are moved onto the UI thread before they touch the dialog.
                ManagerGoodsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Percent sent = (totalBytes - remainingBytes) * 100 / totalBytes in long
                        // arithmetic. For example, 2000 bytes total with 500 remaining shows 75%.
                        progressDialog.setMessage("正在上传中.... " + (totalBytes - remainingBytes) * 100 / totalBytes + "%");
                    }
                });
            }
        }, new ParseRequestCallBack() {
            @Override
            public void onParesSuccess(RequestBaseParse parse) throws JSONException {
                // The upload response's md5file value is the stored file's name on the server and
                // is sent as "image".
                UpHeadBead bead = JSONUtil.getInstance().JsonToBean(parse.getDatas(), UpHeadBead.class);
                String path = bead.getMd5file();
                progressDialog.dismiss();
                Map<String, String> params = new HashMap<>();
                params.put("userauth", PreferenceManager.getInstance().getLoginValue());
                // Picture kind: type "2", with the position tab's value and the two size boxes as
                // width and height.
                if (type == TYPE_PIC) {
                    params.put("type", "2");
                    params.put("wid", wid);
                    params.put("price", edtMyModifyGoodsPrice.getText().toString().trim());
                    params.put("position", position);
                    params.put("dispage", mDispage);
                    params.put("detail", imageMyModifyGoodsDetail.getText().toString().trim());
                    params.put("image", path);
                    params.put("width", edtMyModifyGoodsSizeLeft.getText().toString().trim());
                    params.put("height", edtMyModifyGoodsSizeRight.getText().toString().trim());
                    params.put("paytype", "1");//默认为1
                }
                // Text kind: type "3". Its "position" is the two show boxes joined by 乘, for
                // example "3" and "4" give "3乘4"; the position tabs are not used.
                if (type == TYPE_TEXT) {
                    params.put("type", "3");
                    params.put("wid", wid);
                    params.put("price", edtMyModifyGoodsPrice.getText().toString().trim());
                    String showLeft = edtMyModifyGoodsShowLeft.getText().toString().trim();
                    String showRight = edtMyModifyGoodsShowRight.getText().toString().trim();
                    params.put("position", showLeft + "乘" + showRight);
                    params.put("dispage", mDispage);
                    params.put("detail", imageMyModifyGoodsDetail.getText().toString().trim());
                    params.put("image", path);
                    params.put("width", edtMyModifyGoodsSizeLeft.getText().toString().trim());
                    params.put("height", edtMyModifyGoodsSizeRight.getText().toString().trim());
                    params.put("paytype", "1");//默认为1
                }
                // Submits with whichever kind's parameters were added. Each failure callback below
                // only dismisses the dialog and toasts, so no listing is sent.
                addGoods(params);
            }

            @Override
            public void onNetWorkFailure(String error) {
                progressDialog.dismiss();
                Toast.makeText(ManagerGoodsActivity.this, "网络异常，请检查后重新提交！2", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onParesFailure(String error) {
                progressDialog.dismiss();
                Toast.makeText(ManagerGoodsActivity.this, "解析异常，请检查后重新提交！3", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailureNoData(String error) {
                progressDialog.dismiss();
                Toast.makeText(ManagerGoodsActivity.this, "无广告图片，请检查后重新提交！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new bottom popup holding a wheel of the given strings. Cancel only closes it;
     * confirm also copies the chosen site into the form.
     */
    private void showPopup(List<String> web) {
        View popupView = getLayoutInflater().inflate(R.layout.popup_picker_card, null);
        mWebPicker = (WheelView) popupView.findViewById(R.id.view_my_account_append_card_picker);
        mPopupCancel = (TextView) popupView.findViewById(R.id.view_my_account_append_card_cancel);
        mPopupConfirm = (TextView) popupView.findViewById(R.id.view_my_account_append_card_confirm);
        // The last argument makes the popup focusable, so it takes key and touch input away from
        // the form while open.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.popup_bottom);

        mPopupCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mPopupConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // The wheel index reads the parallel lists at the same position. The site name
                // goes into both the name label and the keyword label, so the keyword defaults to
                // the site name until KeyWordActivity replaces it.
                wid = mListID.get(mWebPicker.getSeletedIndex());
                tvMyModifyGoodsName_.setText(mListName.get(mWebPicker.getSeletedIndex()));
                imageMyModifyGoodsKey.setText(mListName.get(mWebPicker.getSeletedIndex()));
            }
        });

        mWebPicker.setItems(web);
        // The submit button serves only as the window anchor; Gravity.BOTTOM places the popup
        // along the screen's bottom edge.
        mPopupWindow.showAtLocation(mBtnSubmit, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Clears all three parallel lists before asking the server for the user's websites, so stale
     * entries never mix with new ones. The free kind asks with type=mfhl; the other kinds ask with
     * validate=1.
     */
    private void setWebData() {
        mListID.clear();
        mListName.clear();
        mListUrl.clear();
        Map<String, String> params = new HashMap<>();
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        if (type == TYPE_FREE) {
            params.put("type", "mfhl");
        } else {
            params.put("validate", "1");
        }
        MyVolley.post(this, "https://www.market.example/readapi.php?route=app2898/website/get", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.ShowToast(ManagerGoodsActivity.this, "加载失败！");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int statusCode = jsonObject.optInt("statusCode");
                    // Only statusCode 200 is handled. Any other status, and any JSON error below,
                    // produces no toast and no popup.
                    if (statusCode == 200) {
                        JSONObject object_data = jsonObject.optJSONObject("datas");
                        // The site list arrives as a JSON array encoded as a string inside
                        // datas.data, so it is parsed a second time.
                        JSONArray array = new JSONArray(object_data.optString("data"));
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject data = array.getJSONObject(i);
                            // A record missing id, url, isdel or name stops the scan. Records
                            // after it are not read, while those already added are kept.
                            if (!data.has("id") || !data.has("url") || !data.has("isdel") || !data.has("name"))
                                break;
                            // Records with isdel "1" are skipped. For example, records with isdel
                            // "0", "1", "0" add two sites.
                            if (!"1".equals(data.getString("isdel"))) {
                                mListID.add(data.getString("id"));
                                mListName.add(data.getString("name"));
                                mListUrl.add(data.getString("url") + " " + data.getString("name"));
                            }
                        }
                        // An empty result tells the user there are no verified links and shows no
                        // popup.
                        if (mListUrl.size() == 0 || mListID.size() == 0) {
                            ToastUtil.ShowToast(ManagerGoodsActivity.this, "您暂无已认证链接");
                        } else {
                            showPopup(mListUrl);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Edit-mode layout: like the free tab, but the kind tabs are hidden so the kind cannot change,
     * and the category row is shown for the loaded categories.
     */
    public void setFreeView() {
        rlMyModifyGoodsType.setVisibility(View.GONE);
        rlMyModifyGoodsResult.setVisibility(View.GONE);
        rlMyModifyGoodsShow.setVisibility(View.GONE);
        rlMyModifyGoodsShow2.setVisibility(View.GONE);
        rlMyModifyGoodsSize.setVisibility(View.GONE);
        rlMyModifyGoodsPrice.setVisibility(View.GONE);
        rlMyModifyGoodsPosition.setVisibility(View.GONE);
        rlMyModifyGoodsDetail.setVisibility(View.GONE);
        rlMyModifyGoodsAdv.setVisibility(View.GONE);
        rlMyModifyGoodsKey.setVisibility(View.VISIBLE);
        imageMyModifyGoodsLink.setVisibility(View.VISIBLE);
        rlMyModifyGoodsReceive.setVisibility(View.VISIBLE);
        rlMyModifyGoodsItem.setVisibility(View.VISIBLE);
        rlMyModifyGoodsWeight.setVisibility(View.VISIBLE);
        rlMyModifyGoodsInclude.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the saved free listing for gid and fills the keyword, weight, include and category
     * labels. Request errors are ignored, leaving the form blank.
     */
    public void setFreeData(String gid) {
        Map<String, String> params = new HashMap<>();
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        params.put("gid", gid);
        MyVolley.post(this, "https://www.market.example/readapi.php?route=app2898/freechange/getFreeChangeDetail", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int statusCode = jsonObject.optInt("statusCode");
                    if (statusCode == 200) {
                        JSONObject object = jsonObject.optJSONObject("datas");
                        JSONArray object_data = new JSONArray(object.optString("data"));
                        // Every record is applied in turn, so when several records are returned
                        // the last one's values win.
                        for (int i = 0; i < object_data.length(); i++) {
                            JSONObject data = object_data.getJSONObject(i);
                            if (data.has("name")) {
                                tvMyModifyGoodsName_.setText(data.getString("name"));
                            }
                            // Keyword fallback order: free_keyword, then linktitle, then name,
                            // skipping values that are empty or the literal "null". The chain is
                            // entered only when the free_keyword key exists; otherwise key keeps
                            // its previous value.
                            if (data.has("free_keyword")) {
                                if (!TextUtils.isEmpty(data.getString("free_keyword")) && !"null".equals(data.getString("free_keyword")))
                                    key = data.getString("free_keyword");
                                else if (data.has("linktitle")) {
                                    if (!TextUtils.isEmpty(data.getString("linktitle")) && !"null".equals(data.getString("linktitle")))
                                        key = data.getString("linktitle");
                                    else if (data.has("name")) {
                                        key = data.getString("name");
                                    }
                                }
                            }
                            // A catename of "A,B" gives items ["A","B"] and a single name gives a
                            // one-element array. id_name keeps the joined form for the category
                            // picker.
                            if (data.has("catename")) {
                                String catename = data.getString("catename");
                                if (!TextUtils.isEmpty(catename) && !"null".equals(catename)) {
                                    id_name = catename;
                                    if (catename.contains(",")) {
                                        items = catename.split(",");
                                    } else {
                                        items = new String[]{catename};
                                    }
                                }
                            }
                            if (data.has("bdweight")) {
                                weight = data.getString("bdweight");
                            }
                            if (data.has("bdincluded")) {
                                include = data.getString("bdincluded");
                            }
                            if (data.has("cids")) {
                                id = data.getString("cids");
                            }
                        }
                        // The parsed values are pushed to the views in one UI-thread block after
                        // the loop.
                        ManagerGoodsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageMyModifyGoodsKey.setText(key);
                                edtMyModifyGoodsWeight.setText(weight);
                                edtMyModifyGoodsInclude.setText(include);
                                // All five labels are hidden first, so labels from an earlier fill
                                // don't linger. Then the first items.length labels are shown with
                                // the names.
                                for (TextView tv : itemTVs) {
                                    tv.setVisibility(View.INVISIBLE);
                                }
                                // goods without a category leave items unset
                                if (items != null) {
                                    for (int i = 0; i < items.length; i++) {
                                        itemTVs.get(i).setVisibility(View.VISIBLE);
                                        itemTVs.get(i).setText(items[i]);
                                    }
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Chooses one of four endpoints: edit or add, each split into free kind or other kinds. On
     * status 200 it toasts success, returns the kind to the caller with RESULT_OK and finishes.
     */
    public void addGoods(Map params) {
        MyVolley.post(this, isEdit ? type == TYPE_FREE ? "https://www.market.example/readapi.php?route=app2898/freechange/updatemf_limit" : "https://www.market.example/readapi.php?route=app2898/goods/goods_edit" : type == TYPE_FREE ? "https://www.market.example/writeapi.php?route=app2898/freechange/mf_limit" : "https://www.market.example/writeapi.php?route=app2898/goods/addGoods", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport error toasts a failure matching edit or add mode and keeps the
                // screen open for another try.
                if (isEdit)
                    ToastUtil.ShowToast(ManagerGoodsActivity.this, "修改失败");
                else
                    ToastUtil.ShowToast(ManagerGoodsActivity.this, "添加失败");

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int statusCode = jsonObject.optInt("statusCode");
                    if (statusCode == 200) {
                        if (isEdit)
                            ToastUtil.ShowToast(ManagerGoodsActivity.this, "修改成功");
                        else
                            ToastUtil.ShowToast(ManagerGoodsActivity.this, "添加成功");
                        // The caller receives the submitted kind in the "type" extra.
                        Intent intent = new Intent();
                        intent.putExtra("type", type);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // A non-200 status shows the server's "message" and keeps the form open.
                        ToastUtil.ShowToast(ManagerGoodsActivity.this, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code is checked on its own, and cancelled results are ignored. The data is
        // read only when the result is RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAG && resultCode == RESULT_OK) {
            imageMyModifyGoodsKey.setText(data.getStringExtra("keyword"));
        }
        if (requestCode == TAG1 && resultCode == RESULT_OK) {
            // The category result replaces both the ids and the names. The labels are hidden, then
            // refilled from the comma-split names; an empty name string hides the whole row.
            id = data.getStringExtra("id");
            id_name = data.getStringExtra("id_name");
            for (TextView tv : itemTVs) {
                tv.setVisibility(View.INVISIBLE);
            }
            if (TextUtils.isEmpty(id_name)) {
                rlMyModifyGoodsItem.setVisibility(View.GONE);
            } else {
                rlMyModifyGoodsItem.setVisibility(View.VISIBLE);
                // Splits the same extra stored in id_name. For example, "A,B,C" shows labels 1 to
                // 3 and leaves 4 and 5 invisible.
                String[] strings = data.getStringExtra("id_name").split(",");
                for (int i = 0; i < strings.length; i++) {
                    itemTVs.get(i).setVisibility(View.VISIBLE);
                    itemTVs.get(i).setText(strings[i]);
                }
            }
        }
        if (requestCode == TAG2 && resultCode == RESULT_OK) {
            imageMyModifyGoodsDetail.setText(data.getStringExtra("detail"));
        }
        // The picture path: preview first, then resolve a file path, then compress and save on a
        // worker thread.
        if (requestCode == TAG3 && resultCode == RESULT_OK) {
            try {
                //显示选中的图片
                Uri uri = data.getData();
                // Shows the picked picture right away with a rounded transform, before any file
                // work is done.
                Glide.with(this).load(uri).transform(new GlideRoundTransform(this, 5)).into(imageMyModifyGoodsAdv);
                //定义需要查询的字段
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                //从系统相册返回了数据.
                Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                // The query only probes the uri. When no cursor comes back, ImageUtil.getUri
                // derives another uri from the result; otherwise the cursor is closed unread.
                if (cursor == null) {
                    uri = ImageUtil.getUri(this, data);
                } else {
                    cursor.close();
                }
                final String imagePath = ImageUtil.getFilePathByFileUri(this, uri);
                // Compression and saving run off the UI thread. The saved head_file.jpg is the
                // file upAdvImage sends.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = BitmapUtil.compress2Bitmap(imagePath);
                        SDCardCheck.getInstances().saveBitmap(ManagerGoodsActivity.this, bitmap, "head_file.jpg");
                        // Submit takes the picture only once head_file.jpg is written.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isImage = true;
                            }
                        });
                    }
                }).start();
                // Runs on the UI thread before the worker's posted update can, so isImage goes
                // false now and true only after the save. Submitting the picture or text kind in
                // between is refused.
                isImage = false;
            } catch (Exception e) {
                // Any failure while handling the pick leaves isImage false, so the image kinds
                // cannot submit without a new pick.
                e.printStackTrace();
                isImage = false;
            }
        }
    }
}
