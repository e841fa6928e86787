/*
 * Builds the filter rows for SelectActivity: row 0 is a grid of weight chips, and every later row
 * is a range row with preset chips and two boxes for a typed low and high bound. Each range row
 * owns one SelectBean in selectList, at index position - 1, which its chip clicks and text
 * watchers update directly. Every chip and edit box is also appended to the flat lists tvList and
 * edtList. setReturn writes those lists to PreferenceManager as comma-separated strings, in that
 * order, and setReturnData reads them back after each onInitView call. The activity calls reset
 * from its reset button, and setReturn, getmWeight and getSelectList on confirm.
 */
package com.ralleren.Activity.Index.select;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.adapter.BaseRecycAdapter;
import com.ralleren.Util.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectAdapter extends BaseRecycAdapter {
    private final static int TYPE_WEIGHT = 0;
    private final static int TYPE_INCLUDE = 1;
    /**
     * 0 gives four rows without price; any other value gives five rows.
     */
    private int mType = 0;
    private boolean isRest = false;
    /**
     * Reused across calls and holds the comma-joined weight digits.
     */
    private StringBuilder mWeight = new StringBuilder();
    private List<SelectBean> selectList = new ArrayList<SelectBean>();
    /**
     * Holds weight chips only, for getmWeight; tvList holds these plus every range chip.
     */
    private List<TextView> tvWeightList = new ArrayList<>();
    private List<TextView> tvList = new ArrayList<TextView>();
    private List<EditText> edtList = new ArrayList<EditText>();
    private String[] strTvs;
    private String[] strEdts;

    private String[] arr_weight = new String[]{"不限", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    /**
     * SelectActivity parses range labels by their text, so each must stay in the form low-high
     * plus one unit character, or contain 以上, or be "一年以内".
     */
    private String[] arr_inculde = new String[]{"不限", "0-1万", "1-5万", "5-10万", "10-50万", "50-100万", "100-500万", "500万以上"};
    private String[] arr_price = new String[]{"不限", "0-5元", "5-10元", "10-20元", "20-50元", "50-100元", "100-500元", "500元以上"};
    private String[] arr_age = new String[]{"不限", "一年以内", "2-5年", "5-10年", "10年以上"};


    public SelectAdapter(Context context, int type) {
        super(context);
        this.mType = type;
    }


    /**
     * 重设筛选条件
     */
    public boolean reset() {
        // Clearing the edit boxes fires their watchers, which write empty bounds into the beans
        // before bean.clear runs.
        for (TextView tv : tvList)
            tv.setSelected(false);
        for (EditText edt : edtList)
            edt.setText("");
        mWeight.delete(0, mWeight.length());
        for (SelectBean bean : selectList)
            bean.clear();
        return true;
    }

    public void setReturn() {
        // Writes "true," or "false," for each chip and the text or "null," for each edit box, so
        // blank boxes still take a slot and positions stay aligned on restore. Two chips with the
        // second selected and one empty box give "false,true," and "null,".
        StringBuilder tvListStr = new StringBuilder();
        StringBuilder edtListStr = new StringBuilder();
        for (TextView tv : tvList) {
            tvListStr.append(tv.isSelected() + ",");
        }
        for (EditText edt : edtList) {
            String str = edt.getText().toString();
            if (TextUtils.isEmpty(str))
                edtListStr.append("null,");
            else
                edtListStr.append(edt.getText().toString() + ",");
        }
        PreferenceManager.getInstance().setSelectText(tvListStr.toString());
        PreferenceManager.getInstance().setSelectEdit(edtListStr.toString());
    }

    //获取百度权重
    public String getmWeight() {
        // The builder is cleared first, so a second call (confirm pressed again) does not repeat digits.
        mWeight.delete(0, mWeight.length());
        // Chips are scanned in display order, so a selected "不限" at index 0 returns alone before
        // any digit is added.
        for (TextView tv : tvWeightList) {
            if (tv.isSelected()) {
                String str = tv.getText().toString();
                if ("不限".equals(str)) {
                    mWeight.delete(0, mWeight.length());
                    mWeight.append(str);
                    return mWeight.toString();
                } else {
                    // Each digit adds two characters, and the cap of 17 lets in nine entries
                    // (length 16 before the ninth), which is enough for all nine digits.
                    if (mWeight.length() < 17)
                        mWeight.append(str + ",");
                }
            }
        }
        return mWeight.toString();
    }

    public List<SelectBean> getSelectList() {
        return selectList;
    }

    @Override
    public int getItemCount() {
        // One weight row plus three range rows for type 0, or four for other types; the switch in
        // onInitView covers positions 0 to 4.
        return mType == 0 ? 4 : 5;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_WEIGHT : TYPE_INCLUDE;
    }

    @Override
    public int getContentView(int viewType) {
        return viewType == TYPE_WEIGHT ? R.layout.item_filt_weight : R.layout.item_filt_include;
    }

    @Override
    public void onInitView(ViewHolder view, int position) {
        // Positions map to rows by type. For type 0: 1 is 收录, 2 is 反链, 3 is age. Otherwise: 1 is
        // 收录, 2 is price, 3 is 反链, 4 is age. Each range row adds a new bean, its chips and its
        // edit boxes to the shared lists.
        switch (position) {
            case 0:
                initWeight(view);  //百度权重
                break;
            case 1:
                initInclude(view, arr_inculde, "百度收录", "百度区间（万）",position);  //包含：
                break;
            case 2:
                if (mType == 0)
                    initInclude(view, arr_inculde, "反链", "价格区间（元）",position);  //反链：
                else
                    initInclude(view, arr_price, "价格", "价格区间（元）",position);  //价格：
                break;
            case 3:
                if (mType == 0)
                    initInclude(view, arr_age, "域名年龄", "年龄区间（年）",position);  //域名年龄：
                else
                    initInclude(view, arr_inculde, "反链", "反链区间（元）",position);  //反链：
                break;
            case 4:
                initInclude(view, arr_age, "域名年龄", "年龄区间（年）",position);  //域名年龄：
                break;
        }

        // Runs after every row setup, so saved state is reapplied to whatever chips and boxes
        // exist so far; chips from earlier rows are clicked again on later calls.
        setReturnData();
    }


    public void initWeight(ViewHolder view) {
        TextView title = (TextView) view.findViewHoderId(R.id.tv_filt_weight_title);
        View itemView0 = view.findViewHoderId(R.id.view_weight_filttext0);
        View itemView1 = view.findViewHoderId(R.id.view_weight_filttext1);
        View itemView2 = view.findViewHoderId(R.id.view_weight_filttext2);

        TextView tv0 = (TextView) itemView0.findViewById(R.id.tv_filt_0);
        TextView tv1 = (TextView) itemView0.findViewById(R.id.tv_filt_1);
        TextView tv2 = (TextView) itemView0.findViewById(R.id.tv_filt_2);
        TextView tv3 = (TextView) itemView0.findViewById(R.id.tv_filt_3);

        TextView tv4 = (TextView) itemView1.findViewById(R.id.tv_filt_0);
        TextView tv5 = (TextView) itemView1.findViewById(R.id.tv_filt_1);
        TextView tv6 = (TextView) itemView1.findViewById(R.id.tv_filt_2);
        TextView tv7 = (TextView) itemView1.findViewById(R.id.tv_filt_3);

        TextView tv8 = (TextView) itemView2.findViewById(R.id.tv_filt_0);
        TextView tv9 = (TextView) itemView2.findViewById(R.id.tv_filt_1);
        TextView tv10 = (TextView) itemView2.findViewById(R.id.tv_filt_2);
        TextView tv11 = (TextView) itemView2.findViewById(R.id.tv_filt_3);

        tvWeightList.add(tv0);
        tvWeightList.add(tv1);
        tvWeightList.add(tv2);
        tvWeightList.add(tv3);
        tvWeightList.add(tv4);
        tvWeightList.add(tv5);
        tvWeightList.add(tv6);
        tvWeightList.add(tv7);
        tvWeightList.add(tv8);
        tvWeightList.add(tv9);
        tvWeightList.add(tv10);
        tvWeightList.add(tv11);

        // Ten labels fill the first ten of twelve slots, and the last two slots are hidden.
        for (int i = 0; i < tvWeightList.size(); i++) {
            if (i < 10) {
                final TextView tvWeight = tvWeightList.get(i);
                tvWeight.setText(arr_weight[i]);
                tvWeight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicking only ever selects a weight chip; it stays selected until reset
                        // clears it.
                        view.setSelected(true);
                    }
                });
            } else {
                tvWeightList.get(i).setVisibility(View.INVISIBLE);
            }
        }
        // Weight chips go first in tvList, so the saved chip states begin with these twelve
        // entries.
        for(TextView tv : tvWeightList) {
            tvList.add(tv);
        }

        title.setText("百度权重");
    }


    public void initInclude(ViewHolder view, final String[] arr, String title1, String title2,final int position) {
        TextView title = (TextView) view.findViewHoderId(R.id.tv_filt_include_title);
        TextView title_ = (TextView) view.findViewHoderId(R.id.tv_filt_include_title_);
        EditText edtLow = (EditText) view.findViewHoderId(R.id.edit_filt_include_low);
        EditText edtHigh = (EditText) view.findViewHoderId(R.id.edit_filt_include_high);
        View itemView = view.findViewHoderId(R.id.view_include_filttext);
        View itemView_ = view.findViewHoderId(R.id.view_include_filttext_);

        TextView tv0 = (TextView) itemView.findViewById(R.id.tv_filt_0);
        TextView tv1 = (TextView) itemView.findViewById(R.id.tv_filt_1);
        TextView tv2 = (TextView) itemView.findViewById(R.id.tv_filt_2);
        TextView tv3 = (TextView) itemView.findViewById(R.id.tv_filt_3);

        TextView tv4 = (TextView) itemView_.findViewById(R.id.tv_filt_0);
        TextView tv5 = (TextView) itemView_.findViewById(R.id.tv_filt_1);
        TextView tv6 = (TextView) itemView_.findViewById(R.id.tv_filt_2);
        TextView tv7 = (TextView) itemView_.findViewById(R.id.tv_filt_3);

        final List<TextView> tvIncludeList = new ArrayList<TextView>();
        SelectBean selectBean = new SelectBean();
        // The listeners below reach this bean through selectList.get(position - 1), which relies
        // on beans being added in position order starting from row 1.
        selectList.add(selectBean);
        tvIncludeList.add(tv0);
        tvIncludeList.add(tv1);
        tvIncludeList.add(tv2);
        tvIncludeList.add(tv3);

        tvIncludeList.add(tv4);
        tvIncludeList.add(tv5);
        tvIncludeList.add(tv6);
        tvIncludeList.add(tv7);

        for (int i = 0; i < tvIncludeList.size(); i++) {
            final TextView tv = tvIncludeList.get(i);
            // The first five chips always show labels. Chips 5 to 7 show only on rows whose array
            // has eight labels: positions below 4 for type other than 0, and below 3 for type 0.
            // The age row has five labels, so its extra chips are hidden instead of reading past
            // the array.
            if (i < 5) {
                tv.setText(arr[i]);
            } else {
                if (mType != 0 && position < 4) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(arr[i]);
                } else if (mType == 0 && position < 3) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(arr[i]);
                } else
                    tv.setVisibility(View.INVISIBLE);
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Chips within one row are exclusive: all are cleared, the clicked one is
                    // selected, and its label is stored as the bean's preset.
                    for (TextView tv : tvIncludeList) {
                        tv.setSelected(false);
                    }
                    view.setSelected(true);
                    selectList.get(position - 1).setNormal(tv.getText().toString());
                }
            });
        }
        edtLow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change stores the box's full current text, so the bean mirrors the box;
                // setText during reset or restore also passes through here.
                selectList.get(position - 1).setStrLow(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edtHigh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                selectList.get(position - 1).setStrHigh(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Range chips and then the low and high boxes follow the weight chips, so each row has a
        // fixed slice of the saved strings: eight chip entries and two edit entries.
        for(TextView tv : tvIncludeList)
            tvList.add(tv);
        edtList.add(edtLow);
        edtList.add(edtHigh);
        title.setText(title1);
        title_.setText(title2);
    }

    public void setReturnData() {
        String strTV = PreferenceManager.getInstance().getSelectText();
        String strEDT = PreferenceManager.getInstance().getSelectEdit();
        if (!TextUtils.isEmpty(strTV)) {
            // split drops the trailing empty piece, so "true,false," gives two entries.
            strTvs = strTV.split(",");
            if(tvList.size() != 0) {
                for (int i = 0; i < tvList.size(); i++) {
                    // Returning ends the whole method, so when fewer chip states are saved than
                    // chips exist, the edit boxes are not restored on this call.
                    if (i == strTvs.length)  return;
                    if ("true".equals(strTvs[i])) {
                        // The chip's click listener selects it, and for a range chip also stores
                        // its label as the bean's preset, so the restored choice counts.
                        tvList.get(i).performClick();
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(strEDT)) {
            strEdts = strEDT.split(",");
            if (edtList.size() != 0) {
                for (int i = 0; i < edtList.size(); i++) {
                    if (i == strEdts.length)  return;
                    String str = strEdts[i];
                    // The "null" placeholder from setReturn turns back into an empty box; setText
                    // fires the row's watcher, so the bean gets the restored bound.
                    if("null".equals(str))
                        edtList.get(i).setText("");
                    else
                        edtList.get(i).setText(strEdts[i]);
                }
            }
        }
    }
}
