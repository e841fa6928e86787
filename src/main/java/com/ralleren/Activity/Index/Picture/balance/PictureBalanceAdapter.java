/*
 * Lists the cart's distinct items on the checkout page, one row per key of the cart's single-item
 * map. Each row shows the name, URL, unit price times quantity and promotion info. The key list
 * and the row count are captured once in the constructor, so cart changes made later are not shown
 * unless a new adapter is built.
 */
package com.ralleren.Activity.Index.Picture.balance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralleren.Activity.Index.Picture.bean.PictureBean;
import com.ralleren.Activity.Index.Picture.bean.ShopCart;
import com.ralleren.R;

import java.util.ArrayList;

public class PictureBalanceAdapter extends RecyclerView.Adapter {

    private ShopCart shopCart;

    private ArrayList<PictureBean> dishList;
    private static String TAG = "PictureSetAdapter";
    private int itemCount;
    private Context context;

    public PictureBalanceAdapter(Context context, ShopCart shopCart) {
        this.shopCart = shopCart;
        this.context = context;
        // The row count comes from getDishAccount, while rows are fetched by index from dishList,
        // so the two must agree.
        this.itemCount = shopCart.getDishAccount(); //种类个数
        dishList = new ArrayList<>();
        // Row order follows the map's keySet iteration order at construction time.
        dishList.addAll(shopCart.getShoppingSingleMap().keySet());


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balance_frend, parent, false);
        DishViewHolder viewHolder = new DishViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DishViewHolder dishholder = (DishViewHolder) holder;
        //按下标获取每组的订单
        PictureBean mYouLianBean = getDishByPosition(position);

        if (mYouLianBean != null) {
            dishholder.Tv_Name.setText(mYouLianBean.getName());
            dishholder.Tv_Url.setText(mYouLianBean.getUrl());
            // The quantity is read live from the cart map; a price of 100 with quantity 3 shows
            // "(¥100/月*3)".
            dishholder.Tv_Price.setText("(" +"¥" + mYouLianBean.getPrice() + "/月*" + shopCart.getShoppingSingleMap().get(mYouLianBean)+")");
            dishholder.Tv_Info.setText("推广信息:" + mYouLianBean.getInfoTitle() +" "+ mYouLianBean.getInfoUrl());
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }


    /**
     * Returns the bean at this index in the snapshot taken in the constructor.
     */
    public PictureBean getDishByPosition(int position) {

        return dishList.get(position);
    }



    /**
     * Holds the four text views looked up once per row view.
     */
    private class DishViewHolder extends RecyclerView.ViewHolder {
        private TextView Tv_Name;
        private TextView Tv_Url;
        private TextView Tv_Price;
        private TextView Tv_Info;

        public DishViewHolder(View itemView) {
            super(itemView);
            Tv_Name =(TextView) itemView.findViewById(R.id.tv_name);
            Tv_Url =(TextView) itemView.findViewById(R.id.tv_url);
            Tv_Price =(TextView) itemView.findViewById(R.id.tv_price);
            Tv_Info =(TextView) itemView.findViewById(R.id.tv_info);

        }
    }



}
