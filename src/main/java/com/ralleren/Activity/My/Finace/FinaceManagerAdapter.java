/*
 * Binds each finance record to a list row: the remark, payment time and number go straight into
 * text views, while the icon and the sign of the amount are chosen from the record's
 * payment_status.
 */
package com.ralleren.Activity.My.Finace;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralleren.Util.adapter.BaseRecycAdapter;
import com.ralleren.Util.adapter.ViewHolder;
import com.ralleren.Activity.My.FinaceManagerBean;
import com.ralleren.PreferenceManager;
import com.ralleren.R;

public class FinaceManagerAdapter extends BaseRecycAdapter {

    public FinaceManagerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getContentView(int viewType) {
        return R.layout.item_finace_money_list;
    }

    @Override
    public void onInitView(ViewHolder view, int position) {
        ImageView image = (ImageView) view.findViewHoderId(R.id.tv_item_my_image);
        TextView tvMoney = (TextView) view.findViewHoderId(R.id.tv_item_my_money);
        TextView tvRemark = (TextView) view.findViewHoderId(R.id.tv_item_my_remark);
        TextView tvTime = (TextView) view.findViewHoderId(R.id.tv_item_my_time);
        TextView tvOrderNum = (TextView) view.findViewHoderId(R.id.tv_item_my_ordernum);
        // The result of getItem is cast to FinaceManagerBean, the type the activity parses into
        // the adapter.
        FinaceManagerBean bean = (FinaceManagerBean) getItem(position);
        tvRemark.setText(bean.getRemark());
        tvTime.setText(bean.getPaytime());
        tvOrderNum.setText(bean.getNo());
        if ("收入".equals(bean.getPayment_status())) {
            image.setImageResource(R.drawable.item_finace_getmoney);
        } else {
            image.setImageResource(R.drawable.item_finace_paymoney);
        }
        // The sign compares the record's status with the status saved in preferences, not with 收入:
        // with 支出 saved, a 支出 record shows + and any other record shows -.
        if (PreferenceManager.getInstance().getFinaceStatus().equals(bean.getPayment_status())) {
            tvMoney.setText("+" + bean.getMoney());
        } else {
            tvMoney.setText("-" + bean.getMoney());
        }

    }
}
