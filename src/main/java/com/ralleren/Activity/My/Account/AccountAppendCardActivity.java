/*
 * Collects the holder name, card number and opening-bank address, lets the user pick a bank from a
 * bottom PopupWindow holding a WheelView, and posts everything to the bankcard append endpoint.
 * initData builds the popup and starts a GET for the bank list, which fills three parallel lists
 * of names, image keys and ids that share indexes with the wheel. Confirming in the popup shows
 * the chosen bank's logo and name and sets isChoose. The submit branch of onClick needs the field
 * checks and isChoose to pass before appendBankAccount uses the wheel's selected index to pick the
 * bank id.
 */
package com.ralleren.Activity.My.Account;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.ralleren.Activity.BaseActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.ToastUtil;
import com.ralleren.widget.view.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增账号银行卡
 */
public class AccountAppendCardActivity extends BaseActivity {

    @BindView(R.id.FL_back)
    FrameLayout FLBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Built once in initCardPicker and reused each time the choose row is tapped.
     */
    private PopupWindow mPopupWindow;
    /**
     * These three views are not bound by ButterKnife. They live in the separately inflated
     * popup_picker_card layout, so initCardPicker looks them up itself.
     */
    WheelView mCardPicker;
    TextView mPopupCancel;
    TextView mPopupConfirm;

    @BindView(R.id.edt_my_account_append_card_name)
    EditText mEdtCardName;
    @BindView(R.id.edt_my_account_append_card_number)
    EditText mEdtCardNumber;
    @BindView(R.id.edt_my_account_append_card_address)
    EditText mBankCardAddress;
    @BindView(R.id.image_my_account_card_logo)
    ImageView mImageLogo;
    @BindView(R.id.tv_my_accout_append_card_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_my_account_append_card_bank)
    TextView mBankName;
    @BindView(R.id.tv_my_account_append_card_choose)
    TextView mBankCardChoose;

    /**
     * Parallel lists filled from the same JSON entries: index i on the wheel maps to index i in
     * each list. This holds only while every entry carries name, image and id.
     */
    private List<String> mBankNames;
    private List<String> mBankImages;
    private List<String> mBankIds;
    /**
     * Becomes true only on a confirm with a non-empty bank list and is never reset. Once any bank
     * has been picked, this check no longer blocks submit.
     */
    private boolean isChoose = false;

    @Override
    protected void initData() {
        tvTitle.setText(R.string.account_append_card_title);
        initCardPicker();
    }

    @Override
    protected void initView() {

    }


    /**
     * Inflates the popup with no parent, finds its three child views, and resets the bank lists.
     * It then starts the bank-list request before building the PopupWindow. The listener runs only
     * when the response arrives, so the popup can be opened while the wheel is still empty.
     */
    private void initCardPicker() {
        View popupView = getLayoutInflater().inflate(R.layout.popup_picker_card, null);

        mCardPicker = (WheelView) popupView.findViewById(R.id.view_my_account_append_card_picker);
        mPopupCancel = (TextView) popupView.findViewById(R.id.view_my_account_append_card_cancel);
        mPopupConfirm = (TextView) popupView.findViewById(R.id.view_my_account_append_card_confirm);
        mBankNames = new ArrayList<>();
        mBankImages = new ArrayList<>();
        mBankIds = new ArrayList<>();

        MyVolley.get(this, "https://www.portal.example/readapi.php?route=app2898/bankcard/getbank", new VolleyListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }

            @Override
            public void onResponse(String s) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);

                    JSONObject jsonObject_Datas = jsonObject.optJSONObject("datas");
                    if (jsonObject.optInt("statusCode") == 200) {
                        // datas.data is read as a string and parsed again with new JSONArray to
                        // get the bank entries.
                        JSONArray jsonArray_Datas = new JSONArray(jsonObject_Datas.optString("data"));

                        // 最后一条不加入列表
                        for (int i = 0; i < jsonArray_Datas.length() - 1; i++) {
                            // The loop stops one short of the array length. With 5 entries, i runs
                            // from 0 to 3 and four banks reach the wheel. With 0 or 1 entry the
                            // loop never runs and the lists stay empty.
                            JSONObject jsonObject_data = jsonArray_Datas.getJSONObject(i);
                            if (jsonObject_data.has("name")) {
                                mBankNames.add(jsonObject_data.getString("name"));
                            }
                            if (jsonObject_data.has("image")) {
                                mBankImages.add(jsonObject_data.getString("image"));
                            }
                            if (jsonObject_data.has("id")) {
                                mBankIds.add(jsonObject_data.getString("id"));
                            }
                        }
                        if (mBankNames != null)
                            mCardPicker.setItems(mBankNames);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        // A focusable window with outside touch enabled and a non-null background drawable closes
        // on a tap outside it or on the back key.
        mPopupWindow.setOutsideTouchable(true);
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
                // The popup is dismissed before the empty check, so confirm always closes it, even
                // when there is nothing to choose.
                mPopupWindow.dismiss();
                // 银行列表没有取到或只有最后一项时，没有可选的银行
                if (mBankNames.isEmpty()) {
                    return;
                }
                mImageLogo.setVisibility(View.VISIBLE);
                // The logo URL is the fixed image endpoint followed by the image key at the
                // wheel's selected index. mBankImages must therefore cover every index the wheel
                // can select.
                Glide.with(AccountAppendCardActivity.this).load("http://api.portal.example/readimg.php?type=article&exec=" + mBankImages.get(mCardPicker.getSeletedIndex())).into(mImageLogo);
                mBankName.setText(mCardPicker.getSeletedItem());
                mBankCardChoose.setText("");
                isChoose = true;
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_append_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.FL_back, R.id.tv_my_accout_append_card_submit, R.id.rl_my_accout_card_choose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.FL_back://返回键
                finish();
                break;
            case R.id.rl_my_accout_card_choose://添加卡
                // Hides the keyboard for each of the three edit fields so it does not sit over the
                // bottom-anchored popup.
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(mEdtCardName.getWindowToken(), 0);
                manager.hideSoftInputFromWindow(mEdtCardNumber.getWindowToken(), 0);
                manager.hideSoftInputFromWindow(mBankCardAddress.getWindowToken(), 0);

                // mBtnSubmit only supplies the window token. Gravity.BOTTOM with zero offsets
                // places the popup at the bottom of the window.
                mPopupWindow.showAtLocation(mBtnSubmit, Gravity.BOTTOM, 0, 0);

                break;
            case R.id.tv_my_accout_append_card_submit://提交
                String strEdtCardName = mEdtCardName.getText().toString().trim();
                String strEdtCardNumber = mEdtCardNumber.getText().toString().trim();
                String strBankCardAddress = mBankCardAddress.getText().toString().trim();

                //姓名
                if (TextUtils.isEmpty(strEdtCardName)) {
                    ToastUtil.ShowToast(this, "姓名不能为空！");
                    break;
                }

                //卡号
                if (TextUtils.isEmpty(strEdtCardNumber)) {
                    ToastUtil.ShowToast(this, "卡号不能为空！");
                    break;
                }

                //银行卡
                if (strEdtCardNumber.length() < 16) {
                    ToastUtil.ShowToast(this, "银行卡号码有误!");
                    break;
                }

                //开户行
                if (TextUtils.isEmpty(strBankCardAddress)) {
                    ToastUtil.ShowToast(this, "开户行不能为空！");
                    break;
                }
                // Checked after the field checks, so when several things are wrong the user sees
                // the field messages before the bank prompt.
                if (!isChoose) {
                    ToastUtil.ShowToast(this, "请选择银行卡！");
                    break;
                }

                appendBankAccount();
                break;
        }
    }

    /**
     * 新增账号银行卡
     */
    private void appendBankAccount() {
        // Reads and trims the fields again rather than reusing the values checked in onClick. bid
        // is the id at the wheel's selected index, the same index used for the logo, unlike
        // AccountAppendAlipayActivity, which sends a fixed bid.
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        params.put("name", mEdtCardName.getText().toString().trim());
        params.put("no", mEdtCardNumber.getText().toString().trim());
        params.put("bid", mBankIds.get(mCardPicker.getSeletedIndex()));
        params.put("address", mBankCardAddress.getText().toString().trim());

        MyVolley.post(this, "https://www.portal.example/writeapi.php?route=app2898/bankcard/append", params, new VolleyListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String strMessage = jsonObject.optString("message");
                    // Success means statusCode 200 in the JSON body. Other codes show the server
                    // message and keep the form open, and finish runs only after the refresh flag
                    // is stored.
                    if (jsonObject.optInt("statusCode") == 200) {
                        ToastUtil.ShowToast(AccountAppendCardActivity.this, "新增成功！");
                        PreferenceManager.getInstance().setAccountRefresh(true);
                        finish();
                    } else {
                        ToastUtil.ShowToast(AccountAppendCardActivity.this, strMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }


}
