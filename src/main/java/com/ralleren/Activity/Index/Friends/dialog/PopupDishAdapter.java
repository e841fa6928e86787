/*
 * Shows the cart's contents as a RecyclerView list, one row per distinct FriendsBean with its
 * details, its count and plus/minus buttons. The constructor copies the cart's keys into dishList
 * and its distinct-item count into itemCount. Both clicks change the shared ShopCart directly,
 * redraw all rows, then tell the optional ShopCartImp listener which row was pressed. Rows come
 * from HashMap keys, so their order is whatever the map's key set yields.
 */
package com.ralleren.Activity.Index.Friends.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralleren.Activity.Index.Friends.bean.FriendsBean;
import com.ralleren.Activity.Index.Friends.bean.ShopCart;
import com.ralleren.Activity.Index.Friends.bean.ShopCartImp;
import com.ralleren.R;
import com.ralleren.Util.tools.ToastUtil;

import java.util.ArrayList;

public class PopupDishAdapter extends RecyclerView.Adapter {
    private static String TAG = "PictureSetAdapter";
    private Context context;
    private ShopCart shopCart;
    /**
     * Must equal dishList.size(), because getItemCount reports it and each position indexes into
     * dishList.
     */
    private int itemCount;
    private ArrayList<FriendsBean> dishList;
    private ShopCartImp shopCartImp;

    public PopupDishAdapter(Context context, ShopCart shopCart) {
        this.shopCart = shopCart;
        this.context = context;
        itemCount = shopCart.getDishAccount();
        dishList = new ArrayList<>();
        // Copies the keys instead of holding the live key set, so the list changes only when the
        // remove handler rebuilds it.
        dishList.addAll(shopCart.getShoppingSingleMap().keySet());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend, parent, false);
        DishViewHolder viewHolder = new DishViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DishViewHolder dishholder = (DishViewHolder) holder;
        final FriendsBean mYouLianBean = getDishByPosition(position);

        if (mYouLianBean != null) {
            dishholder.Tv_Name.setText(mYouLianBean.getName());
            dishholder.Tv_Bdweight.setText(mYouLianBean.getBdweight());
            dishholder.Tv_Url.setText(mYouLianBean.getUrl());
            dishholder.Tv_Price.setText("￥" + mYouLianBean.getPrice() + "/月");
            dishholder.Tv_Sales.setText("销量 " + mYouLianBean.getSales());
            dishholder.Tv_Bdincluded.setText("收录 " + mYouLianBean.getBdincluded());

            // Unboxes the stored Integer. Every row bean comes from the map's keys and an entry is
            // removed at zero, so the count is positive here.
            final int num = shopCart.getShoppingSingleMap().get(mYouLianBean);
            dishholder.right_account.setText(num + "");
            dishholder.right_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (shopCart.addShoppingSingle(mYouLianBean)) {
                        // Adding to an existing key neither adds nor removes rows, so a redraw is
                        // enough and dishList needs no rebuild.
                        notifyDataSetChanged();
                        if (shopCartImp != null) {
                            // position is the index captured when this row was bound.
                            shopCartImp.add(view, position);
                        }
                    } else {
                        ToastUtil.ShowToast(context, "超过最大数量");
                    }
                }
            });
            dishholder.right_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (shopCart.subShoppingSingle(mYouLianBean)) {
                        // Rebuilt because a count that hit zero drops its key from the map.
                        // Without this step, dishList and itemCount would still list the removed
                        // bean, and binding it would unbox a null count. The rebuild may also
                        // reorder rows.
                        dishList.clear();
                        dishList.addAll(shopCart.getShoppingSingleMap()
                                .keySet());
                        itemCount = shopCart.getDishAccount();
                        notifyDataSetChanged();
                        if (shopCartImp != null) {
                            shopCartImp.remove(view, position);
                        }
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public FriendsBean getDishByPosition(int position) {
        return dishList.get(position);
    }

    public ShopCartImp getShopCartImp() {
        return shopCartImp;
    }

    public void setShopCartImp(ShopCartImp shopCartImp) {
        this.shopCartImp = shopCartImp;
    }

    /**
     * Looks up its views once per inflated row, so onBindViewHolder only sets text and listeners.
     */
    private class DishViewHolder extends RecyclerView.ViewHolder {

        private TextView Tv_Name;
        private TextView Tv_Bdweight;
        private TextView Tv_Url;
        private TextView Tv_Price;
        private TextView Tv_Sales;
        private TextView Tv_Bdincluded;

        private ImageView right_add;
        private TextView right_account;
        private ImageView right_remove;

        public DishViewHolder(View itemView) {
            super(itemView);
            Tv_Name = (TextView) itemView.findViewById(R.id.tv_name);
            Tv_Bdweight = (TextView) itemView.findViewById(R.id.tv_bdweight);
            Tv_Url = (TextView) itemView.findViewById(R.id.tv_url);
            Tv_Price = (TextView) itemView.findViewById(R.id.tv_price);
            Tv_Sales = (TextView) itemView.findViewById(R.id.tv_sales);
            Tv_Bdincluded = (TextView) itemView.findViewById(R.id.tv_bdincluded);
            right_remove = (ImageView) itemView.findViewById(R.id.right_remove);
            right_account = (TextView) itemView.findViewById(R.id.right_account);
            right_add = (ImageView) itemView.findViewById(R.id.right_add);
        }
    }
}
