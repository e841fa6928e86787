package com.ralleren.Activity.Index.Picture.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralleren.Activity.Index.Picture.bean.PictureBean;
import com.ralleren.Activity.Index.Picture.bean.ShopCart;
import com.ralleren.R;

import java.util.ArrayList;

public class PictureSetAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Only read here, to show each dish's count.
     */
    private ShopCart shopCart;// 需要用到购物车数据
    private ArrayList<PictureBean> dishList;  // 不需要实现菜品，但是需要自己管理一份菜品的显示
    /**
     * Distinct-dish count taken at construction. It matches dishList's size as long as the cart is
     * not changed afterwards.
     */
    private int itemCount;

    private ClickListener listener;

    /**
     * Implemented by the screen that hosts this list; it receives the clicked view and the row's
     * position.
     */
    public interface ClickListener {
        void Start(View v, int position);
    }

    public PictureSetAdapter(Context context, ShopCart shopCart) {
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
                        .inflate(R.layout.item_picture_set, parent, false);
        DishViewHolder viewHolder = new DishViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DishViewHolder dishholder = (DishViewHolder) holder;
        // INVISIBLE rather than GONE, so the row keeps the space of the hidden buttons.
        dishholder.right_remove.setVisibility(View.INVISIBLE);
        dishholder.right_add.setVisibility(View.INVISIBLE);

        final PictureBean mYouLianBean = getDishByPosition(position);
        if (mYouLianBean != null) {

            dishholder.Tv_Name.setText(mYouLianBean.getName());
            dishholder.Tv_Bdweight.setText(mYouLianBean.getBdweight());
            dishholder.Tv_Url.setText(mYouLianBean.getUrl());
            dishholder.Tv_Price.setText("￥" + mYouLianBean.getPrice() + "/月");
            dishholder.TV_Position.setText("类型" + mYouLianBean.getPosition());
            dishholder.Tv_Bdincluded.setText("收录 " + mYouLianBean.getBdincluded());
            dishholder.Tv_Size.setText("尺寸 " + mYouLianBean.getSize());
            dishholder.Tv_Type.setText(mYouLianBean.getType());
            // Picture-ad dishes get one background shape and every other type gets the other;
            // getType must not be null.
            if (mYouLianBean.getType().equals("图片广告")) {
                dishholder.Tv_Type.setBackgroundResource(R.drawable.shape_youqing);
            } else {
                dishholder.Tv_Type.setBackgroundResource(R.drawable.shape_tupian);
            }

            // Unboxing the looked-up count requires the dish to still be a key in the cart.
            int num = shopCart.getShoppingSingleMap().get(mYouLianBean);
            dishholder.right_account.setText(num + "");

            dishholder.Tv_Url.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + mYouLianBean.getUrl())));
                }
            });

            dishholder.Tv_Line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so setClickImp must be called
                    // before a row is tapped, or this throws NullPointerException.
                    listener.Start(v, position);
                }
            });

            // A dish with a title shows the title and url separated by two spaces; otherwise the
            // row shows the set-info prompt.
            if (mYouLianBean.getInfoTitle() != null) {
                dishholder.Tv_Line.setText(mYouLianBean.getInfoTitle() + "  " + mYouLianBean.getInfoUrl());
            } else {
                dishholder.Tv_Line.setText("设置推广信息");
            }

        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Throws for positions outside dishList, so itemCount has to match the list's size.
     */
    public PictureBean getDishByPosition(int position) {

        return dishList.get(position);
    }

    public ClickListener getClickImp() {
        return listener;
    }

    public void setClickImp(ClickListener ClickImp) {
        this.listener = ClickImp;
    }

    /**
     * Finds every row view once per holder, so binding only sets text, visibility and listeners.
     */
    private class DishViewHolder extends RecyclerView.ViewHolder {
        private TextView Tv_Name;//名称

        private TextView Tv_Bdweight;//百度权重
        private TextView Tv_Url;//网址
        private TextView Tv_Price;//价格
        private TextView TV_Position;//位置
        private TextView Tv_Bdincluded;//收录
        private TextView Tv_Size;//尺寸
        private TextView Tv_Type;//类型


        private TextView right_account; // 数量
        private ImageView right_remove; // 移除按钮
        private ImageView right_add; // 添加按钮

        /**
         * The clickable line that shows the promotion info, or the prompt to set it.
         */
        private TextView Tv_Line;

        public DishViewHolder(View itemView) {
            super(itemView);
            Tv_Name = itemView.findViewById(R.id.tv_name);
            Tv_Bdweight = itemView.findViewById(R.id.tv_bdweight);
            Tv_Url = itemView.findViewById(R.id.tv_url);
            Tv_Price = itemView.findViewById(R.id.tv_price);
            TV_Position = itemView.findViewById(R.id.tv_position);
            Tv_Bdincluded = itemView.findViewById(R.id.tv_bdincluded);
            Tv_Size = itemView.findViewById(R.id.tv_size);
            Tv_Type = itemView.findViewById(R.id.tv_type);

            right_account = itemView.findViewById(R.id.right_account);
            right_remove = itemView.findViewById(R.id.right_remove);
            right_add = itemView.findViewById(R.id.right_add);

            Tv_Line = itemView.findViewById(R.id.line);
        }
    }
}
