/*
 * Binds OrderInfoBean items into rows of item_order_info_list for either kind of order view. A
 * bean with a show text is drawn as an order row, with its icon chosen by type. A bean without one
 * is drawn as a free-exchange row, with a nested row that appears only when change text exists.
 */
package com.ralleren.Activity.Index.IndexTuiJian;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralleren.Util.adapter.BaseRecycAdapter;
import com.ralleren.Util.adapter.ViewHolder;
import com.ralleren.R;

public class OrderInfoAdapter extends BaseRecycAdapter {
    public OrderInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getContentView(int viewType) {
        return R.layout.item_order_info_list;
    }

    @Override
    public void onInitView(ViewHolder view, int position) {
        ImageView image=(ImageView) view.findViewHoderId(R.id.tv_item_order_info_image);
        TextView name=(TextView) view.findViewHoderId(R.id.tv_item_order_info_name);
        TextView show=(TextView) view.findViewHoderId(R.id.tv_item_order_info_show);
        RelativeLayout layout=(RelativeLayout) view.findViewHoderId(R.id.rl_item_order_info);
        ImageView image_=(ImageView) view.findViewHoderId(R.id.tv_item_order_info_image_);
        TextView name_=(TextView) view.findViewHoderId(R.id.tv_item_order_info_name_);
        TextView show_=(TextView) view.findViewHoderId(R.id.tv_item_order_info_show_);

        OrderInfoBean bean= (OrderInfoBean) getItem(position);
        name.setText(bean.getName());
        // Every branch sets the nested layout's visibility, which keeps a recycled row from
        // showing a nested row left over from an earlier bean.
        if (bean.getShow()!=null){
            // getType must be non-null whenever show is set, since equals is called on it; any
            // type other than 友情链接 gets the other icon.
            if (bean.getType().equals("友情链接")){
                image.setImageResource(R.drawable.icon_index_yq);
            }else {
                image.setImageResource(R.drawable.icon_index_tw);
            }
            show.setText(bean.getShow());
            layout.setVisibility(View.GONE);
        }else {
            image.setImageResource(R.drawable.item_link_manager_flow);
            show.setText(bean.getFreeChangeShow());

            if (bean.getChangeShow()!=null){
                //显示交换信息
                layout.setVisibility(View.VISIBLE);
                image_.setImageResource(R.drawable.item_link_manager_friend);
                name_.setText(bean.getName());
                show_.setText(bean.getChangeShow());
            }else {
                layout.setVisibility(View.GONE);
            }
        }

    }
}
