/*
 * Renders the rows of a link-exchange list in one of four modes fixed at construction. The two
 * friend modes share one row layout and the two flow modes share another. onInitView casts the
 * item at each position to LinkFriendBean or LinkFlowBean according to the mode, fills the text
 * views and shows or hides views for that mode. Action buttons carry the item id as their tag and
 * use this adapter as click listener. onClick passes the view on to MyClickListener, which acts on
 * the view id and tag.
 */
package com.ralleren.Activity.My.Link;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralleren.R;
import com.ralleren.Util.adapter.BaseRecycAdapter;
import com.ralleren.Util.adapter.ViewHolder;

public class LinkManagerAdapter extends BaseRecycAdapter implements View.OnClickListener {

    /**
     * Same values as the constants in LinkManagerFragment; the fragment passes its "type" argument
     * straight into the constructor, so the two sets must stay equal.
     */
    public static final int TYPE_FRIEND = 0;
    public static final int TYPE_UNFRIEND = 1;
    public static final int TYPE_FLOW = 2;
    public static final int TYPE_UNFLOW = 3;

    private MyClickListener mListener;
    /**
     * One of the four TYPE_ values; it decides both the row layout and how each item is cast and
     * bound.
     */
    private int mType;

    public LinkManagerAdapter(Context context, MyClickListener listener, int type) {
        super(context);
        this.mListener = listener;
        this.mType = type;
    }

    @Override
    public int getContentView(int viewType) {
        // Stays -1 if mType is outside 0..3.
        int layout = -1;
        // The layout depends only on mType and never on viewType, so every row in one adapter uses
        // the same layout.
        switch (mType) {
            case TYPE_FRIEND:
            case TYPE_UNFRIEND:
                layout = R.layout.item_link_friend_list;
                break;
            case TYPE_FLOW:
            case TYPE_UNFLOW:
                layout = R.layout.item_link_list;
                break;
        }
        return layout;
    }

    @Override
    public void onInitView(ViewHolder view, int position) {

        // Copied once so both switches below branch on the adapter-wide mode.
        int TYPE_INDEX = mType;
        // getContentView ignores its argument, so passing the position still picks the layout from
        // mType alone; anything not the flow layout is treated as the friend layout.
        if (getContentView(position) == R.layout.item_link_list) {

            TextView tvTitle = (TextView) view.findViewHoderId(R.id.tv_my_link_title);//title
            TextView tvTitle_ = (TextView) view.findViewHoderId(R.id.tv_my_link_title_);//url

            TextView tvStatus = (TextView) view.findViewHoderId(R.id.tv_my_link_status);//状态

            TextView tvText1 = (TextView) view.findViewHoderId(R.id.tv_my_link_text1);
            TextView tvText2 = (TextView) view.findViewHoderId(R.id.tv_my_link_text2);//导入
            TextView tvText3 = (TextView) view.findViewHoderId(R.id.tv_my_link_text3);//导出
            TextView tvText4 = (TextView) view.findViewHoderId(R.id.tv_my_link_text4);//URL

            RelativeLayout rlCheck = (RelativeLayout) view.findViewHoderId(R.id.rl_my_link_check);//审核Btn
            TextView tvCheck1 = (TextView) view.findViewHoderId(R.id.tv_my_link_check1);//通过
            TextView tvCheck2 = (TextView) view.findViewHoderId(R.id.tv_my_link_check2);//拒绝

            // Only the two flow modes reach this switch.
            switch (TYPE_INDEX) {
                case TYPE_UNFLOW:
                    // Items in this mode must be LinkFlowBean, or the cast throws.
                    LinkFlowBean beanFlow_ = (LinkFlowBean) getItem(position);
                    //标题
                    tvTitle.setText(beanFlow_.getName());
                    //导入
                    tvText2.setText("导入 " + beanFlow_.getImportnum());
                    //导出
                    tvText3.setText("导出 " + beanFlow_.getExportnum());
                    //URL
                    tvText4.setText(beanFlow_.getUrl());

                    // The action row is shown with only the second button, relabelled as a join
                    // action and tagged with the item id for the click handler.
                    rlCheck.setVisibility(View.VISIBLE);

                    tvTitle_.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.GONE);
                    tvText1.setVisibility(View.GONE);
                    tvText4.setVisibility(View.VISIBLE);

                    tvCheck1.setVisibility(View.GONE);
                    tvCheck2.setText("加入");
                    tvCheck2.setOnClickListener(this);
                    tvCheck2.setTag(beanFlow_.getId());

                    break;
                case TYPE_FLOW:

                    // In this mode the URL moves into the secondary title, and the action row and
                    // its buttons stay hidden, so no click is wired.
                    LinkFlowBean beanFlow = (LinkFlowBean) getItem(position);
                    //标题
                    tvTitle.setText(beanFlow.getName());
                    //URL
                    tvTitle_.setText(beanFlow.getUrl());
                    //导入
                    tvText2.setText("导入 " + beanFlow.getImportnum());
                    //导出
                    tvText3.setText("导出 " + beanFlow.getExportnum());

                    rlCheck.setVisibility(View.GONE);

                    tvTitle_.setVisibility(View.VISIBLE);
                    tvStatus.setVisibility(View.GONE);
                    tvText1.setVisibility(View.GONE);
                    tvText4.setVisibility(View.GONE);

                    break;

            }
        } else {
            // Friend layout: both friend modes bind the same views, but they put the seller and
            // buyer sites in different places.
            TextView tvTitle = (TextView) view.findViewHoderId(R.id.tv_my_link_friend_title);//title
            TextView tvTitleURL = (TextView) view.findViewHoderId(R.id.tv_my_link_friend_title_url);
            TextView tvText1 = (TextView) view.findViewHoderId(R.id.tv_my_link_friend_text1);//GName
            TextView tvText2 = (TextView) view.findViewHoderId(R.id.tv_my_link_friend_text2);//URL
            TextView tvWeight = (TextView) view.findViewHoderId(R.id.tv_my_link_friend_weight);
            TextView tvInclude = (TextView) view.findViewHoderId(R.id.tv_my_link_friend_include);
            TextView tvChange = (TextView) view.findViewHoderId(R.id.tv_my_link_friend_change);
            TextView tvQQ = (TextView) view.findViewHoderId(R.id.tv_my_link_friend_qq);//QQ
            TextView tvCheck1 = (TextView) view.findViewHoderId(R.id.tv_my_link_check1);//通过
            TextView tvCheck2 = (TextView) view.findViewHoderId(R.id.tv_my_link_check2);//拒绝或取消
            // Set for both friend modes; the tag and label are set per mode below.
            tvCheck2.setOnClickListener(this);

            switch (TYPE_INDEX) {
                case TYPE_UNFRIEND:
                    // Incoming requests: the seller site goes in the title, and the weight, index
                    // count and QQ come from the buyer fields.
                    LinkFriendBean bean_ = (LinkFriendBean) getItem(position);

                    tvTitle.setText(bean_.getGname_sell());

                    tvTitleURL.setText(bean_.getUrl_sell());

                    // getIsEmpty treats both "" and the literal "null" as empty, so either shows
                    // the label followed by 0.
                    tvWeight.setText(getIsEmpty(bean_.getWeight_buy()) ? "百度权重 0" : "百度权重 " + bean_.getWeight_buy());

                    tvInclude.setText(getIsEmpty(bean_.getIncluded_buy()) ? "百度收录 0" : "百度收录 " + bean_.getIncluded_buy());

                    tvChange.setText(getIsEmpty(bean_.getNum()) ? "交换次数 0" : "交换次数 " + bean_.getNum());

                    tvQQ.setText(getIsEmpty(bean_.getQq_buy()) ? "QQ : " : "QQ : " + bean_.getQq_buy());

                    // Both buttons carry the same id; the fragment tells accept from reject by
                    // view id.
                    tvCheck1.setOnClickListener(this);
                    tvCheck1.setTag(bean_.getId());
                    tvCheck2.setTag(bean_.getId());
                    tvCheck2.setText("拒绝");


                    // A buyer site name of "null" counts as missing, just as an empty one does.
                    if (!TextUtils.isEmpty(bean_.getGname_buy()) && !"null".equals(bean_.getGname_buy())) {
                        tvText1.setText(bean_.getGname_buy());
                        // The colour is set back to black because a recycled row may still be red
                        // from the else branch.
                        tvText1.setTextColor(context.getResources().getColor(R.color.text_black));
                        tvText2.setVisibility(View.VISIBLE);
                        tvText2.setText(bean_.getUrl_buy());
                    } else {
                        tvText1.setText("对方未选择网站跟您交换");
                        tvText1.setTextColor(Color.RED);
                        tvText2.setVisibility(View.GONE);
                    }
                    break;
                // Here the roles swap: the seller site fills text1/text2 and the buyer site fills
                // the title.
                case TYPE_FRIEND:
                    LinkFriendBean bean = (LinkFriendBean) getItem(position);

                    tvText1.setText(bean.getGname_sell());

                    tvText2.setText(bean.getUrl_sell());

                    tvWeight.setText(getIsEmpty(bean.getWeight_sell()) ? "百度权重 0" : "百度权重 " + bean.getWeight_sell());

                    tvInclude.setText(getIsEmpty(bean.getIncluded_sell()) ? "百度收录 0" : "百度收录 " + bean.getIncluded_sell());

                    tvChange.setText(getIsEmpty(bean.getNum()) ? "交换次数" : "交换次数 " + bean.getNum());

                    tvQQ.setText(getIsEmpty(bean.getQq_sell()) ? "QQ : " : "QQ : " + bean.getQq_sell());

                    // Only the cancel button stays active in this mode.
                    tvCheck1.setVisibility(View.GONE);
                    tvCheck2.setTag(bean.getId());
                    tvCheck2.setText("取消");


                    if (!TextUtils.isEmpty(bean.getGname_buy()) && !"null".equals(bean.getGname_buy())) {
                        tvTitle.setText(bean.getGname_buy());
                        tvTitle.setTextColor(context.getResources().getColor(R.color.text_black));

                        tvTitleURL.setVisibility(View.VISIBLE);
                        tvTitleURL.setText(bean.getUrl_buy());
                    } else {
                        tvTitle.setText("您未选择交换网站");
                        tvTitle.setTextColor(Color.RED);
                        tvTitleURL.setVisibility(View.GONE);
                    }
                    break;

            }
        }
    }

    /**
     * Returns true for null, "" and the string "null"; for example, getIsEmpty("null") is true and
     * getIsEmpty("0") is false.
     */
    public boolean getIsEmpty(String str) {
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    /**
     * Implemented by the fragment, which receives every button click from the rows.
     */
    public interface MyClickListener {
        void clickListener(View v);
    }

    @Override
    public void onClick(View v) {
        // No null check: a listener must be given to the constructor before any row is clicked.
        mListener.clickListener(v);
    }
}
