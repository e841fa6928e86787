/*
 * Edits the user's nickname. The current value arrives in the "nickname" intent extra, is put into
 * an editable field, and is posted to the server when the title bar's menu item is tapped. A
 * TextWatcher shows the clear icon only while the field has text, and tapping that icon empties
 * the field. When the server replies with status 200, the trimmed nickname is saved through
 * PreferenceManager.setNickName. It is also returned as the "nickname" extra with RESULT_OK before
 * the activity finishes, which is what PersonalDataActivity reads in onActivityResult.
 */
package com.ralleren.Activity.More.personal;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.ralleren.Activity.BaseActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NickNameActivity extends BaseActivity {
    @BindView(R.id.FL_back)
    FrameLayout mFLBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_menu)
    TextView mTvMenu;
    @BindView(R.id.FL_menu)
    FrameLayout mFLMenu;
    @BindView(R.id.edt_context)
    EditText mEdtContext;
    @BindView(R.id.iv_clear)
    ImageView mIv_Clear;
    private ProgressDialog pd;
    /**
     * Holds the value from the launching intent. It is null when the extra is absent, and
     * TextView.setText shows null as empty text.
     */
    private String nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        nickname=getIntent().getStringExtra("nickname");
        mEdtContext.setText(nickname);
    }

    @Override
    protected void initView() {
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("正在修改");

        mTvTitle.setText("昵称");
        // The title bar's menu slot is made visible and labelled as a done action, and tapping it
        // (FL_menu) triggers the submit.
        mTvMenu.setText("完成");
        mTvMenu.setTextColor(Color.parseColor("#1e98ee"));
        mFLMenu.setVisibility(View.VISIBLE);

        mEdtContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the raw text s rather than a trimmed copy, so a field of only spaces
                // still shows the clear icon, while the submit check trims.
                if(TextUtils.isEmpty(s)){
                    mIv_Clear.setVisibility(View.GONE);
                }else {
                    mIv_Clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nick_name;
    }

    @OnClick({R.id.FL_back, R.id.FL_menu,R.id.iv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Setting empty text fires the watcher above, which hides the clear icon again.
                mEdtContext.setText("");
                break;
            case R.id.FL_back:
                finish();
                break;
            case R.id.FL_menu:
                pd.show();
                // The check trims, so a nickname of only spaces is rejected with a toast and no
                // request is sent.
                if(TextUtils.isEmpty(mEdtContext.getText().toString().trim())){
                    ToastUtil.ShowToast(this, "昵称不能为空!");
                }else{
                 Submit();
                }
                pd.cancel();
                break;
        }
    }

    private void  Submit(){
        // The nickname is sent trimmed, together with the stored login value under userauth.
        Map<String, String> params = new HashMap<>();
        params.put("nickname", mEdtContext.getText().toString().trim());
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        MyVolley.post(this, "https://www.service.example/readapi.php?route=app2898/user/update_nickname", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pd.cancel();
            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject data = new JSONObject(s);
                    String msg = data.optString("message");
                    // A statusCode of 200 returns the trimmed text to the caller, stores it in
                    // PreferenceManager and finishes. Any other value, including the 0 that optInt
                    // returns when the key is missing, keeps the screen open. The toast after this
                    // block shows the server message for every status.
                    if (data.optInt("statusCode") == 200) {
                        // The result intent is set before finish so the caller receives the new
                        // nickname.
                        Intent it = new Intent();
                        it.putExtra("nickname", mEdtContext.getText().toString().trim());
                        setResult(RESULT_OK, it);
                        ToastUtil.ShowToast(NickNameActivity.this, msg);
                        PreferenceManager.getInstance().setNickName(mEdtContext.getText().toString().trim());
                        finish();
                    }
                    ToastUtil.ShowToast(NickNameActivity.this,msg);
                } catch (JSONException e) {
                    // A reply that is not valid JSON only prints a stack trace. No toast is shown
                    // and the screen stays open.
                    e.printStackTrace();
                }
            }
        });
    }
}
