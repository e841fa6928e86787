/*
 * Shows the username and nickname stored in PreferenceManager and opens NickNameActivity for
 * editing the nickname. The current nickname is passed as the "nickname" extra. When the editor
 * returns RESULT_OK with data, the label is updated directly from the returned extra rather than
 * by re-reading PreferenceManager.
 */
package com.ralleren.Activity.More.personal;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralleren.Activity.BaseActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;

public class PersonalDataActivity extends BaseActivity {
    @BindView(R.id.FL_back)
    FrameLayout mFLBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.NickName)
    RelativeLayout mNickName;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    private  ProgressDialog pd;
    /**
     * The only request code this activity uses; onActivityResult matches on it.
     */
    private static final int REQUEST_NICKNAME=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
         // The labels are filled from stored values here, and afterwards the nickname label
         // changes only through the editor's result.
         mTvUsername.setText(PreferenceManager.getInstance().getUserName());
        mTvNickname.setText(PreferenceManager.getInstance().getNickName());
    }

    @Override
    protected void initView() {
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("正在加载");

        mTvTitle.setText("个人资料");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @OnClick({R.id.FL_back, R.id.NickName})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.NickName:
                Intent it=new Intent(this,NickNameActivity.class);
                // Passes the stored nickname so the editor opens with the current value filled in.
                it.putExtra("nickname",PreferenceManager.getInstance().getNickName());
                startActivityForResult(it,REQUEST_NICKNAME);
                break;
            case R.id.FL_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       switch (requestCode){
           case REQUEST_NICKNAME:
               // The null check guards getStringExtra when RESULT_OK comes back without an intent.
               // Any other result code leaves the label unchanged.
               if(resultCode==RESULT_OK&&null != data){
                   mTvNickname.setText(data.getStringExtra("nickname"));
               }
               break;
       }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
