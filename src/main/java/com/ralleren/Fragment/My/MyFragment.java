/*
 * Shows the logged-in user's profile summary, money figures and four order-count badges, and
 * routes taps to management screens. onCreateView binds the views, builds a progress dialog and
 * one BadgeView per order-count label, and registers a "Login" receiver that onDestroyView
 * unregisters. While the stored login flag is set, initData loads the profile and amounts and
 * initDataNum loads the badge counts; both post the stored login value as userauth. When the flag
 * is cleared, the receiver resets every figure to zero. Most taps are gated on the login flag
 * through startactivity or Tab, which show a toast instead of acting when no one is logged in.
 */
package com.ralleren.Fragment.My;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.ralleren.Activity.My.Account.AccountInputMoneyActivity;
import com.ralleren.Activity.My.Account.AccountListActivity;
import com.ralleren.Activity.My.Account.AccountOutputMoneyActivity;
import com.ralleren.Activity.My.Finace.FinaceManagerActivity;
import com.ralleren.Activity.My.Link.LinkManagerActivity;
import com.ralleren.Activity.My.Manager.TypeManagerActivity;
import com.ralleren.Activity.My.Ticket.TicketUseManagerActivity;
import com.ralleren.Activity.My.goodsmanager.GoodsManagerActivity;
import com.ralleren.Fragment.BaseFragment;
import com.ralleren.Fragment.Index.message.MessageActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.MyVolley;
import com.ralleren.Util.VolleyListener;
import com.ralleren.Util.tools.ToastUtil;
import com.ralleren.widget.view.BadgeView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment {
    @BindView(R.id.iv_message)
    ImageView mMessage;

    @BindView(R.id.btn_login_regist)
    Button mBtnLoginRegist;

    @BindView(R.id.tv_tixianjine_num)
    TextView mTiXianJineNum;//提现金额

    @BindView(R.id.tv_chongzhijine_num)
    TextView mChongZhiJineNum;//充值金额

    @BindView(R.id.tv_zhanghuyue_num)
    TextView mZhangHuyueNum;//账户余额

    @BindView(R.id.tv_diyongquan_num)
    TextView mDiYongQuanNum;//抵用券

    @BindView(R.id.tv_my_single)
    TextView mTVSingle;

    @BindView(R.id.tv_my_inservice)
    TextView mTVInservice;

    @BindView(R.id.tv_my_appeal)
    TextView mTVAppeal;

    @BindView(R.id.tv_my_fault)
    TextView mTVFault;

    @BindView(R.id.missed_single)
    RelativeLayout rl_missed_single;

    @BindView(R.id.Inservice)
    RelativeLayout rl_Inservice;

    @BindView(R.id.Appeal)
    RelativeLayout rl_Appeal;

    @BindView(R.id.Fault)
    RelativeLayout rl_Fault;

    @BindView(R.id.tv_shangpinguanli)
    TextView mTvShangpinguanli;//商品管理

    /**
     * Badges drawn on the four order-count labels. initDataNum fills their counts, and they are
     * reset to "0" on logout.
     */
    private BadgeView mBVSingle, mBvInservice, mBvAppeal, mBvFault;

    private View mLayout;

    /**
     * Request code passed to startActivityForResult when the login screen is opened.
     */
    private int TAG = 1;

    /**
     * Values stored through setTypeManager before TypeManagerActivity opens. The stored value is
     * the only thing that tells the three launches of that activity apart.
     */
    public static final int TYPE_LINK = 3, TYPE_ADVERTISEMENT = 4, TYPE_RESOURCE = 5;

    /**
     * Loading dialog shared by both requests. The receiver shows it, and the callbacks of initData
     * and initDataNum both cancel it, so whichever request finishes first closes it.
     */
    private ProgressDialog mPd;

    private BroadcastReceiver receiver;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike MoreFragment, this layout is inflated and bound on every call and a new receiver
        // is registered each time. The unregister in onDestroyView keeps it to one registration
        // per view.
        mLayout = getActivity().getLayoutInflater().inflate(R.layout.fragment_my, container,
                false);
        ButterKnife.bind(this, mLayout);

        // Taps outside the dialog cannot close it while data is loading.
        mPd = new ProgressDialog(getActivity());
        mPd.setCanceledOnTouchOutside(false);
        mPd.setMessage("加载中...");
        // Each badge attaches to its label view and uses text size 8.
        mBvAppeal = new BadgeView(getActivity());
        mBvAppeal.setTargetView(mTVAppeal);
        mBvAppeal.setTextSize(8);

        mBvFault = new BadgeView(getActivity());
        mBvFault.setTargetView(mTVFault);
        mBvFault.setTextSize(8);

        mBvInservice = new BadgeView(getActivity());
        mBvInservice.setTargetView(mTVInservice);
        mBvInservice.setTextSize(8);

        mBVSingle = new BadgeView(getActivity());
        mBVSingle.setTargetView(mTVSingle);
        mBVSingle.setTextSize(8);

        //注册广播
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The login flag is read again rather than taken from the intent, because the same
                // "Login" action arrives both after login and after MoreFragment clears
                // preferences.
                if (PreferenceManager.getInstance().getIsLoginState()) {
                    // While logged in, the button is not clickable; initData later sets its text
                    // to the user name.
                    mBtnLoginRegist.setClickable(false);
                    mPd.show();
                    initData();
                    initDataNum();
                } else {
                    // Logged-out state: restores the button label, resets every amount to ￥0.00
                    // and the voucher count to 0, and sets each badge to "0".
                    mBtnLoginRegist.setText("登录/注册");
                    mBtnLoginRegist.setClickable(true);
                    mDiYongQuanNum.setText("0");
                    mTiXianJineNum.setText("￥0.00");
                    mChongZhiJineNum.setText("￥0.00");
                    mZhangHuyueNum.setText("￥0.00");
                    mBVSingle.setBadgeCount("0");
                    mBvInservice.setBadgeCount("0");
                    mBvAppeal.setBadgeCount("0");
                    mBvFault.setBadgeCount("0");
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("Login");
        getActivity().registerReceiver(receiver, filter);
        // Initial load for a user who is already logged in. The dialog is not shown on this path,
        // and the login button keeps its default clickability.
        if (PreferenceManager.getInstance().getIsLoginState()) {
            initData();
            initDataNum();
        }
        return mLayout;
    }

    /**
     * Unregisters the receiver from onCreateView. Without this, the activity would keep the
     * receiver and deliver broadcasts to views that were destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(receiver);
    }


    /**
     * Posts userauth to the order-count endpoint. On a 200 status it copies the values under
     * datas.data into the badges: wjd to mBVSingle, fwz to mBvInservice, ssz to mBvAppeal and gzz
     * to mBvFault. opt(...).toString() turns a numeric 3 into "3". The dialog is cancelled after
     * any parsed response and on a network error.
     */
    private void initDataNum() {
        Map<String, String> params = new HashMap<>();
        params.put("userauth", PreferenceManager.getInstance().getLoginValue());
        MyVolley.post(getActivity(), "https://www.portal.example/readapi.php?route=app2898/order/ordernum", params, new VolleyListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mPd.cancel();
            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.optInt("statusCode") == 200) {
                        JSONObject data_num = object.optJSONObject("datas").optJSONObject("data");
                        mBVSingle.setBadgeCount(data_num.opt("wjd").toString());
                        mBvInservice.setBadgeCount(data_num.opt("fwz").toString());
                        mBvAppeal.setBadgeCount(data_num.opt("ssz").toString());
                        mBvFault.setBadgeCount(data_num.opt("gzz").toString());
                    }
                    mPd.cancel();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs only when a login value is stored, and posts it as userauth to the user endpoint. On a
     * 200 status it first saves account, username, email, phone, qq and balance into preferences,
     * then shows the username on the login button and fills the four amount labels. Network and
     * parse errors show a toast and close the dialog.
     */
    private void initData() {
        if (PreferenceManager.getInstance().getLoginValue() != null) {
            Map<String, String> params = new HashMap<>();
            params.put("userauth", PreferenceManager.getInstance().getLoginValue());
            MyVolley.post(getActivity(), "https://www.portal.example/readapi.php?route=app2898/user/get", params, new VolleyListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    ToastUtil.ShowToast(getActivity(), "网络异常");
                    mPd.cancel();
                }

                @Override
                public void onResponse(String s) {
                    try {
                        JSONObject data = new JSONObject(s);
                        if (data.optInt("statusCode") == 200) {

                            JSONObject datas = data.optJSONObject("datas");

                            //用户信息存入到SP
                            PreferenceManager.getInstance().setUserName(datas.optString("account"));
                            PreferenceManager.getInstance().setNickName(datas.optString("username"));
                            PreferenceManager.getInstance().setEmail(datas.optString("email"));
                            PreferenceManager.getInstance().setPhone(datas.optString("phone"));
                            PreferenceManager.getInstance().setQQ(datas.optString("qq"));
                            PreferenceManager.getInstance().setBalance(datas.optString("balance"));

                            //设置用户信息
                            mBtnLoginRegist.setText(datas.optString("username"));
                            // optString returns the text "null" for a JSON null, so that case
                            // falls back to zero. For example, withdraw_num 12.50 shows "￥12.50",
                            // while null shows "￥0.00". The voucher count carries no currency
                            // sign.
                            if (!datas.optString("coupons_num").equals("null")) {
                                mDiYongQuanNum.setText(datas.optString("coupons_num"));
                            } else {
                                mDiYongQuanNum.setText("0");
                            }
                            if (!datas.optString("withdraw_num").equals("null")) {
                                mTiXianJineNum.setText("￥" + datas.optString("withdraw_num"));
                            } else {
                                mTiXianJineNum.setText("￥0.00");
                            }
                            if (!datas.optString("payment_num").equals("null")) {
                                mChongZhiJineNum.setText("￥" + datas.optString("payment_num"));
                            } else {
                                mChongZhiJineNum.setText("￥0.00");
                            }
                            if (!datas.optString("balance").equals("null")) {
                                mZhangHuyueNum.setText("￥" + datas.optString("balance"));
                            } else {
                                mZhangHuyueNum.setText("￥0.00");
                            }
                        }
                        mPd.cancel();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.ShowToast(getActivity(), "请求失败");
                        mPd.cancel();
                    }
                }
            });
        }
    }


    /**
     * One handler for every bound view; the view id selects the action.
     */
    @OnClick({R.id.tv_shangpinguanli, R.id.tv_my_type_link, R.id.tv_my_type_advertisement, R.id.tv_my_type_resource, R.id.tv_my_type_change, R.id.iv_message, R.id.btn_login_regist, R.id.missed_single,
            R.id.Inservice, R.id.Appeal, R.id.Fault, R.id.tv_my_input, R.id.tv_my_output, R.id.tv_my_account, R.id.tv_my_ticket, R.id.tv_my_getfinace, R.id.tv_my_payfinace})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shangpinguanli://商品管理
                startactivity(GoodsManagerActivity.class);
                break;
            case R.id.tv_my_type_link://管理链接
                PreferenceManager.getInstance().setTypeManager(TYPE_LINK);
                startactivity(TypeManagerActivity.class);
                break;
            case R.id.tv_my_type_advertisement://管理广告
                PreferenceManager.getInstance().setTypeManager(TYPE_ADVERTISEMENT);
                startactivity(TypeManagerActivity.class);
                break;
            case R.id.tv_my_type_resource://管理资源
                PreferenceManager.getInstance().setTypeManager(TYPE_RESOURCE);
                startactivity(TypeManagerActivity.class);
                break;
            case R.id.tv_my_type_change://链接变更
                startactivity(LinkManagerActivity.class);
                break;
            case R.id.iv_message:
                startactivity(MessageActivity.class);
                break;
            // The only launch in this handler that is not gated on the login flag, because it is
            // how a logged-out user reaches the login screen.
            case R.id.btn_login_regist:
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivityForResult(intent, TAG);
                break;
            case R.id.missed_single:
                // The four badge rows open no screen. Tab broadcasts a tab switch that carries the
                // given pair of numbers.
                Tab(2, 0);
                break;
            case R.id.Inservice:
                Tab(2, 1);
                break;
            case R.id.Appeal:
                Tab(4, 0);
                break;
            case R.id.Fault:
                Tab(3, 1);
                break;
            case R.id.tv_my_input:
                startactivity(AccountInputMoneyActivity.class);
                break;
            case R.id.tv_my_output:
                startactivity(AccountOutputMoneyActivity.class);
                break;
            case R.id.tv_my_account:
                startactivity(AccountListActivity.class);
                break;
            case R.id.tv_my_ticket:
                // The ticket and finance screens are also set up through preferences. The ticket
                // status is 1, and the finance status is "收入" or "消费" depending on which of the
                // two finance entries opened FinaceManagerActivity.
                PreferenceManager.getInstance().setTicketStatus(1);
                startactivity(TicketUseManagerActivity.class);
                break;
            case R.id.tv_my_getfinace:
                PreferenceManager.getInstance().setFinaceStatus("收入");
                startactivity(FinaceManagerActivity.class);
                break;
            case R.id.tv_my_payfinace:
                PreferenceManager.getInstance().setFinaceStatus("消费");
                startactivity(FinaceManagerActivity.class);
                break;
        }
    }

    /**
     * When logged in, sends a "tab2" broadcast with item under "type" and SegmentedGroup under the
     * key of the same name. Otherwise it only shows the "请先登录!" toast.
     */
    public void Tab(int item, int SegmentedGroup) {
        if (PreferenceManager.getInstance().getIsLoginState()) {
            Intent intent = new Intent();
            intent.putExtra("type", item);
            intent.putExtra("SegmentedGroup", SegmentedGroup);
            intent.setAction("tab2");
            getActivity().sendBroadcast(intent);//发送切换标签页广播

        } else {
            ToastUtil.ShowToast(getActivity(), "请先登录!");
        }
    }

    /**
     * Starts the given activity only when the login flag is set; otherwise it only shows the
     * "请先登录!" toast. Most entries in onClick go through this method.
     */
    public void startactivity(Class cls) {
        if (PreferenceManager.getInstance().getIsLoginState()) {
            startActivity(new Intent(getActivity(), cls));
        } else {
            ToastUtil.ShowToast(getActivity(), "请先登录!");
        }
    }
}
