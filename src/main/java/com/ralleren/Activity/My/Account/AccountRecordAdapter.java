/*
 * Renders the grouped record list as date headers, record rows and one footer row after the data.
 * The view type comes from the position and from whether an entry carries a record. The stored
 * type picks recharge or withdrawal fields for record rows.
 */
package com.ralleren.Activity.My.Account;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralleren.Util.adapter.BaseRecycAdapter;
import com.ralleren.Util.adapter.ViewHolder;
import com.ralleren.R;

public class AccountRecordAdapter extends BaseRecycAdapter {


    public static final int TYPE_TIME = 0;
    public static final int TYPE_INFO = 1;
    public static final int TYPE_FOOTER = 2;
    private int mType;
    /**
     * Whether the footer shows the end-of-list text.
     */
    private boolean isFoot;

    public AccountRecordAdapter(Context context, int type) {
        super(context);
        this.mType = type;
    }

    public void setFoot(boolean foot) {
        isFoot = foot;
        // 页脚已显示时重新绑定，换上"已经到最后一页"
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer, but none when the list is empty: 4 entries give 5
        // items, and the last, at position 4, is the footer.
        return getList().size() == 0 ? 0 : getList().size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        if (position > 0) {
            if (position == (getItemCount() - 1)) {
                return TYPE_FOOTER;
            } else if (position < (getItemCount() - 1)) {
                // A null record marks a header entry.
                AccountStickyRecordBean bean = (AccountStickyRecordBean) getItem(position);
                if (bean.bean != null) {
                    return TYPE_INFO;
                } else {
                    return TYPE_TIME;
                }
            }
        }
        // Position 0 is treated as a date header without looking at the entry; this relies on
        // setList opening page 1 with one.
        return (getItemCount() == 1) ? TYPE_FOOTER : TYPE_TIME;
    }

    @Override
    public int getContentView(int viewType) {
        return viewType == TYPE_TIME ? R.layout.item_record_time : (viewType == TYPE_FOOTER ? R.layout.item_foot : R.layout.item_record_info);
    }


    @Override
    public void onInitView(ViewHolder view, int position) {

        if (getItemViewType(position) == TYPE_FOOTER) {
            // Without isFoot the footer keeps the text from its layout.
            if (isFoot) {
                TextView textView = (TextView) view.findViewHoderId(R.id.tv_item_foot);
                textView.setText("已经到最后一页");
                return;
            }
        }

        if (getItemViewType(position) == TYPE_TIME) {
            AccountStickyRecordBean recordBean = (AccountStickyRecordBean) getItem(position);
            TextView time = (TextView) view.findViewHoderId(R.id.tv_my_account_record_apply);
            time.setText(recordBean.time);
        }
        if (getItemViewType(position) == TYPE_INFO) {

            AccountStickyRecordBean recordBean = (AccountStickyRecordBean) getItem(position);
            TextView tv_name = (TextView) view.findViewHoderId(R.id.tv_my_account_record_name);
            TextView num = (TextView) view.findViewHoderId(R.id.tv_my_account_record_num);
            TextView tv_money = (TextView) view.findViewHoderId(R.id.tv_my_account_record_money);
            TextView time = (TextView) view.findViewHoderId(R.id.tv_my_account_record_time);
            // Type 0 shows recharge type, fee and order time with the account number hidden; any
            // other type shows bank account, bank name, amount and application time.
            if (mType == 0) {
                num.setVisibility(View.GONE);
                tv_name.setText(recordBean.bean.getType());
                tv_money.setText(recordBean.bean.getTotal_fee());
                time.setText(recordBean.bean.getOrder_time_fmt());
            } else {
                num.setVisibility(View.VISIBLE);
                num.setText(recordBean.bean.getBank_account());
                tv_name.setText(recordBean.bean.getBank_name());
                tv_money.setText(recordBean.bean.getWithdraw_sum());
                time.setText(recordBean.bean.getApplied_at());
            }


        }

    }
}
