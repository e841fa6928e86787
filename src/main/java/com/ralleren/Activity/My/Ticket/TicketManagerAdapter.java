/*
 * Fills rows of a recycler list with coupon data, using one item layout for every row. The status
 * string given at construction sets the style of every row: an active style, or a used style with
 * a stamp image. For the used style, the stamp is chosen per item from its oc_id.
 */
package com.ralleren.Activity.My.Ticket;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralleren.Util.adapter.BaseRecycAdapter;
import com.ralleren.Util.adapter.ViewHolder;
import com.ralleren.R;
import com.ralleren.Util.TimeUtils;

public class TicketManagerAdapter extends BaseRecycAdapter {
    /**
     * Fixed for the adapter's lifetime. Only the exact literal "抵用券" selects the active style;
     * null, as the expired-coupon screen passes, or any other value gives the used style.
     */
    private String mStatus;

    public TicketManagerAdapter(Context mContext, String status) {
        super(mContext);
        this.mStatus = status;
    }

    @Override
    public int getContentView(int viewType) {
        // viewType is ignored, so every row inflates the same layout and onInitView restyles it.
        return R.layout.item_ticket_unused;
    }

    @Override
    public void onInitView(ViewHolder viewHolder, int position) {
        LinearLayout rl = (LinearLayout) viewHolder.findViewHoderId(R.id.layout_my_ticket_head);
        TextView tvAmount = (TextView) viewHolder.findViewHoderId(R.id.tv_my_ticket_amount);
        TextView tvMinUseAmount = (TextView) viewHolder.findViewHoderId(R.id.tv_my_ticket_min_usage_amount);
        TextView tvDetails = (TextView) viewHolder.findViewHoderId(R.id.tv_my_ticket_details);
        TextView tvEndTime = (TextView) viewHolder.findViewHoderId(R.id.tv_my_ticket_end_time);
        TextView tvname = (TextView) viewHolder.findViewHoderId(R.id.tv_my_ticket_name);
        ImageView imageTag = (ImageView) viewHolder.findViewHoderId(R.id.image_my_ticket_used_tag);
        // The cast assumes every item in this adapter is a TicketManagerBean; both screens fill it
        // from that class.
        TicketManagerBean tmb = (TicketManagerBean) getItem(position);
        tvAmount.setText("￥" + tmb.getAmount());
        tvMinUseAmount.setText("满" + tmb.getMin_usage_amount() + "元可用");
        tvDetails.setText(tmb.getName());
        tvEndTime.setText("有效期:" + TimeUtils.time2DateNormal(tmb.getEnd_time()));
        // Calling equals on the literal keeps a null mStatus from throwing.
        if ("抵用券".equals(mStatus)) {
            rl.setBackgroundResource(R.drawable.item_ticket_unused);
            imageTag.setVisibility(View.GONE);
            tvname.setBackgroundResource(R.drawable.shape_tupian);
        }else {
            imageTag.setVisibility(View.VISIBLE);
            rl.setBackgroundResource(R.drawable.item_ticket_used);
            tvname.setBackgroundResource(R.drawable.shape_used_ticket);
            // TextUtils.isEmpty treats null and "" alike, so only a non-empty oc_id gets the
            // confirm stamp; every other used row gets the past stamp.
            if (!TextUtils.isEmpty(tmb.getOc_id())) {
                imageTag.setBackgroundResource(R.drawable.item_ticket_used_confirm);
            } else {
                imageTag.setBackgroundResource(R.drawable.item_ticket_used_past);
            }
        }
    }
}
