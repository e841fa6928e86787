/*
 * Shows a list of FriendsBean entries in a RecyclerView, each row carrying the link's details plus
 * add and remove controls whose count comes from the ShopCart passed into the constructor. An add
 * or remove click updates the cart, redraws every row so each count matches the cart, and then
 * calls the optional ShopCartImp listener with the clicked view and the row's position. Tapping a
 * row's URL text opens it through an ACTION_VIEW intent. The cart is shared with the caller, and
 * the listener is attached later through setShopCartImp.
 */
package com.ralleren.Activity.Index.Friends.activity;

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
import com.ralleren.Activity.Index.Friends.bean.ShopCartImp;
import com.ralleren.R;
import com.ralleren.Util.tools.ToastUtil;

import java.util.List;

public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private List<FriendsBean> mList;
    private Context mContext;
    private ShopCart shopCart;
    /**
     * Stays null until setShopCartImp is called, which is why both click handlers check it before
     * calling it.
     */
    private ShopCartImp shopCartImp;

    /**
     * The list reference is kept as given, so getItemCount follows whatever the caller holds; the
     * rows are only redrawn when the adapter is notified.
     */
    public FriendsAdapter(Context context, List<FriendsBean> list, ShopCart shopCart) {
        this.mList = list;
        inflater = LayoutInflater.from(context);
        this.shopCart = shopCart;
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_friend, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final FriendsBean mYouLianBean = mList.get(position);
        if (mYouLianBean != null) {
            holder.Tv_Name.setText(mYouLianBean.getName());
            holder.Tv_Bdweight.setText(mYouLianBean.getBdweight());
            holder.Tv_Url.setText(mYouLianBean.getUrl());
            // For example, a price of 30 shows as "￥30/月", with the amount shown per month.
            holder.Tv_Price.setText("￥" + mYouLianBean.getPrice() + "/月");
            holder.Tv_Sales.setText("销量 " + mYouLianBean.getSales());
            holder.Tv_Bdincluded.setText("收录 " + mYouLianBean.getBdincluded());

            // The count defaults to 0 when the bean is not a key in the cart map. A count of 2
            // shows the remove button and the text "2", while 0 hides both.
            int count = 0;
            if (shopCart.getShoppingSingleMap().containsKey(mYouLianBean)) {
                count = shopCart.getShoppingSingleMap().get(mYouLianBean);
            }

            if (count <= 0) {
                holder.right_remove.setVisibility(View.GONE);
                holder.right_account.setVisibility(View.GONE);
            } else {
                holder.right_remove.setVisibility(View.VISIBLE);
                holder.right_account.setVisibility(View.VISIBLE);
                holder.right_account.setText(count + "");
            }

            // The listeners are set again on every bind because holders are recycled. Each one
            // captures the bean and position of this particular bind.
            holder.right_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If addShoppingSingle returns false, nothing is redrawn and a toast says the
                    // maximum quantity is exceeded. If it returns true, the whole list is redrawn
                    // so this row's count and remove button appear.
                    if (shopCart.addShoppingSingle(mYouLianBean)) {
                        FriendsAdapter.this.notifyDataSetChanged();
                        if (shopCartImp != null) {
                            shopCartImp.add(view, position);
                        }
                    } else {
                        ToastUtil.ShowToast(mContext,"超过最大数量");
                    }
                }
            });

            holder.right_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is redrawn and the listener told only when subShoppingSingle
                    // reports a change. A refused removal does nothing visible.
                    if (shopCart.subShoppingSingle(mYouLianBean)) {
                        FriendsAdapter.this.notifyDataSetChanged();
                        if (shopCartImp != null) {
                            shopCartImp.remove(view, position);
                        }
                    }
                }
            });

            holder.Tv_Url.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + mYouLianBean.getUrl())));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up each row's views once per inflated layout so that binding only sets their text and
     * visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView Tv_Name;
        private TextView Tv_Bdweight;
        private TextView Tv_Url;
        private TextView Tv_Price;
        private TextView Tv_Sales;
        private TextView Tv_Bdincluded;
        private ImageView right_remove;
        private TextView right_account;
        private ImageView right_add;

        public MyViewHolder(View itemView) {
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

    public ShopCartImp getShopCartImp() {
        return shopCartImp;
    }

    /**
     * The listener set here receives add(view, position) and remove(view, position) after
     * successful cart changes.
     */
    public void setShopCartImp(ShopCartImp shopCartImp) {
        this.shopCartImp = shopCartImp;
    }
}
