/*
 * Shows seller order rows in a list, choosing one of three row layouts from each order's status.
 * getItemViewType reads the status of the SellerBean at a position. getContentView turns that type
 * into a layout. onInitView fills the shared text fields and wires the action buttons of the two
 * special layouts. Every button click lands in this adapter's onClick and is passed on to the
 * MyClickListener given to the constructor, which tells the buttons apart by view id and reads
 * their tags.
 */
package com.ralleren.Fragment.Order.Seller;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ralleren.Util.adapter.BaseRecycAdapter;
import com.ralleren.Util.adapter.ViewHolder;
import com.ralleren.R;

public class SellerAdapter extends BaseRecycAdapter implements View.OnClickListener {
    private static final int TYPE_WEIJIEDAN = 0;
    private static final int TYPE_GUZHANGZHONG = 1;
    /**
     * Used for every status other than the two matched in getItemViewType, so any unlisted status
     * gets the plain order layout.
     */
    private static final int TYPE_ORDER = 3;
    private SellerAdapter.MyClickListener mListener;

    public SellerAdapter(FragmentActivity context, MyClickListener Listener) {
        super(context);
        this.mListener = Listener;
    }

    @Override
    public int getItemViewType(int position) {
        SellerBean sellerBean = (SellerBean) getItem(position);
        // For example, status "已付款" gives TYPE_WEIJIEDAN (0), "暂停服务" gives TYPE_GUZHANGZHONG (1),
        // and "服务中" gives TYPE_ORDER (3).
        return "已付款".equals(sellerBean.getStatus()) ? TYPE_WEIJIEDAN : "暂停服务".equals(sellerBean.getStatus()) ? TYPE_GUZHANGZHONG : TYPE_ORDER;
    }

    @Override
    public int getContentView(int viewType) {
        return viewType == TYPE_WEIJIEDAN ? R.layout.item_order_yifukuan_list : viewType == TYPE_GUZHANGZHONG ? R.layout.item_order_guzhangzhong_list : R.layout.item_order_list;
    }

    @Override
    public void onInitView(ViewHolder view, int position) {
        // The type is worked out again from the bean so that the switch below only looks up
        // buttons that exist in the layout getContentView chose.
        int Type = getItemViewType(position);
        TextView tv_Name = view.findViewHoderId(R.id.tv_name);
        TextView tv_Url = view.findViewHoderId(R.id.tv_url);
        TextView tv_Status = view.findViewHoderId(R.id.tv_status);
        TextView tv_Price = view.findViewHoderId(R.id.tv_price);
        TextView tv_Type = view.findViewHoderId(R.id.tv_type);
        TextView tv_R_price = view.findViewHoderId(R.id.tv_r_price);
        SellerBean sellerBean = (SellerBean) getItem(position);
        tv_Name.setText(sellerBean.getWebsite_name());
        tv_Url.setText(sellerBean.getUrl());
        tv_Status.setText(sellerBean.getRealStatus());
        tv_Type.setText(sellerBean.getGoods_type());
        // A null goods type leaves the background as it is, and any type other than the two named
        // ones gets the third shape.
        if (sellerBean.getGoods_type() != null)
            if (sellerBean.getGoods_type().equals("友情链接"))
                tv_Type.setBackgroundResource(R.drawable.shape_youqing);
            else if (sellerBean.getGoods_type().equals("图片广告"))
                tv_Type.setBackgroundResource(R.drawable.shape_tupian);
            else
                tv_Type.setBackgroundResource(R.drawable.shape_wenzi);
        tv_Price.setText("¥" + sellerBean.getPrice());
        // The values are joined as strings, so r_price "100" and num "3" show as "(¥100/月 ×3)".
        tv_R_price.setText("(¥" + sellerBean.getR_price() + "/月 ×" + sellerBean.getNum() + ")");
        switch (Type) {
            case TYPE_WEIJIEDAN:
                TextView tv_Judan = view.findViewHoderId(R.id.tv_judan);
                tv_Judan.setOnClickListener(this);
                // The tag is the order id as a String, and the fragment casts it back to String.
                tv_Judan.setTag(sellerBean.getId() + "");
                TextView tv_Jiedan = view.findViewHoderId(R.id.tv_jiedan);
                tv_Jiedan.setOnClickListener(this);
                // Unlike the other buttons, this tag is the Integer position, which the fragment
                // uses to fetch the bean back from the adapter.
                tv_Jiedan.setTag(position);
                break;
            case TYPE_GUZHANGZHONG:
                TextView tv_Chuliguzhang = view.findViewHoderId(R.id.tv_chuliguzhang);
                tv_Chuliguzhang.setOnClickListener(this);
                tv_Chuliguzhang.setTag(sellerBean.getId() + "");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Button clicks are forwarded with the clicked view, so its id and tag travel with it.
        mListener.clickListener(v);
    }

    public interface MyClickListener {
        void clickListener(View v);
    }
}
