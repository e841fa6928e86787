/*
 * Fills each row of item_like_list from a FriendsBean, colours the type label by its value, and
 * wires two actions. Buy builds a one-item ShopCart and, when logged in, opens FriendsSetActivity
 * for result; otherwise it shows a toast. Tapping the URL text opens that address through a view
 * intent. The context given to the constructor must be an AppCompatActivity, because it is cast
 * once and then used to start activities.
 */
package com.ralleren.Fragment.Index;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.ralleren.Util.adapter.BaseRecycAdapter;
import com.ralleren.Util.adapter.ViewHolder;
import com.ralleren.Activity.Index.Friends.bean.FriendsBean;
import com.ralleren.Activity.Index.Friends.bean.ShopCart;
import com.ralleren.Activity.Index.Friends.setting.FriendsSetActivity;
import com.ralleren.PreferenceManager;
import com.ralleren.R;
import com.ralleren.Util.tools.ToastUtil;

public class IndexLikeAdapter extends BaseRecycAdapter {

    private AppCompatActivity mContext;

    public IndexLikeAdapter(Context context) {
        super(context);
        // The cast throws ClassCastException for any context that is not an AppCompatActivity.
        mContext = (AppCompatActivity) context;

    }


    @Override
    public int getContentView(int viewType) {
        return R.layout.item_like_list;
    }

    @Override
    public void onInitView(ViewHolder itemView, int position) {
        TextView Tv_Name = itemView.findViewHoderId(R.id.tv_name);
        TextView Tv_Type = itemView.findViewHoderId(R.id.tv_type);
        TextView Tv_Bdweight = itemView.findViewHoderId(R.id.tv_bdweight);
        TextView Tv_Url = itemView.findViewHoderId(R.id.tv_url);
        TextView Tv_Price = itemView.findViewHoderId(R.id.tv_price);
        TextView Tv_Sales = itemView.findViewHoderId(R.id.tv_sales);
        TextView Tv_Bdincluded = itemView.findViewHoderId(R.id.tv_bdincluded);
        TextView Tv_Buy = itemView.findViewHoderId(R.id.tv_buy);


        // Items are assumed to be FriendsBean; glb is final so both click listeners can capture
        // it.
        final FriendsBean glb = (FriendsBean) getItem(position);
        Tv_Name.setText(glb.getName());
        Tv_Type.setText(glb.getType());
        Tv_Bdweight.setText(glb.getBdweight());
        Tv_Url.setText(glb.getUrl());
        // A price of 30 is shown as "￥30/月", and sales of 12 as "销量 12".
        Tv_Price.setText("￥" + glb.getPrice() + "/月");
        Tv_Sales.setText("销量 " + glb.getSales());
        Tv_Bdincluded.setText("收录 " + glb.getBdincluded());

        // Only an exact match on "友情链接" gets the first background, and every other type gets the
        // second; a null type would throw here.
        if (glb.getType().equals("友情链接"))
            Tv_Type.setBackgroundResource(R.drawable.shape_youqing);
        else
            Tv_Type.setBackgroundResource(R.drawable.shape_tupian);

        Tv_Buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceManager.getInstance().getIsLoginState()){

                    //已登录就添加提交
                    ShopCart shopCart = new ShopCart();
                    shopCart.addShoppingSingle(glb);
                    Intent intent = new Intent(mContext, FriendsSetActivity.class);
                    intent.putExtra("ShopCart", shopCart);
                    // Request code 2 goes to the hosting activity's result callback, not to this
                    // adapter.
                    mContext.startActivityForResult(intent, 2);

                }else {
                    ToastUtil.ShowToast(mContext, "未登录");
                }
            }
        });

        Tv_Url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + glb.getUrl())));
            }
        });
    }

    public interface MyClickListener {
        void clickListener(View v);
    }

}
