/*
 * Shows a filter screen whose rows come from SelectAdapter, checks the chosen ranges when the
 * confirm button is pressed, and returns them to the caller as Intent extras. The "type" extra
 * picks the variant: 0 gives three range rows (百度收录, 反链, 域名年龄), and any other value gives four,
 * with 价格 second. On confirm the adapter first writes its chip and edit-box state to
 * PreferenceManager. Each SelectBean is then checked and turned into low and high strings, which
 * are sent under keys whose order matches the row order. The back frame finishes the screen
 * without setting a result.
 */
package com.ralleren.Activity.Index.select;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralleren.Activity.BaseActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.tools.ToastUtil;

import java.util.List;

/**
 * 筛选条件页面
 */
public class SelectActivity extends BaseActivity {
    @BindView(R.id.view_filt_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_filt_reset)
    Button btnFiltReset;
    @BindView(R.id.btn_filt_sure)
    Button btnFiltSure;
    @BindView(R.id.FL_back)
    FrameLayout mFLBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;


    private SelectAdapter adapter;
    private List<SelectBean> mSelectList;
    private String mWeight;
    /**
     * 0 selects the three-row variant; validation messages and the extra keys both depend on it.
     */
    private int mType;
    /**
     * Titles and keys are indexed by SelectBean position: the underscored arrays serve type 0 and
     * the plain ones every other type, so each must follow the adapter's row order.
     */
    private String[] mTitles = new String[]{"百度收录", "价格", "反链", "域名年龄"};
    private String[] mTitles_ = new String[]{"百度收录", "反链", "域名年龄"};
    private String[] mKeyLow = new String[]{"includeLow", "priceLow", "linkLow", "nameLow"};
    private String[] mKeyLow_ = new String[]{"includeLow", "linkLow", "nameLow"};
    private String[] mKeyHigh = new String[]{"includeHigh", "priceHigh","linkHigh", "nameHigh"};
    private String[] mKeyHigh_ = new String[]{"includeHigh","linkHigh", "nameHigh"};

    // 判断是否为重置状态
    private boolean isRest = false;

    @Override
    protected void initData() {
        mTvTitle.setText("筛选条件");

    }

    @Override
    protected void initView() {
        // A missing extra defaults to 0, the three-row variant, and the adapter gets the same
        // value so its row count matches this activity's arrays.
        mType = getIntent().getIntExtra("type", 0);
        adapter = new SelectAdapter(this, mType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick(R.id.FL_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.FL_back:
                finish();
                break;
        }
    }


    @OnClick({R.id.btn_filt_reset, R.id.btn_filt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_filt_reset:
                // reset always returns true, so once reset is pressed the flag stays set for the
                // rest of this screen; the confirm branch decides whether later choices cancel it.
                isRest = adapter.reset();
                break;
            case R.id.btn_filt_sure:
                // Must run before the reset check, because that check reads the strings just
                // stored, such as "false,true," for chip states and "null," for each blank box.
                adapter.setReturn();
                // 判断按钮是否处于重置状态（重置后又选了条件的不算）
                if (isRest && !PreferenceManager.getInstance().getSelectText().contains("true")
                        && PreferenceManager.getInstance().getSelectEdit().replace("null,", "").isEmpty()) {
                    // No Intent is attached here, so the caller receives RESULT_OK without any
                    // filter extras.
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                // Weight is rebuilt from the chips on each confirm: chips 2 and 5 selected gives
                // "2,5,", and a selected "不限" gives just "不限".
                mWeight = adapter.getmWeight();
                mSelectList = adapter.getSelectList();
                if (mSelectList != null) {
                    for (int i = 0; i < mSelectList.size(); i++) {
                        // A bound typed on one side only stops confirmation with a toast naming
                        // the row's title, taken from the array that matches mType, and leaves the
                        // screen open.
                        if (!TextUtils.isEmpty(mSelectList.get(i).getStrLow()) && TextUtils.isEmpty(mSelectList.get(i).getStrHigh())) {
                            if (mType == 0)
                                ToastUtil.ShowToast(this, "请输入正确的" + mTitles_[i] + "最大值");
                            else
                                ToastUtil.ShowToast(this, "请输入正确的" + mTitles[i] + "最大值");
                            return;
                        } else if (TextUtils.isEmpty(mSelectList.get(i).getStrLow()) && (!TextUtils.isEmpty(mSelectList.get(i).getStrHigh()))) {
                            if (mType == 0)
                                ToastUtil.ShowToast(this, "请输入正确的" + mTitles_[i] + "最小值");
                            else
                                ToastUtil.ShowToast(this, "请输入正确的" + mTitles[i] + "最小值");
                            return;
                        } else if (!TextUtils.isEmpty(mSelectList.get(i).getNormal())) {
                            if ("不限".equals(mSelectList.get(i).getNormal())) {
                                mSelectList.get(i).setStrLow("");
                                mSelectList.get(i).setStrHigh("");
                            } else if (mSelectList.get(i).getNormal().contains("以上")) {
                                // Among the labels, only "10年以上" contains both 以上 and 年, so it
                                // maps to low 10. "500万以上" and "500元以上" map to low 500, and in
                                // every case the high bound stays open.
                                if (mSelectList.get(i).getNormal().contains("年"))
                                    mSelectList.get(i).setStrLow("10");
                                else
                                    mSelectList.get(i).setStrLow("500");
                                mSelectList.get(i).setStrHigh("");
                            } else if ("一年以内".equals(mSelectList.get(i).getNormal())) {
                                mSelectList.get(i).setStrLow("0");
                                mSelectList.get(i).setStrHigh("1");
                            } else {
                                // Labels have the form low-high plus one unit character. For
                                // "10-50万", low becomes "10" and the part after the dash, "50万",
                                // has length 3, so high becomes "50". Lengths 2 to 4 cover high
                                // bounds of one to three digits.
                                String str = mSelectList.get(i).getNormal();
                                mSelectList.get(i).setStrLow(str.substring(0, str.indexOf("-")));
                                String str_ = str.substring(str.indexOf("-") + 1, str.length());
                                if (str_.length() == 2) {
                                    mSelectList.get(i).setStrHigh(str_.substring(0, 1));
                                }
                                if (str_.length() == 3) {
                                    mSelectList.get(i).setStrHigh(str_.substring(0, 2));
                                }
                                if (str_.length() == 4) {
                                    mSelectList.get(i).setStrHigh(str_.substring(0, 3));
                                }
                            }
                        }
                    }

                    Intent intent = new Intent();
                    intent.putExtra("weight", mWeight);
                    // Bean i goes out under key pair i, so the bean list must not be longer than
                    // the key arrays for the chosen type.
                    if (mType == 0) {
                        for (int i = 0; i < mSelectList.size(); i++) {
                            intent.putExtra(mKeyLow_[i], mSelectList.get(i).getStrLow());
                            intent.putExtra(mKeyHigh_[i], mSelectList.get(i).getStrHigh());
                        }
                    } else {
                        for (int i = 0; i < mSelectList.size(); i++) {
                            intent.putExtra(mKeyLow[i], mSelectList.get(i).getStrLow());
                            intent.putExtra(mKeyHigh[i], mSelectList.get(i).getStrHigh());
                        }
                    }

                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;
        }
    }

}
