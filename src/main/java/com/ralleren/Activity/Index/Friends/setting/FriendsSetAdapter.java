/*
 * Shows the contents of a ShopCart as a read-only RecyclerView list. The constructor copies the
 * cart's FriendsBean keys into a list, and each bound row shows one bean's name, weight, URL,
 * monthly price, sales, indexed count and cart quantity. The add and remove buttons in each row
 * are hidden, and tapping the URL text starts a view intent for it through the stored Context. Row
 * count and row order are fixed when the adapter is built.
 */
package com.ralleren.Activity.Index.Friends.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralleren.Activity.Index.Friends.bean.FriendsBean;
import com.ralleren.Activity.Index.Friends.bean.ShopCart;
import com.ralleren.R;

import java.util.ArrayList;

public class FriendsSetAdapter extends RecyclerView.Adapter {

    private static String TAG="PictureSetAdapter";

    private ShopCart shopCart;
    /**
     * Read once from shopCart.getDishAccount() and returned by getItemCount, so dishList must hold
     * at least this many beans or getDishByPosition throws for the higher positions.
     */
    private int itemCount;
    private ArrayList<FriendsBean> dishList;
    private Context context;


    public FriendsSetAdapter(Context context , ShopCart shopCart) {
        this.shopCart=shopCart;
        this.context=context;
        itemCount = shopCart.getDishAccount();
        dishList =new ArrayList<>();
        // Positions follow the map's key iteration order at construction time; the list is a
        // separate ArrayList, so keys added to the map later do not appear in it.
        dishList.addAll(shopCart.getShoppingSingleMap().keySet());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend, parent, false);
        DishViewHolder viewHolder = new DishViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DishViewHolder dishholder= (DishViewHolder) holder;
        final FriendsBean mYouLianBean =getDishByPosition(position);
        //加减按钮不显示
        dishholder.right_remove.setVisibility(View.INVISIBLE);
        dishholder.right_add.setVisibility(View.INVISIBLE);
        if(mYouLianBean !=null){
            dishholder.Tv_Name.setText(mYouLianBean.getName());
            dishholder.Tv_Bdweight.setText(mYouLianBean.getBdweight());
            dishholder.Tv_Url.setText(mYouLianBean.getUrl());
            // The price is shown with a yuan sign and a per-month suffix, so a price of 30 shows
            // as ￥30/月.
            dishholder.Tv_Price.setText("￥"+mYouLianBean.getPrice()+"/月");
            dishholder.Tv_Sales.setText("销量 "+mYouLianBean.getSales());
            dishholder.Tv_Bdincluded.setText("收录 "+mYouLianBean.getBdincluded());
            // The map value is this bean's quantity. It is unboxed to int.
            int num= shopCart.getShoppingSingleMap().get(mYouLianBean);
            // Concatenating with an empty string turns the count into text; passing the int
            // straight to setText would make TextView treat it as a string resource id.
            dishholder.right_account.setText(num+"");

            dishholder.Tv_Url.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://"+mYouLianBean.getUrl())));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Looks up the bean at an adapter position; a position outside dishList throws
     * IndexOutOfBoundsException from the ArrayList.
     */
    public FriendsBean getDishByPosition(int position) {
        return dishList.get(position);
    }

    private class DishViewHolder extends RecyclerView.ViewHolder {
        private TextView Tv_Name;
        private TextView Tv_Bdweight;
        private TextView Tv_Url;
        private TextView Tv_Price;
        private TextView Tv_Sales;
        private TextView Tv_Bdincluded;
        private TextView right_account;
        private ImageView right_remove;
        private ImageView right_add;

        public DishViewHolder(View itemView) {
            super(itemView);
            Tv_Name = (TextView) itemView.findViewById(R.id.tv_name);
            Tv_Bdweight = (TextView) itemView.findViewById(R.id.tv_bdweight);
            Tv_Url = (TextView) itemView.findViewById(R.id.tv_url);
            Tv_Price = (TextView) itemView.findViewById(R.id.tv_price);
            Tv_Sales = (TextView) itemView.findViewById(R.id.tv_sales);
            Tv_Bdincluded = (TextView) itemView.findViewById(R.id.tv_bdincluded);
            right_account = (TextView) itemView.findViewById(R.id.right_account);

            right_remove= (ImageView) itemView.findViewById(R.id.right_remove);
            right_add= (ImageView) itemView.findViewById(R.id.right_add);
        }
    }

}
