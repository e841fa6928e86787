/*
 * Lets the user edit the price of a goods entry, or create and edit a text link, an image
 * advertisement or a website resource, depending on an integer "type" extra. initView copies the
 * intent extras into fields, and initData then shows, hides and fills the form rows from those
 * fields, so initView has to run first. A submit tap checks the inputs with setTextWatch, builds a
 * parameter map that starts with the login value, and posts it through Commit. Advertisements
 * instead go through upAdvImage, which uploads the chosen picture before posting. The image picker
 * and the category picker return through onActivityResult, which updates mWidth, mHeight, mImage,
 * mCid2 and isImage for the submit path to read later.
 */
package com.ralleren.Activity.My;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ralleren.Activity.BaseActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.Glide.GlideRoundTransform;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.BitmapUtil;
import com.ralleren.Util.tools.ImageUtil;
import com.ralleren.Util.tools.JSONUtil;
import com.ralleren.Util.tools.RegexChkUtils;
import com.ralleren.Util.tools.SDCardCheck;
import com.ralleren.Util.tools.ToastUtil;
import com.ralleren.tools.okbase.OkHttpManager;
import com.ralleren.tools.okbase.ParseRequestCallBack;
import com.ralleren.tools.okbase.RequestBaseParse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyGoodsActivity extends BaseActivity {

    /**
     * Request codes for the three startActivityForResult calls in onViewClicked; onActivityResult
     * tells the replies apart by these values.
     */
    private static final int REQUESTCODE_PICK = 1;
    private static final int REQUESTCODE_LEVEL1 = 2;
    private static final int REQUESTCODE_LEVEL2 = 3;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.FL_back)
    FrameLayout mFLBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_my_modify_name)
    TextView tvMyModifyName;
    @BindView(R.id.tv_my_modify_name_)
    TextView tvMyModifyName_;
    @BindView(R.id.edt_my_modify_name)
    EditText edtMyModifyName;
    @BindView(R.id.tv_my_modify_account)
    TextView tvMyModifyAccount;
    @BindView(R.id.tv_my_modify_account_)
    TextView tvMyModifyAccount_;
    @BindView(R.id.edt_my_modify_account)
    EditText edtMyModifyAccount;
    @BindView(R.id.tv_my_modify_size)
    TextView tvMyModifySize;
    @BindView(R.id.tv_my_modify_size_)
    TextView tvMyModifySize_;
    @BindView(R.id.image_my_modify_size)
    TextView imageMyModifySize;
    @BindView(R.id.rl_my_modify_size)
    RelativeLayout rlMyModifySize;
    @BindView(R.id.tv_my_modify_price)
    TextView tvMyModifyPrice;
    @BindView(R.id.tv_my_modify_price_)
    TextView tvMyModifyPrice_;
    @BindView(R.id.edt_my_modify_price)
    EditText edtMyModifyPrice;
    @BindView(R.id.image_my_modify_price)
    TextView imageMyModifyPrice;
    @BindView(R.id.rl_my_modify_price)
    RelativeLayout rlMyModifyPrice;
    @BindView(R.id.edt_my_modify_tag)
    EditText edtMyModifyTag;
    @BindView(R.id.tv_my_modify_tag)
    TextView tvMyModifyTag;
    @BindView(R.id.tv_my_modify_sensitive)
    TextView tvMyModifySensitive;
    @BindView(R.id.tv_my_modify_confirm)
    TextView tvMyModifyConfirm;
    @BindView(R.id.tv_my_modify_refuse)
    TextView tvMyModifyRefuse;
    @BindView(R.id.rl_my_modify_sensitive)
    RelativeLayout rlMyModifySensitive;
    @BindView(R.id.rl_my_modify_dark)
    TextView rlMyModifyDark;
    @BindView(R.id.rl_my_modify_tag)
    RelativeLayout rlMyModifyTag;
    @BindView(R.id.rl_my_modify_split)
    TextView rlMyModifySplit;
    @BindView(R.id.rl_my_modify_name)
    RelativeLayout rlMyModifyName;
    @BindView(R.id.rl_my_modify_account)
    LinearLayout rlMyModifyAccount;
    @BindView(R.id.tv_my_modify_adv)
    TextView tvMyModifyAdv;
    @BindView(R.id.tv_my_modify_adv_)
    TextView tvMyModifyAdv_;
    @BindView(R.id.image_my_modify_adv)
    ImageView imageMyModifyAdv;
    @BindView(R.id.rl_my_modify_adv)
    RelativeLayout rlMyModifyAdv;
    @BindView(R.id.rl_my_modify_adv_)
    RelativeLayout rlMyModifyAdv_;
    @BindView(R.id.Btn_Submit)
    Button mBtn_Submit;

    /**
     * Read from the "type" extra, or -1 when it is absent; -1 matches no case, so no rows are set
     * up and a submit sends nothing.
     */
    private int mType;
    /**
     * These values must match the "type" extra the caller puts in the intent; FRIEND, PIC and TEXT
     * only edit a price, while the others create or update a whole record.
     */
    public static final int TYPE_FRIEND = 0;
    public static final int TYPE_PIC = 1;
    public static final int TYPE_TEXT = 2;
    public static final int TYPE_LINK = 3;
    public static final int TYPE_ADVERTISEMENT = 4;
    public static final int TYPE_RESOURCE = 5;
    private String mGid;
    private String mName;
    private String mUrl;
    private String mPaytype;
    private String mSize;
    private String mPosition;
    private String mTitle;
    private String mImageURL;
    /**
     * When true, link, advertisement and resource submits go to the update endpoints and include
     * the record id; Commit also uses it to choose between the "modify" and "add" toasts.
     */
    private boolean isEdit;
    private String mHeight;
    private String mWidth;
    /**
     * Stored image identifier of an existing advertisement. While it is non-null, upAdvImage
     * reuses it and skips the upload; onActivityResult sets it to null once a newly picked picture
     * has been saved.
     */
    private String mImage;
    /**
     * An advertisement submit is refused until this is true. It is set by initData when an
     * existing advertisement is edited, or after a picked picture has been compressed and saved.
     */
    private boolean isImage = false;
    /**
     * Second-level category id, sent as "cid" on a resource submit; it is replaced when the user
     * picks a new second-level category.
     */
    private String mCid2;
    /**
     * First-level category id from the intent; setLevel uses it to look up both category names.
     */
    private String mCid1;
    /**
     * Sensitive-advertising flag, "1" or "2", switched by setConfirm and setRefuse and sent as
     * "sensitive_advertising".
     */
    private String mSensitiveAdv = "1";
    private String mTagName;
    /**
     * Progress dialog shared by every Commit call; it is created in initView, so Commit must not
     * run earlier.
     */
    private ProgressDialog pd;
    /**
     * Set once the delete menu is used and never cleared; it only changes the wording of Commit's
     * toasts.
     */
    private boolean isDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Each case switches on exactly the rows its type uses and labels them, filling them from the
     * fields that initView read.
     */
    @Override
    protected void initData() {
        switch (mType) {
            case TYPE_FRIEND:
                mTvTitle.setText("修改商品");
                tvMyModifyName_.setVisibility(View.VISIBLE);
                edtMyModifyName.setVisibility(View.GONE);
                // For this type the price is typed into the account edit field, and setTextWatch
                // and the submit code read the price from there.
                tvMyModifyAccount_.setVisibility(View.GONE);
                edtMyModifyAccount.setVisibility(View.VISIBLE);
                rlMyModifySize.setVisibility(View.GONE);
                rlMyModifyPrice.setVisibility(View.GONE);
                rlMyModifySensitive.setVisibility(View.GONE);
                rlMyModifyDark.setVisibility(View.GONE);
                rlMyModifyTag.setVisibility(View.GONE);
                rlMyModifySplit.setVisibility(View.GONE);
                rlMyModifyAdv.setVisibility(View.GONE);
                tvMyModifyName.setText("网站名称");
                tvMyModifyName_.setText(mName);
                tvMyModifyAccount.setText("价格");
                break;
            case TYPE_PIC:
            case TYPE_TEXT:
                mTvTitle.setText("修改商品");
                tvMyModifyName_.setVisibility(View.VISIBLE);
                edtMyModifyName.setVisibility(View.GONE);
                tvMyModifyAccount_.setVisibility(View.VISIBLE);
                edtMyModifyAccount.setVisibility(View.GONE);
                rlMyModifySize.setVisibility(View.VISIBLE);
                // For picture and text goods the name, settlement and size rows are read-only
                // text; only edtMyModifyPrice takes input.
                imageMyModifySize.setVisibility(View.GONE);
                imageMyModifyPrice.setVisibility(View.GONE);
                rlMyModifySensitive.setVisibility(View.GONE);
                rlMyModifyDark.setVisibility(View.GONE);
                rlMyModifyTag.setVisibility(View.GONE);
                rlMyModifySplit.setVisibility(View.GONE);
                rlMyModifyAdv.setVisibility(View.GONE);
                tvMyModifyName.setText("网站名称");
                tvMyModifyName_.setText(mName);
                tvMyModifyAccount.setText("结算方式");
                tvMyModifyAccount_.setText(mPosition);
                tvMyModifySize.setText("广告尺寸");
                tvMyModifySize_.setText(mSize);
                tvMyModifyPrice.setText("价格");
                // The size row also opens the first-level category picker in onViewClicked, so it
                // is blocked here and enabled again for resources.
                rlMyModifySize.setClickable(false);
                break;
            case TYPE_LINK:
                tvMyModifyName_.setVisibility(View.GONE);
                edtMyModifyName.setVisibility(View.VISIBLE);
                tvMyModifyAccount_.setVisibility(View.GONE);
                edtMyModifyAccount.setVisibility(View.VISIBLE);
                rlMyModifySize.setVisibility(View.GONE);
                rlMyModifyPrice.setVisibility(View.GONE);
                rlMyModifySensitive.setVisibility(View.GONE);
                rlMyModifyDark.setVisibility(View.GONE);
                rlMyModifyTag.setVisibility(View.GONE);
                rlMyModifySplit.setVisibility(View.GONE);
                rlMyModifyAdv.setVisibility(View.GONE);
                tvMyModifyName.setText("链接标题");
                tvMyModifyAccount.setText("链接");
                edtMyModifyName.setHint("请输入链接名称");
                edtMyModifyAccount.setHint("请输入链接");
                if (isEdit) {
                    mTvTitle.setText("修改链接");
                    // The menu text only shows in link edit mode; onClick acts on the menu tap
                    // only for TYPE_LINK, which sends a delete request.
                    tvMenu.setText("删除");
                    tvMenu.setTextColor(getResources().getColor(R.color.text_blue));
                    edtMyModifyName.setText(mTitle);
                    edtMyModifyAccount.setText(mUrl);
                } else {
                    mTvTitle.setText("添加链接");
                }
                break;
            case TYPE_ADVERTISEMENT:
                tvMyModifyName_.setVisibility(View.GONE);
                edtMyModifyName.setVisibility(View.VISIBLE);
                tvMyModifyAccount_.setVisibility(View.GONE);
                edtMyModifyAccount.setVisibility(View.VISIBLE);
                rlMyModifySize.setVisibility(View.GONE);
                rlMyModifyPrice.setVisibility(View.GONE);
                rlMyModifySensitive.setVisibility(View.GONE);
                rlMyModifyDark.setVisibility(View.GONE);
                rlMyModifyTag.setVisibility(View.GONE);
                rlMyModifySplit.setVisibility(View.GONE);
                rlMyModifyAdv.setVisibility(View.VISIBLE);
                tvMyModifyName.setText("广告标题");
                tvMyModifyAccount.setText("链接地址");
                edtMyModifyName.setHint("请输入广告标题");
                edtMyModifyAccount.setHint("请输入广告链接");
                if (isEdit) {
                    mTvTitle.setText("修改广告");
                    edtMyModifyName.setText(mTitle);
                    edtMyModifyAccount.setText(mUrl);
                    // The label shows the stored height and width from the intent, in the same
                    // form onActivityResult writes after a new pick.
                    tvMyModifyAdv.setText("广告图片" + "(高(" + mHeight + ")*" + "宽(" + mWidth + "))");
                    // Shows the existing image with rounded corners of radius 5; no new file is
                    // picked, so mImage stays set and upAdvImage will reuse it.
                    Glide.with(this)
                            .load("http://api.market.example/readimg.php?type=article&exec=" + mImage)
                            .transform(new GlideRoundTransform(this, 5))
                            .into(imageMyModifyAdv);
                    // Lets validation pass without a new picture, because the existing image is
                    // reused.
                    isImage = true;
                    mBtn_Submit.setEnabled(true);
                } else {
                    mTvTitle.setText("添加广告");
                    isImage = false;
                }

                break;
            case TYPE_RESOURCE:
                mTvTitle.setText("资源修改");
                tvMyModifyName_.setVisibility(View.GONE);
                edtMyModifyName.setVisibility(View.VISIBLE);
                rlMyModifySize.setVisibility(View.VISIBLE);
                imageMyModifySize.setVisibility(View.VISIBLE);
                rlMyModifyPrice.setVisibility(View.VISIBLE);
                edtMyModifyPrice.setVisibility(View.GONE);
                imageMyModifyPrice.setVisibility(View.VISIBLE);
                rlMyModifySensitive.setVisibility(View.VISIBLE);
                rlMyModifyDark.setVisibility(View.VISIBLE);
                rlMyModifyTag.setVisibility(View.VISIBLE);
                rlMyModifySplit.setVisibility(View.VISIBLE);
                rlMyModifyAdv.setVisibility(View.GONE);
                tvMyModifyName.setText("网站名称");
                tvMyModifyAccount.setText("网站域名");
                tvMyModifySize.setText("一级分类");
                tvMyModifyPrice.setText("二级分类");
                edtMyModifyName.setHint("请输入网站名称");
                edtMyModifyAccount.setHint("请输入域名");
                // In edit mode the domain is shown as read-only text, but it is also put into the
                // hidden edit field, because submit reads mUrl back from that field.
                if (isEdit) {

                    mTvTitle.setText("修改资源");
                    tvMyModifyAccount_.setVisibility(View.VISIBLE);
                    edtMyModifyAccount.setVisibility(View.GONE);
                    edtMyModifyName.setText(mName);
                    edtMyModifyAccount.setText(mUrl);
                    tvMyModifyAccount_.setText(mUrl);
                    edtMyModifyTag.setText(mTagName);
                    // Highlights the stored sensitive choice; initView has already turned a
                    // missing value into "1".
                    if ("1".equals(mSensitiveAdv)) {
                        setConfirm();
                    }
                    if ("2".equals(mSensitiveAdv)) {
                        setRefuse();
                    }
                    // Fills both category name rows from the server, because the intent carries
                    // only the category ids.
                    setLevel();
                    mBtn_Submit.setEnabled(true);
                } else {
                    tvMyModifyAccount_.setVisibility(View.GONE);
                    edtMyModifyAccount.setVisibility(View.VISIBLE);
                    mTvTitle.setText("添加资源");
                }
                rlMyModifySize.setClickable(true);
                break;
        }

    }

    @Override
    protected void initView() {
        // Created before any request can start, because Commit uses pd without a null check.
        pd = new ProgressDialog(this);
        Intent intent = getIntent();
        if (intent != null) {
            isEdit = intent.getBooleanExtra("isEdit", false);
            // With no intent extras the type stays -1 and none of the cases below apply.
            mType = intent.getIntExtra("type", -1);
            switch (mType) {
                case TYPE_FRIEND:
                case TYPE_PIC:
                case TYPE_TEXT:
                    mGid = intent.getStringExtra("gid");
                    mName = intent.getStringExtra("name");
                    mPaytype = intent.getStringExtra("paytype");
                    mPosition = intent.getStringExtra("position");
                    mSize = intent.getStringExtra("size");
                    break;
                case TYPE_LINK:
                    mGid = intent.getStringExtra("gid");
                    mTitle = intent.getStringExtra("title");
                    mUrl = intent.getStringExtra("url");
                    break;
                case TYPE_ADVERTISEMENT:
                    mGid = intent.getStringExtra("gid");
                    mTitle = intent.getStringExtra("title");
                    mHeight = intent.getStringExtra("height");
                    mWidth = intent.getStringExtra("width");
                    mUrl = intent.getStringExtra("url");
                    mImage = intent.getStringExtra("image");
                    break;
                case TYPE_RESOURCE:
                    mGid = intent.getStringExtra("gid");
                    mName = intent.getStringExtra("name");
                    mUrl = intent.getStringExtra("url");
                    mCid1 = intent.getStringExtra("cid1");
                    mCid2 = intent.getStringExtra("cid2");
                    mTagName = intent.getStringExtra("tagname");
                    mSensitiveAdv = intent.getStringExtra("sensitive_adv");
                    // Stores the first-level id in the app's PreferenceManager singleton as soon
                    // as the resource is opened, before any category picker starts.
                    PreferenceManager.getInstance().setLevelID(mCid1);
                    // getStringExtra returns null for a missing key, which would overwrite the "1"
                    // default of the field, so the default is put back here.
                    if (TextUtils.isEmpty(mSensitiveAdv)) {
                        mSensitiveAdv = "1";
                    }
                    break;
            }
        }
    }

    /**
     * Returns true when the trimmed inputs for the current type pass every rule; otherwise it
     * shows a toast for the first rule that fails and returns false. Unknown types pass. For
     * example, a 21-character link title fails the length rule before the URL is looked at.
     */
    private boolean setTextWatch() {
        String nameText = edtMyModifyName.getText().toString().trim();
        String accountText = edtMyModifyAccount.getText().toString().trim();
        String priceText = edtMyModifyPrice.getText().toString().trim();
        boolean name = TextUtils.isEmpty(nameText);
        boolean account = TextUtils.isEmpty(accountText);
        boolean price = TextUtils.isEmpty(priceText);
        switch (mType) {
            case TYPE_FRIEND:
                // FRIEND checks only the account field, because that field holds the price for
                // this type.
                if (account) {
                    ToastUtil.ShowToast(this, "价格不能为空！");
                    return false;
                }
                break;
            case TYPE_PIC:
            case TYPE_TEXT:
                if (price) {
                    ToastUtil.ShowToast(this, "价格不能为空！");
                    return false;
                }
                break;
            case TYPE_LINK:
                if (name) {
                    ToastUtil.ShowToast(this, "链接标题不能为空！");
                    return false;
                }
                // The length is counted in Java chars after trimming, so exactly 20 is accepted
                // and 21 is refused.
                if (nameText.length() > 20) {
                    ToastUtil.ShowToast(this, "链接标题大于20个字符");
                    return false;
                }
                if (account) {
                    ToastUtil.ShowToast(this, "链接不能为空！");
                    return false;
                }

                if (!RegexChkUtils.checkUrl(accountText)) {
                    ToastUtil.ShowToast(this, "链接有误");
                    return false;
                }
                break;
            case TYPE_ADVERTISEMENT:
                if (name) {
                    ToastUtil.ShowToast(this, "广告标题不能为空！");
                    return false;
                }
                if (nameText.length() > 20) {
                    ToastUtil.ShowToast(this, "广告标题大于20个字符");
                    return false;
                }

                if (account) {
                    ToastUtil.ShowToast(this, "链接地址不能为空！");
                    return false;
                }
                if (!RegexChkUtils.checkUrl(accountText)) {
                    ToastUtil.ShowToast(this, "链接地址有误");
                    return false;
                }
                // isImage is false while a picked picture is still being compressed, so a submit
                // made then is refused here.
                if (!isImage) {
                    ToastUtil.ShowToast(this, "请添加广告图片！");
                    return false;
                }
                break;
            case TYPE_RESOURCE:
                if (name) {
                    ToastUtil.ShowToast(this, "网站名称不能为空！");
                    return false;
                }
                // When editing, the domain is read-only and already stored, so it is only checked
                // when a resource is being added.
                if (!isEdit) {
                    if (account) {
                        ToastUtil.ShowToast(this, "网站域名不能为空！");
                        return false;
                    }
                    if (!RegexChkUtils.checkUrl(accountText)) {
                        ToastUtil.ShowToast(this, "网站域名有误");
                        return false;
                    }
                }
                break;
        }
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_goods;
    }


    /**
     * Handles submit, back and the title-bar menu; submit dispatches on mType and every request
     * carries the login value as "userauth".
     */
    @OnClick({R.id.Btn_Submit, R.id.FL_back, R.id.tv_menu})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.Btn_Submit:
                // Hides the keyboard from both fields that can hold focus before the progress
                // dialog appears.
                InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(
                INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(edtMyModifyPrice.getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(edtMyModifyTag.getWindowToken(), 0);
                Map<Object, Object> params = new HashMap<>();
                params.put("userauth", PreferenceManager.getInstance().getLoginValue());
                switch (mType) {
                    case TYPE_FRIEND:
                        if (setTextWatch()) {
                            // gid	  商品ID
                            // price  商品的价格
                            params.put("gid", mGid);
                            params.put("price", edtMyModifyAccount.getText().toString()
                            .trim());
                            String url = "https://www.market.example/readapi.php?route" +
                            "=app2898/goods/goods_edit";
                            Commit(params, url);
                        }
                        break;
                    case TYPE_PIC:
                    case TYPE_TEXT:
                        if (setTextWatch()) {
                            // gid	  商品ID
                            // price  商品的价格
                            params.put("gid", mGid);
                            params.put("price", edtMyModifyPrice.getText().toString().trim());
                            String url = "https://www.market.example/readapi.php?route=app2898/goods/goods_edit";
                            Commit(params, url);
                        }
                        break;
                    case TYPE_LINK:
                        // The name and URL are copied into fields before validation because
                        // subStringUrl and upAdvImage read mUrl and mName rather than the views.
                        mName = edtMyModifyName.getText().toString().trim();
                        mUrl = edtMyModifyAccount.getText().toString().trim();
                        if (setTextWatch()) {
                            // Strips the scheme from mUrl in place, so the "url" put below is the
                            // shortened value, not what the user typed.
                            subStringUrl(mUrl);
                            //type       链接类型, 1文字链接 2图片链接
                            //title      标题
                            //url        地址
                            params.put("type", "1");
                            params.put("title", mName);
                            params.put("url", mUrl);
                            String url;
                            if (isEdit) {
                                // Update requests name the record by "id"; append requests do not
                                // send one.
                                params.put("id", mGid);
                                url = "https://www.market.example/readapi.php?route=app2898/linkmanage/update";
                            } else {
                                url = "https://www.market.example/writeapi.php?route=app2898/linkmanage/append";
                            }
                            Commit(params, url);
                        }
                        break;
                    case TYPE_ADVERTISEMENT:
                        mName = edtMyModifyName.getText().toString().trim();
                        mUrl = edtMyModifyAccount.getText().toString().trim();
                        if (setTextWatch()) {
                            // The shortened mUrl and the mName set above are read later, inside
                            // upAdvImage's success callback.
                            subStringUrl(mUrl);
                            upAdvImage();
                        }
                        break;
                    case TYPE_RESOURCE:
                        mName = edtMyModifyName.getText().toString().trim();
                        mUrl = edtMyModifyAccount.getText().toString().trim();
                        mTagName = edtMyModifyTag.getText().toString().trim();
                        // The category rows hold names filled either by setLevel or by the picker
                        // results, and both must be non-empty before the text rules run.
                        boolean level1 = TextUtils.isEmpty(tvMyModifySize_.getText().toString().trim());
                        boolean level2 = TextUtils.isEmpty(tvMyModifyPrice_.getText().toString().trim());
                        if (level1) {
                            ToastUtil.ShowToast(this, "一级分类为空");
                            break;
                        }
                        if (level2) {
                            ToastUtil.ShowToast(this, "二级分类为空");
                            break;
                        }
                        if (setTextWatch()) {
                            subStringUrl(mUrl);
                            //wid     资源id
                            //name    资源名称
                            //url     资讯地址
                            //cid     分类id
                            //tag     标签
                            //sensitive_advertising 敏感广告
                            params.put("name", mName);
                            params.put("url", mUrl);
                            // Only the second-level id is sent; it has to be a child of the shown
                            // first-level category for the pair to make sense.
                            params.put("cid", mCid2);
                            params.put("tag", mTagName);
                            params.put("sensitive_advertising", mSensitiveAdv);
                            String url;
                            if (isEdit) {
                                // Edits name the resource by "wid", not "id" as the link and
                                // advertisement endpoints do.
                                params.put("wid", mGid);
                                url = "https://www.market.example/writeapi.php?route=app2898/website/updatewebsite";
                            } else {
                                url = "https://www.market.example/writeapi.php?route=app2898/website/append";
                            }
                            Commit(params, url);
                        }
                        break;
                }
                break;
            case R.id.FL_back:
                finish();
                break;
            case R.id.tv_menu:
                // Only links can be deleted here; isDelete is set before Commit so its toasts read
                // "delete".
                if (mType == TYPE_LINK) {
                    isDelete = true;
                    Map<Object, Object> dropParams = new HashMap<>();
                    dropParams.put("userauth", PreferenceManager.getInstance().getLoginValue());
                    dropParams.put("type", "1");
                    dropParams.put("id", mGid);
                    Commit(dropParams, "https://www.market.example/readapi.php?route=app2898/linkmanage/drop");
                }
                break;
        }
    }

    /**
     * Two chained requests: the first-level list is searched for the entry whose id equals mCid1
     * and its name is shown, then the second-level list for mCid1 is fetched and the entry
     * matching mCid2 gives the second row's name. The second request is sent only when the first
     * returns statusCode 200, and network errors are ignored, which leaves the rows empty.
     */
    private void setLevel() {
        Map<String, String> params = new HashMap<>();
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        MyVolley.post(this, "https://www.market.example/readapi.php?route=app2898/category/getLv1Cate", params,
        new VolleyListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.optInt("statusCode") == 200) {
                        JSONObject object_data = object.optJSONObject("datas");
                        // The "data" member is itself a JSON string inside "datas", so it is
                        // parsed a second time into an array.
                        JSONArray array = new JSONArray(object_data.optString("data"));
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject data = array.getJSONObject(i);
                            // Every matching entry overwrites the row, so when ids repeat, the
                            // last match in the array wins.
                            if (data.has("id") && mCid1.equals(data.getString("id"))) {
                                if (data.has("name")) {
                                    tvMyModifySize_.setText(data.getString("name"));
                                }
                            }
                        }

                        Map<String, String> level2Params = new HashMap<String, String>();
                        level2Params.put("userauth", PreferenceManager.getInstance().getLoginValue());
                        level2Params.put("id", mCid1);
                        MyVolley.post(ModifyGoodsActivity.this, "https://www.market" +
                        ".example/readapi.php?route=app2898/category/getLv2Cate", level2Params,
                        new VolleyListener() {


                            @Override
                            public void onErrorResponse(VolleyError volleyError) {

                            }

                            @Override
                            public void onResponse(String s) {

                                try {
                                    JSONObject object = new JSONObject(s);
                                    if (object.optInt("statusCode") == 200) {
                                        JSONObject object_data = object.optJSONObject("datas");
                                        JSONArray array = new JSONArray(object_data.optString("data"));
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject data = array.getJSONObject(i);
                                            // optString gives "" for a missing id, so an entry
                                            // without an id matches only when mCid2 equals "".
                                            if (data.has("name") && data.optString("id").equals(mCid2)) {
                                                tvMyModifyPrice_.setText(data.getString("name"));
                                            }

                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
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
     * Posts the advertisement with an image path. When mImage is set, the stored image is reused
     * at once; otherwise the cached compressed picture is uploaded first and the returned md5 name
     * is posted. The dialog belongs to this method, so it stays separate from Commit's pd.
     */
    private void upAdvImage() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        HashMap<String, Object> paramsMap = new HashMap<>();
        // This is the file that onActivityResult writes after compressing the picked picture; both
        // places must use the same name, "head_file.jpg".
        paramsMap.put("fileToUpload", new File(SDCardCheck.getInstances()
        .getCacheImagePath() + "/" + "head_file.jpg"));
        ParseRequestCallBack callBack = new ParseRequestCallBack() {
            @Override
            public void onFailureNoData(String result) {
                progressDialog.dismiss();
                Toast.makeText(ModifyGoodsActivity.this, "无广告图片，请检查后重新提交！", Toast.LENGTH_SHORT)
                .show();
            }

            @Override
            public void onParesSuccess(RequestBaseParse parse) throws JSONException {
                //没有上传新图片时沿用原图片
                String path = parse == null ? mImage : JSONUtil.getInstance().JsonToBean(parse.getDatas(),
                UpHeadBead.class).getMd5file();
                Map<String, String> params = new HashMap<>();
                params.put("userauth", PreferenceManager.getInstance().getLoginValue());
                params.put("title", mName);
                params.put("url", mUrl);
                params.put("image", path);
                String url;
                if (isEdit) {
                    //id
                    //title
                    //size
                    //image
                    //url
                    params.put("id", mGid);
                    url = "https://www.market.example/readapi.php?route=app2898/linkmanage/update";
                    // Size is sent as height*width; for example, a 300-high, 600-wide picture
                    // gives "300*600".
                    params.put("size", mHeight + "*" + mWidth);
                } else {
                    //type
                    //title
                    //size
                    //image
                    //url
                    url = "https://www.market.example/writeapi.php?route=app2898/linkmanage/append";
                    // Type "2" marks an image link on the append endpoint.
                    params.put("type", "2");
                    params.put("size", mHeight + "*" + mWidth);
                }
                MyVolley.post(ModifyGoodsActivity.this, url, params, new VolleyListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        progressDialog.cancel();
                        ToastUtil.ShowToast(ModifyGoodsActivity.this, "添加失败");
                    }

                    @Override
                    public void onResponse(String s) {
                        progressDialog.cancel();
                        try {
                            JSONObject response = new JSONObject(s);
                            String message = response.optString("message");
                            if (response.optInt("statusCode") == 200) {
                                ToastUtil.ShowToast(ModifyGoodsActivity.this, "添加成功");
                                // This path finishes the activity itself, because Commit skips
                                // finishing for TYPE_ADVERTISEMENT.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtil.ShowToast(ModifyGoodsActivity.this, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onNetWorkFailure(String result) {
                progressDialog.dismiss();
                Toast.makeText(ModifyGoodsActivity.this, "网络异常，请检查后重新提交！2", Toast.LENGTH_SHORT)
                .show();
            }

            @Override
            public void onParesFailure(String result) {
                progressDialog.dismiss();
                Toast.makeText(ModifyGoodsActivity.this, "解析异常，请检查后重新提交！3", Toast.LENGTH_SHORT)
                .show();
            }
        };
        //修改广告时没有选新图片：不上传缓存的图片
        if (mImage != null) {
            try {
                callBack.onParesSuccess(null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        OkHttpManager.getManager().upHeadFile(paramsMap, new OkHttpManager.ProgressListener() {
            @Override
            public void onProgress(final long totalBytes, final long remainingBytes,
            final boolean done) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Percent sent so far, multiplied before dividing so integer division
                        // keeps precision; for example, 2000 total with 500 remaining shows
                        // 1500*100/2000 = 75%.
                        progressDialog.setMessage("正在上传中.... " + (totalBytes - remainingBytes) * 100 /
                        totalBytes + "%");
                    }
                });
            }
        }, callBack);
    }

    /**
     * Posts the map and reports the result with toasts. Edit, delete and add each get their own
     * wording. On statusCode 200 it sets RESULT_OK and finishes, except for advertisements; any
     * other status shows the server's "message".
     */
    private void Commit(Map params, String url) {
        pd.setMessage("提交中");
        pd.show();
        MyVolley.post(ModifyGoodsActivity.this, url, params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pd.cancel();
                if (isEdit) {
                    if (isDelete) {
                        ToastUtil.ShowToast(ModifyGoodsActivity.this, "删除失败");
                    } else {
                        ToastUtil.ShowToast(ModifyGoodsActivity.this, "修改失败");
                    }

                } else {
                    ToastUtil.ShowToast(ModifyGoodsActivity.this, "添加失败");
                }

            }

            @Override
            public void onResponse(String s) {
                pd.cancel();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String message = jsonObject.optString("message");
                    if (jsonObject.optInt("statusCode") == 200) {
                        // Advertisement posts are handled by upAdvImage's own listener, so this
                        // branch leaves the screen open for that type.
                        if (mType != TYPE_ADVERTISEMENT) {
                            if (isEdit) {
                                if (isDelete) {
                                    ToastUtil.ShowToast(ModifyGoodsActivity.this, "删除成功");
                                } else {
                                    ToastUtil.ShowToast(ModifyGoodsActivity.this, "修改成功");
                                }
                            } else {
                                ToastUtil.ShowToast(ModifyGoodsActivity.this, "添加成功");
                            }
                            setResult(RESULT_OK);
                            finish();
                        }
                    } else {
                        ToastUtil.ShowToast(ModifyGoodsActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Handles three replies: a picked picture, a first-level category and a second-level category.
     * Each is accepted only with RESULT_OK.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final String imagePath;
        if (resultCode == RESULT_OK && (requestCode == REQUESTCODE_PICK)) {
            if (data == null) {
                return;
            }
            try {
                Uri uri;
                uri = data.getData();
                // The preview is shown at once, before the file path is resolved or the picture is
                // compressed.
                Glide.with(this)
                .load(uri)
                .transform(new GlideRoundTransform(this, 5))
                .into(imageMyModifyAdv);
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // The MediaStore query only tests whether the URI can be resolved. A null cursor
                // switches to the URI that ImageUtil builds from the intent, and an open cursor is
                // closed because its rows are not read.
                Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                if (cursor == null) {
                    uri = ImageUtil.getUri(this, data);
                } else {
                    cursor.close();
                }
                imagePath = ImageUtil.getFilePathByFileUri(this, uri);
                // 耗时的方法
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap = BitmapUtil.compress2Bitmap(imagePath);
                        SDCardCheck.getInstances().saveBitmap(ModifyGoodsActivity.this, bitmap,
                        "head_file.jpg");//保存压缩后的图片
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mWidth = String.valueOf(bitmap.getWidth());
                                mHeight = String.valueOf(bitmap.getHeight());
                                tvMyModifyAdv.setText("广告图片" + "(高(" + mHeight + ")*" + "宽(" + mWidth + "))");
                                //压缩的图片保存后才可提交，提交时上传新图片
                                isImage = true;
                                // Clearing mImage makes upAdvImage upload the new file instead of
                                // reusing the stored image.
                                mImage = null;
                            }
                        });
                    }
                }).start();
                // onActivityResult runs on the UI thread, so the runnable posted through
                // runOnUiThread runs only after this method returns; submission is therefore
                // blocked until the compressed file is saved, and then it is allowed again.
                isImage = false;
            } catch (Exception e) {
                e.printStackTrace();
                isImage = false;
            }
        }

        if (resultCode == RESULT_OK && requestCode == REQUESTCODE_LEVEL1) {
            // Only the name is read from this reply. The second-level text is cleared so a
            // resource submit needs a fresh second-level choice under the new first level.
            String level1 = data.getStringExtra("name");
            tvMyModifySize_.setText(level1);
            tvMyModifyPrice_.setText("");
        }


        if (resultCode == RESULT_OK && requestCode == REQUESTCODE_LEVEL2) {
            // The id becomes the "cid" sent on the next resource submit, and the name fills the
            // second category row.
            mCid2 = data.getStringExtra("id");
            String level2 = data.getStringExtra("name");
            tvMyModifyPrice_.setText(level2);
        }
    }

    /**
     * Opens the category pickers or the gallery, and switches the sensitive flag between its two
     * states.
     */
    @OnClick({R.id.rl_my_modify_size, R.id.rl_my_modify_price, R.id.image_my_modify_adv, R.id
    .tv_my_modify_confirm, R.id.tv_my_modify_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_my_modify_size:
                Intent intent_level1 = new Intent(this, ResourceLevelActivity.class);
                intent_level1.putExtra("level", 1);
                startActivityForResult(intent_level1, REQUESTCODE_LEVEL1);
                break;
            case R.id.rl_my_modify_price:
                // The second-level picker opens only after a first-level name is shown, whether it
                // came from setLevel or from the picker.
                boolean levelName = TextUtils.isEmpty(tvMyModifySize_.getText().toString().trim());
                if (levelName) {
                    ToastUtil.ShowToast(this, "请先选择一级分类");
                    break;
                }
                Intent intent_level2 = new Intent(this, ResourceLevelActivity.class);
                intent_level2.putExtra("level", 2);
                startActivityForResult(intent_level2, REQUESTCODE_LEVEL2);
                break;
            case R.id.tv_my_modify_confirm:
                setConfirm();
                break;
            case R.id.tv_my_modify_refuse:
                setRefuse();
                break;
            case R.id.image_my_modify_adv:
                // ACTION_PICK over the external image store; the reply comes back as
                // REQUESTCODE_PICK.
                Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");//相片类型
                startActivityForResult(pickIntent, REQUESTCODE_PICK);
                break;
        }
    }

    private void subStringUrl(String url) {
        if (url.contains("http://")) {
            mUrl = url.substring(7, url.length());
        }
        if (url.contains("https://")) {
            mUrl = url.substring(8, url.length());
        }
        // A string containing ".www" loses only its first character, even when a scheme was also
        // found.
        if (url.contains(".www")) {
            mUrl = url.substring(1, url.length());
        }
    }


    /**
     * Highlights the first option and stores "1"; setRefuse does the reverse with "2", and the
     * stored value is sent on submit.
     */
    private void setConfirm() {
        tvMyModifyConfirm.setBackgroundResource(R.drawable.icon_blue_border);
        tvMyModifyRefuse.setBackgroundResource(R.drawable.icon_gray_border);
        mSensitiveAdv = "1";
    }

    private void setRefuse() {
        tvMyModifyConfirm.setBackgroundResource(R.drawable.icon_gray_border);
        tvMyModifyRefuse.setBackgroundResource(R.drawable.icon_blue_border);
        mSensitiveAdv = "2";
    }

    /**
     * 从InputStream中读取数据，转换成byte数组，最后关闭InputStream
     *
     * @param inStream
     * @return byte[]
     * @throws Exception
     */
    public static byte[] readStream(InputStream inStream) throws Exception {
        // Reads in 1024-byte chunks until read returns -1, so input of any length, including
        // empty, works; an empty stream gives a zero-length array.
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        byte[] data = outStream.toByteArray();
        outStream.close();
        inStream.close();
        return data;
    }

    /**
     * 将byte数组转换成Bitmap
     *
     * @param bytes
     * @param opts
     * @return Bitmap
     */
    public static Bitmap getPicFromBytes(byte[] bytes,
    BitmapFactory.Options opts) {
        // A null array returns null without decoding; a null opts decodes with the default
        // options.
        if (bytes != null)
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
                opts);
            } else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        return null;
    }

}
