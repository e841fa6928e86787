/*
 * Shows a buyer's orders as rows in one of three layouts, chosen from each order's status string.
 * Orders with status "订单生成" get a layout with pay and delete buttons. Orders with status "服务中" get
 * one with a complaint button. Every other status uses a plain layout. onInitView fills the fields
 * all layouts share, then wires the buttons to this adapter. onClick passes each click on to the
 * MyClickListener given at construction. The pay button carries the row position (Integer) as its
 * tag, and the delete and complaint buttons carry the order id (String), so the listener must cast
 * tags to those types.
 */
package com.ralleren.Fragment.Order.Buyer;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ralleren.Util.adapter.BaseRecycAdapter;
import com.ralleren.Util.adapter.ViewHolder;
import com.ralleren.Activity.Index.Friends.bean.FriendsBean;
import com.ralleren.R;

public class BuyerAdapter extends BaseRecycAdapter implements View.OnClickListener {
    /**
     * Gets every pay, delete and complaint click. onClick calls it without a null check, so a
     * listener must be passed in.
     */
    private MyClickListener mListener;

    public BuyerAdapter(FragmentActivity context, MyClickListener listener) {
        super(context);
        this.mListener = listener;
    }

    /**
     * View type codes returned by getItemViewType and mapped back to layouts in getContentView;
     * they must stay distinct.
     */
    private static final int TYPE_DINGDANSHENGCHENG = 0;
    private static final int TYPE_FUWUZHONG = 1;
    private static final int TYPE_ORDER = 2;

    @Override
    public int getItemViewType(int position) {
        FriendsBean buyerBean = (FriendsBean) getItem(position);
        // The literal is the receiver of equals, so a null status gives TYPE_ORDER rather than
        // throwing. For example "服务中" gives 1, and any other text gives 2.
        return "订单生成".equals(buyerBean.getStatus()) ? TYPE_DINGDANSHENGCHENG
                : "服务中".equals(buyerBean.getStatus()) ? TYPE_FUWUZHONG : TYPE_ORDER;
    }

    @Override
    public int getContentView(int viewType) {
        int content;
        // Any unknown type, not only TYPE_ORDER, falls back to the plain order layout.
        switch (viewType) {
            case TYPE_DINGDANSHENGCHENG:
                content = R.layout.item_order_dingdanshengcheng_list;
                break;
            case TYPE_FUWUZHONG:
                content = R.layout.item_order_fuwuzhong_list;
                break;
            default:
                content = R.layout.item_order_list;
        }
        return content;
    }


    @Override
    public void onInitView(ViewHolder view, int position) {
        // Re-derived from the item's status so that the button lookups below match the layout
        // chosen for this row.
        int Type = getItemViewType(position);
        TextView tv_Name = (TextView) view.findViewHoderId(R.id.tv_name);
        TextView tv_Url = (TextView) view.findViewHoderId(R.id.tv_url);
        TextView tv_Status = (TextView) view.findViewHoderId(R.id.tv_status);
        TextView tv_Price = (TextView) view.findViewHoderId(R.id.tv_price);
        TextView tv_Type = (TextView) view.findViewHoderId(R.id.tv_type);
        TextView tv_R_price = (TextView) view.findViewHoderId(R.id.tv_r_price);

        final FriendsBean BB = (FriendsBean) getItem(position);
        tv_Name.setText(BB.getWebsite_name());
        tv_Url.setText(BB.getUrl());
        tv_Status.setText(BB.getRealStatus());
        tv_Type.setText(BB.getGoods_type());

        // A null goods type skips the background step entirely. The text was already set to null
        // above.
        if (BB.getGoods_type() != null) {
            if (BB.getGoods_type().equals("友情链接")) {
                tv_Type.setBackgroundResource(R.drawable.shape_youqing);
            } else if (BB.getGoods_type().equals("图片广告")) {
                tv_Type.setBackgroundResource(R.drawable.shape_tupian);
            } else {
                tv_Type.setBackgroundResource(R.drawable.shape_wenzi);
            }
        }

        // Shows the server strings unparsed, so price "30" reads "合计:¥30", and a null field reads
        // "null".
        tv_Price.setText("合计:¥" + BB.getPrice());
        // With r_price "10" and num "3" this shows "(¥10/月 ×3)". No multiplication is done here.
        tv_R_price.setText("(¥" + BB.getR_price() + "/月 ×" + BB.getNum() + ")");

        switch (Type) {
            case TYPE_DINGDANSHENGCHENG:
                TextView tv_Fukun = (TextView) view.findViewHoderId(R.id.tv_fukuan);
                TextView tv_Delete = (TextView) view.findViewHoderId(R.id.tv_delete);
                tv_Fukun.setOnClickListener(this);
                // The position lets the listener fetch the whole item back from the adapter.
                tv_Fukun.setTag(position);
                tv_Delete.setOnClickListener(this);
                // Concatenation turns the id into a String tag, and a null id becomes the text
                // "null".
                tv_Delete.setTag(BB.getId() + "");
                break;
            case TYPE_FUWUZHONG:
                TextView tv_Shensu = (TextView) view.findViewHoderId(R.id.tv_shensu);
                tv_Shensu.setOnClickListener(this);
                tv_Shensu.setTag(BB.getId() + "");
                break;

            // Rows in the plain layout get no button listeners.
            default:

                break;
        }

    }

    @Override
    public void onClick(View view) {
        mListener.clickListener(view);
    }

    /**
     * Callback implemented by the hosting screen. It receives the clicked view and tells the
     * buttons apart by view id and tag.
     */
    public interface MyClickListener {
        void clickListener(View view);
    }
}
