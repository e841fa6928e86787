/*
 * Builds the settings screen. It switches between a login prompt and the settings panel according
 * to the stored login flag, saves the message switch, opens the profile, account and feedback
 * screens, shares text through a chooser, and logs out. On first view creation it registers for
 * the "Login" broadcast, opens a Realm named "AppVersion" and requests the server's version list.
 * checkVersion writes that list into the Realm, and getUpdateVersion later reads the same cached
 * rows when About is tapped. Logout clears preferences and sends the same "Login" broadcast that
 * this fragment and MyFragment both listen for.
 */
package com.ralleren.Fragment.More;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.ralleren.Activity.LoginActivity;
import com.ralleren.Activity.More.FeedBackActivity;
import com.ralleren.Activity.More.account.SafetyActivity;
import com.ralleren.Activity.More.personal.PersonalDataActivity;
import com.ralleren.Fragment.BaseFragment;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.StringUtil;
import com.ralleren.Util.tools.ToastUtil;
import com.ralleren.tools.okbase.UpVersionDialog;
import com.ralleren.tools.okbase.VersionBean;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreFragment extends BaseFragment {


    @BindView(R.id.Share)
    RelativeLayout mShare;

    @BindView(R.id.FeedBack)
    RelativeLayout mFeedBack;

    @BindView(R.id.About)
    RelativeLayout mAbout;

    @BindView(R.id.Message)
    RelativeLayout mMessage;

    @BindView(R.id.Account)
    RelativeLayout mAccount;

    @BindView(R.id.PersonalData)
    RelativeLayout mPersonalData;

    @BindView(R.id.btn_loginout)
    Button mBtnLoginout;

    @BindView(R.id.btn_login)
    Button mBtnLogin;

    @BindView(R.id.layout_login)
    View mLayout_Lgoin;

    @BindView(R.id.content)
    View mContain;

    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.sc_message)
    SwitchCompat mSwitchCompat;

    /**
     * Cached root view, kept across onCreateView calls. Inflation, binding, receiver registration,
     * Realm opening and the version request therefore run only once for this fragment instance.
     */
    private View mLayout;
    /**
     * Realm holding the cached VersionBean rows. checkVersion writes to it and then reads it;
     * getUpdateVersion only reads it.
     */
    private Realm mRealm;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // When the view is asked for again, the existing layout is returned as is, so the bound
        // views keep their current state.
        if (mLayout == null) {
            mLayout = getActivity().getLayoutInflater().inflate(R.layout.fragment_more, container, false);
            ButterKnife.bind(this, mLayout);
            // Fires on every "Login" broadcast, including the one this fragment sends on logout,
            // so the prompt and the panel swap without recreating the view.
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    IsLogin();
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("Login");
            getActivity().registerReceiver(receiver, filter);
            // A named configuration keeps the version rows in their own Realm file, apart from the
            // default Realm.
            RealmConfiguration config = new RealmConfiguration.Builder().name("AppVersion").build();
            mRealm = Realm.getInstance(config);
            checkVersion();
        }
        return mLayout;
    }

    /**
     * Posts type=android to the version endpoint. On a 200 status it stores the "data" array found
     * under "datas", then compares the row with the highest id against the installed versionName
     * to set the version label. The label is read from the Realm even when the status is not 200,
     * so an earlier cached row can still drive it. On a network error the label is left untouched.
     */
    private void checkVersion() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "android");
        MyVolley.post(getActivity(), "https://www.portal.example/readapi.php?route=common/mobilevesion/get", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optInt("statusCode") == 200) {
                        final JSONObject datas = jsonObject.optJSONObject("datas");
                        // The write sits inside executeTransaction because Realm only allows
                        // changes within a transaction.
                        mRealm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                mRealm.createOrUpdateAllFromJson(VersionBean.class, datas.optJSONArray("data"));
                            }
                        });
                    }
                    // Sorting by id in descending order puts the newest entry at index 0. With no
                    // rows, versionBean is null.
                    RealmResults<VersionBean> versions = mRealm.where(VersionBean.class).findAllSorted("id", Sort.DESCENDING);
                    VersionBean versionBean = versions.isEmpty() ? null : versions.get(0);
                    // An entry with an empty version number counts as no entry and shows the
                    // installed version. Otherwise, a true result from
                    // StringUtil.CompareVersion(server, installed) shows the server number as a
                    // new version, and false shows the installed version.
                    if (versionBean == null || StringUtil.isEmpty(versionBean.getNo())) {
                        mTvVersion.setText("已是最新版（" + getVersion() + "）");
                    } else
                        mTvVersion.setText(StringUtil.CompareVersion(versionBean.getNo(), getVersion()) ? "有新版本：" + versionBean.getNo() : "已是最新版(" + getVersion() + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvTitle.setText("更多");
        mIvBack.setVisibility(View.GONE);
        // The switch starts from the saved message setting, so it reflects what onClick last
        // stored.
        mSwitchCompat.setChecked(PreferenceManager.getInstance().getMessageStatus());
        IsLogin();
    }

    /**
     * Shows the settings panel only when the stored login flag is set; otherwise only the login
     * prompt is visible. It runs on view creation and on each "Login" broadcast.
     */
    public void IsLogin() {
        if (PreferenceManager.getInstance().getIsLoginState()) {
            mLayout_Lgoin.setVisibility(View.GONE);
            mContain.setVisibility(View.VISIBLE);
        } else {
            mLayout_Lgoin.setVisibility(View.VISIBLE);
            mContain.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.Share, R.id.Message, R.id.PersonalData, R.id.Account, R.id.FeedBack, R.id.About, R.id.btn_loginout, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                Start(LoginActivity.class);
                break;
            case R.id.PersonalData:
                Start(PersonalDataActivity.class);
                break;
            case R.id.Account:
                Start(SafetyActivity.class);
                break;
            case R.id.Message:
                // Both branches flip the switch and save its new state, so each tap toggles the
                // stored setting. For example, a checked switch becomes unchecked and false is
                // saved.
                if (mSwitchCompat.isChecked()) {
                    mSwitchCompat.setChecked(!mSwitchCompat.isChecked() ? true : false);
                    PreferenceManager.getInstance().setMessageStatus(mSwitchCompat.isChecked());
                } else {
                    mSwitchCompat.setChecked(!mSwitchCompat.isChecked() ? true : false);
                    PreferenceManager.getInstance().setMessageStatus(mSwitchCompat.isChecked());
                }
                ToastUtil.ShowToast(getActivity(), "更改成功!");
                break;
            case R.id.Share:
                Share();
                break;
            case R.id.FeedBack:
                Start(FeedBackActivity.class);
                break;
            case R.id.About:
                getUpdateVersion();
                break;
            case R.id.btn_loginout:
                // Clearing preferences resets the login flag. The broadcast then makes every
                // registered "Login" receiver read the flag again, which shows the login prompt
                // here and zeroes MyFragment's figures.
                PreferenceManager.getInstance().RemoveSP();
                ToastUtil.ShowToast(getActivity(), "退出成功");
                getActivity().sendBroadcast(new Intent().setAction("Login"));
                break;
        }
    }

    private void Share() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "#好友分享#");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "我现在正在使用示例平台,一起加入吧!");
        startActivity(Intent.createChooser(sendIntent, "分享到"));
    }

    /**
     * Works only from rows cached by checkVersion and makes no new request. If no row is cached,
     * or its number is empty, tapping About does nothing. When a newer version is reported, the
     * dialog receives that row's url and size.
     */
    private void getUpdateVersion() {
        RealmResults<VersionBean> versions = mRealm.where(VersionBean.class).findAllSorted("id", Sort.DESCENDING);
        VersionBean versionBean = versions.isEmpty() ? null : versions.get(0);
        if (versionBean != null && !StringUtil.isEmpty(versionBean.getNo())) {
            if (StringUtil.CompareVersion(versionBean.getNo(), getVersion())) {
                new UpVersionDialog(getActivity(), versionBean.getUrl(), versionBean.getSize()).show();
            } else
                ToastUtil.ShowToast(getActivity(), "亲，已是最新版本哦~");
        }
    }

    private void Start(Class activity) {
        startActivity(new Intent(getActivity(), activity));
    }

    /**
     * Returns the installed app's versionName, or null if the package lookup throws.
     */
    public String getVersion() {
        String version = null;
        //获取packagemanager的实例
        PackageManager packageManager = getActivity().getPackageManager();
        //getPackageName()是当前应用的包名
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
