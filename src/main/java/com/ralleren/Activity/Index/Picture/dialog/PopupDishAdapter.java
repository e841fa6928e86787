/*
 * Shows the cart's dishes in a RecyclerView with plus and minus buttons that change the shared
 * ShopCart in place. The constructor copies the cart's keys into dishList and its distinct-dish
 * count into itemCount. A successful remove copies both again, so a dish that drops to zero
 * disappears from the rows. After each change the adapter redraws and then, if one is set, calls
 * the ShopCartImp listener so the owner can refresh its own totals.
 */
package com.ralleren.Activity.Index.Picture.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralleren.Activity.Index.Picture.bean.PictureBean;
import com.ralleren.Activity.Index.Picture.bean.ShopCart;
import com.ralleren.Activity.Index.Picture.bean.ShopCartImp;
import com.ralleren.R;
import com.ralleren.Util.tools.ToastUtil;

import java.util.ArrayList;

public class PopupDishAdapter extends RecyclerView.Adapter {
    private static String TAG = "PictureSetAdapter";
    private Context context;
    /**
     * Shared with the caller rather than copied, so counts changed here are seen by whoever owns
     * the cart.
     */
    private ShopCart shopCart;// 需要用到购物车数据
    /**
     * Row order follows the iteration order of the HashMap key set, which is not the order the
     * dishes were added.
     */
    private ArrayList<PictureBean> dishList;  // 不需要实现菜品，但是需要自己管理一份菜品的显示
    /**
     * Cached row count, which must change together with dishList, or getDishByPosition could index
     * past the end of the list.
     */
    private int itemCount;
    private ShopCartImp shopCartImp; // 购物车接口回调


    public PopupDishAdapter(Context context, ShopCart shopCart) {
        this.shopCart = shopCart;
        this.context = context;
        itemCount = shopCart.getDishAccount();
        dishList = new ArrayList<>();
        dishList.addAll(shopCart.getShoppingSingleMap().keySet());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_picture, parent, false);
        PopupDishAdapter.DishViewHolder viewHolder = new PopupDishAdapter.DishViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DishViewHolder dishholder = (DishViewHolder) holder;

        final PictureBean mYouLianBean = getDishByPosition(position);
        if (mYouLianBean != null) {

            dishholder.Tv_Name.setText(mYouLianBean.getName());
            dishholder.Tv_Bdweight.setText(mYouLianBean.getBdweight());
            dishholder.Tv_Url.setText(mYouLianBean.getUrl());
            dishholder.Tv_Price.setText("￥" + mYouLianBean.getPrice() + "/月");
            dishholder.TV_Position.setText("类型" + mYouLianBean.getPosition());
            dishholder.Tv_Bdincluded.setText("收录 " + mYouLianBean.getBdincluded());
            dishholder.Tv_Size.setText("尺寸 " + mYouLianBean.getSize());
            // The count is read from the live cart on every bind, so notifyDataSetChanged after a
            // click shows the new number.
            int num = shopCart.getShoppingSingleMap().get(mYouLianBean);
            dishholder.right_account.setText(num + "");

            dishholder.right_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dish is already a key, so an add only raises its count and dishList
                    // needs no rebuild.
                    if (shopCart.addShoppingSingle(mYouLianBean)) {
                        notifyDataSetChanged(); // 增加成功，更新数据
                        // The position is the one captured at bind time, and the listener receives
                        // it after the data has already been refreshed.
                        if (shopCartImp != null)
                            shopCartImp.add(view, position); // 如果接口不为空，通知购物车增加产品数量
                    } else {
                        ToastUtil.ShowToast(context, "超过最大数量");
                    }
                }
            });

            dishholder.right_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (shopCart.subShoppingSingle(mYouLianBean)) {
                        // The row list is rebuilt because a dish whose count reached zero is no
                        // longer a key: removing the last unit of the only dish leaves an empty
                        // list and itemCount 0.
                        dishList.clear();
                        dishList.addAll(shopCart.getShoppingSingleMap().keySet());
                        itemCount = shopCart.getDishAccount();
                        notifyDataSetChanged();
                        if (shopCartImp != null)
                            shopCartImp.remove(view, position);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside dishList, so itemCount has to match
     * the list's size.
     */
    public PictureBean getDishByPosition(int position) {

        return dishList.get(position);
    }

    public ShopCartImp getShopCartImp() {
        return shopCartImp;
    }

    public void setShopCartImp(ShopCartImp shopCartImp) {
        this.shopCartImp = shopCartImp;
    }


    /**
     * Looks up each row view once when the holder is created, so binding only sets text and
     * listeners.
     */
    private class DishViewHolder extends RecyclerView.ViewHolder {
        private TextView Tv_Name;//名称
        private TextView Tv_Type;//类型
        private TextView Tv_Bdweight;//百度权重
        private TextView Tv_Url;//网址
        private TextView Tv_Price;//价格
        private TextView TV_Position;//位置
        private TextView Tv_Size;//尺寸
        private TextView Tv_Bdincluded;//收录

        private TextView right_account; // 数量
        private ImageView right_remove; // 移除按钮
        private ImageView right_add; // 添加按钮

        public DishViewHolder(View itemView) {
            super(itemView);
            Tv_Name = itemView.findViewById(R.id.tv_name);
            Tv_Type = itemView.findViewById(R.id.tv_type);

            Tv_Bdweight = itemView.findViewById(R.id.tv_bdweight);
            Tv_Url = itemView.findViewById(R.id.tv_url);
            Tv_Price = itemView.findViewById(R.id.tv_price);
            TV_Position = itemView.findViewById(R.id.tv_position);
            Tv_Size = itemView.findViewById(R.id.tv_size);
            Tv_Bdincluded = itemView.findViewById(R.id.tv_bdincluded);
            right_remove = itemView.findViewById(R.id.right_remove);
            right_account = itemView.findViewById(R.id.right_account);
            right_add = itemView.findViewById(R.id.right_add);
        }
    }

}
