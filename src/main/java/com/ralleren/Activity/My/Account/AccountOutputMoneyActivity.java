/*
 * Lets the user withdraw account balance to a saved bank card or account, with the choice made on
 * the card-list screen. On every resume getBankCardInfo posts the login value, takes the card at
 * index position from the returned list, shows its bank, logo and masked number, caches its name,
 * account and address, and sets isCard. Choosing a card starts AccountListActivity for a result;
 * onActivityResult stores the returned index, and the following onResume reloads so that card is
 * shown. A text watcher keeps the amount to at most two decimals. Submit checks the amount and
 * isCard, asks for a password in a dialog, then outputMoneyRequest posts the cached card fields.
 */
package com.ralleren.Activity.My.Account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 余额提现
 */

public class AccountOutputMoneyActivity extends BaseActivity {

    /**
     * Request code used by startActivityForResult for the card list; onActivityResult accepts a
     * result only when it carries this same code.
     */
    public static final int TAG = 1; //选择标记
    /**
     * Extra keys shared with the card-list screen: TAG_CLICK is sent as true when opening it, and
     * TAG_POSITION is read back from its result.
     */
    public static final String TAG_CLICK = "isClick";
    public static final String TAG_POSITION = "position";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.FL_back)
    FrameLayout FLBack;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.ll_my_account_output)
    LinearLayout mlayout;

    @BindView(R.id.tv_my_accout_output_error)
    TextView mOutputError; //错误
    @BindView(R.id.image_my_account_output_logo)
    ImageView mOutputLogo; //银行Logo
    @BindView(R.id.tv_my_account_output_bank)
    TextView mOutputBank; //银行名
    @BindView(R.id.tv_my_account_output_number)
    TextView mOutputNumber;
    @BindView(R.id.ll_tv_my_account_out_bank)
    LinearLayout mOutputlayout;
    @BindView(R.id.rl_my_account_output_choose)
    RelativeLayout mOutputChoose; //银行卡选择

    @BindView(R.id.tv_my_account_output_money)
    EditText mOutputMoney; //提现金额
    @BindView(R.id.tv_my_account_output_money_clear)
    TextView mOutputMoneyClear; //清除
    @BindView(R.id.tv_my_account_output_money_total)
    TextView mOutputMoneyTotal; //可提现金额
    @BindView(R.id.tv_my_account_output_money_all)
    TextView mOutputMoneyAll; //全部提现
    @BindView(R.id.tv_my_account_output_submit)
    Button mBtnSubmit; //提现

    /**
     * Index into the card array returned by getBankCardInfo; 0 selects the first card until
     * onActivityResult stores another one.
     */
    private int position = 0;
    /**
     * Set true only after a card from a response with num_rows other than "0" has been read fully;
     * set false when num_rows is "0"; the submit branch refuses to go on while it is false.
     */
    private boolean isCard = false;
    private PopupWindow mPopupWindow;


    /**
     * Filled by getBankCardInfo from the selected card and sent unchanged by outputMoneyRequest; a
     * key missing from the card object leaves the earlier value, or null.
     */
    private String address;
    private String bankName;
    private String realName;
    private String bankAccount;

    @OnClick({R.id.rl_my_account_output_choose,R.id.tv_my_account_output_money_clear,R.id.tv_my_account_output_money_all
            ,R.id.tv_my_account_output_submit,R.id.FL_back,R.id.tv_menu})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.rl_my_account_output_choose: //选择银行卡
                Intent intentChoose = new Intent(AccountOutputMoneyActivity.this, AccountListActivity.class);
                intentChoose.putExtra(TAG_CLICK, true);
                startActivityForResult(intentChoose, TAG);
                break;
            case R.id.tv_my_account_output_money_clear: //清除
                mOutputMoney.setText("");
                break;
            case R.id.tv_my_account_output_money_all: //全部提现
                // The stored balance text goes through the text watcher like typed input, so it is
                // cut to the allowed format if needed.
                mOutputMoney.setText(PreferenceManager.getInstance().getBalance());
                break;
            case R.id.tv_my_account_output_submit: //提现
                String money = mOutputMoney.getText().toString().trim();
                // Compared as exact text, so only an empty field or the literal "0.00" is refused
                // here; any other value that passed the watcher goes on.
                if (TextUtils.isEmpty(money) || "0.00".equals(money)) {
                    ToastUtil.ShowToast(this, "请输入正确金额或者大于0.01的金额！");
                } else {
                    // Reflects the most recent getBankCardInfo response, not a fresh check.
                    if (!isCard) {
                        ToastUtil.ShowToast(this, "请添加银行卡或支付宝！");
                    } else {
                        showInputUI();
                    }
                }
                break;
            case R.id.FL_back:
                finish();
                break;
            case R.id.tv_menu:
                Intent intentRecord = new Intent(AccountOutputMoneyActivity.this, AccountRecordActivity.class);
                // Extra "type_record" set to 1 tells the record screen which list to open.
                intentRecord.putExtra("type_record", 1);
                startActivity(intentRecord);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_output;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the onClick handler; none of those fields may be touched
        // before this call.
        ButterKnife.bind(this);
    }


    @Override
    protected void initData() {
        tvTitle.setText("余额提现");
        tvMenu.setText("提现记录");
        tvMenu.setTextColor(getResources().getColor(R.color.text_blue));
        // Balance is read once here and is not refreshed after a later reload of the screen.
        mOutputMoneyTotal.setText("可以余额" + PreferenceManager.getInstance().getBalance());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume lets a card picked in the list screen, whose index arrives
        // through onActivityResult just before this, appear on return.
        getBankCardInfo();
    }


    /**
     * 获取银行卡信息
     */
    private void getBankCardInfo() {
        // The response is read as {statusCode, datas: {num_rows, data}}, where data is a JSON
        // array held as a string.
        Map<String, String> params = new HashMap<>();
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        MyVolley.post(AccountOutputMoneyActivity.this, "https://www.service.example/readapi.php?route=appapi/bankcard/getshow", params, new VolleyListener() {
            // Network errors are ignored, so the card views and isCard keep their previous state.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject object_Datas = jsonObject.optJSONObject("datas");
                    // Any other statusCode leaves the views and isCard unchanged.
                    if (jsonObject.optInt("statusCode") == 200) {
                        String num_rows = object_Datas.optString("num_rows");
                        // num_rows is compared as a string, so only the exact text "0" switches to
                        // the error view.
                        if (!"0".equals(num_rows)) {
                            mOutputError.setVisibility(View.GONE);
                            mOutputlayout.setVisibility(View.VISIBLE);
                            JSONArray array = new JSONArray(object_Datas.optString("data"));
                            // An index beyond the array raises JSONException, caught below, before
                            // isCard is touched.
                            JSONObject object = array.getJSONObject(position);
                            if (object.has("bankname")) {
                                bankName = object.getString("bankname");
                                mOutputBank.setText(bankName);
                            }
                            if (object.has("bankimage")) {
                                Glide.with(AccountOutputMoneyActivity.this)
                                        .load("http://api.service.example/readimg.php?type=article&exec=" + object.getString("bankimage"))
                                        .into(mOutputLogo);
                            }
                            if (object.has("no")) {
                                bankAccount = object.getString("no");
                                // Accounts containing "@" are shown in full; others show only
                                // their last four characters, e.g. an 11-character "12345678901"
                                // gives "尾号8901账号" and a 16-digit card ending 4321 gives
                                // "尾号4321储蓄卡".
                                if (bankAccount.contains("@")) {
                                    mOutputNumber.setText(bankAccount);
                                } else {
                                    String num = bankAccount.substring(bankAccount.length() - 4);
                                    if (bankAccount.length() == 11) {
                                        mOutputNumber.setText("尾号" + num + "账号");
                                    } else {
                                        mOutputNumber.setText("尾号" + num + "储蓄卡");
                                    }
                                }
                            }
                            if (object.has("name")) {
                                realName = object.getString("name");
                            }
                            if (object.has("address")) {
                                address = object.getString("address");
                            }
                            // Reached only when every lookup above succeeded; an exception earlier
                            // leaves isCard at its previous value.
                            isCard = true;
                        } else {
                            mOutputError.setVisibility(View.VISIBLE);
                            mOutputlayout.setVisibility(View.GONE);
                            isCard = false;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void initView() {
        mOutputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(mOutputMoney.getText().toString().trim())) {
                    // Submit is enabled as soon as the field is non-empty, before the format check
                    // below.
                    mBtnSubmit.setEnabled(true);
                    mOutputMoneyClear.setVisibility(View.VISIBLE);
                    // Accepts a single 0 or digits not starting with 0, then an optional dot with
                    // up to two digits: "12.34", "0.5" and "12." match, "012" and "1.234" do not.
                    Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
                    Matcher match = pattern.matcher(charSequence);
                    if (!match.matches()) {
                        String money = "" + charSequence;
                        // Removes the last character only; setText fires this watcher again, so
                        // "1.234" becomes "1.23" and is checked once more.
                        mOutputMoney.setText(money.substring(0, money.length() - 1));
                        ToastUtil.ShowToast(AccountOutputMoneyActivity.this, "最多只能输入两位小数!");
                    }

                } else {
                    // An empty field disables submit and hides the clear button.
                    mBtnSubmit.setEnabled(false);
                    mOutputMoneyClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code changes position; a result without the
        // extra falls back to index 0.
        if (requestCode == TAG && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                position = data.getIntExtra(TAG_POSITION, 0);
            }
        }
    }

    private void showInputUI(){
        // Password field for the dialog; its text is read only when the positive button is
        // pressed.
        final EditText mEdt = new EditText(this);
        mEdt.setHint("密码");
        mEdt.setMaxLines(1);
        // The dialog is not cancelable, so it closes only through one of its two buttons.
        new AlertDialog.Builder(this)
                .setTitle("请输入密码")
                .setView(mEdt)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String psw=mEdt.getText().toString().trim();
                        // An empty password only shows a toast; the dialog still closes, so the
                        // user must press submit again.
                        if(!TextUtils.isEmpty(psw)){
                            outputMoneyRequest(psw);
                        }else{
                            ToastUtil.ShowToast(AccountOutputMoneyActivity.this,"密码不能为空!");
                        }
                    }
                }).setCancelable(false).show();
    }

    /**
     * 提现
     */
    private void outputMoneyRequest(String pwd) {
        // Card fields come from the last getBankCardInfo response; the amount is reread from the
        // field at the moment the password is confirmed.
        Map<String, String> params = new HashMap<>();
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        params.put("bank_name", bankName);
        params.put("bank_account", bankAccount);
        params.put("real_name", realName);
        params.put("withdraw_sum", mOutputMoney.getText().toString().trim());
        // Platform label sent as the fixed value "Android".
        params.put("login", "Android");
        params.put("password", pwd);
        params.put("address", address);
        MyVolley.post(AccountOutputMoneyActivity.this, "https://www.service.example/writeapi.php?route=appapi/moneymsg/addWithdrawApply", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.ShowToast(AccountOutputMoneyActivity.this, "aaa");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject data = new JSONObject(response);
                    // statusCode 200 counts as success; any other code shows the server's message
                    // and keeps the screen open.
                    if (data.optInt("statusCode") == 200) {
                        ToastUtil.ShowToast(AccountOutputMoneyActivity.this, "提现成功！");
                        // Broadcasts action "Login" before closing this screen.
                        sendBroadcast(new Intent().setAction("Login"));
                        finish();
                    } else {
                        ToastUtil.ShowToast(AccountOutputMoneyActivity.this, data.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
