/*
 * Binds a list of PictureBean items into RecyclerView rows. Each row shows the item's fields and a
 * quantity read from the shared ShopCart. The plus and minus controls change that cart, then
 * redraw the whole list so every row rereads its count from the cart's single-item map. After a
 * change they notify the optional ShopCartImp listener with the clicked view and row position. A
 * link tap opens the item's URL in a browser, and a preview tap builds an image-plus-text dialog
 * whose image Glide loads.
 */
package com.ralleren.Activity.Index.Picture;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralleren.Activity.Index.Picture.bean.PictureBean;
import com.ralleren.Activity.Index.Picture.bean.ShopCart;
import com.ralleren.Activity.Index.Picture.bean.ShopCartImp;
import com.ralleren.R;
import com.ralleren.Util.tools.ToastUtil;

import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    /**
     * Kept by reference, not copied, so getItemCount reads the caller's list size on every call.
     */
    private List<PictureBean> mList;
    private ShopCart shopCart;
    /**
     * Optional click callback, null until setShopCartImp is called; both click paths check it
     * before use, so the adapter works without one.
     */
    private ShopCartImp shopCartImp;
    private Context mContext;
    public PictureAdapter(Context context, List<PictureBean> list, ShopCart shopCart) {
        this.mList = list;
        inflater = LayoutInflater.from(context);
        this.shopCart = shopCart;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_picture, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final PictureBean pictureBean = mList.get(position);
        if (pictureBean != null) {
            holder.Tv_Name.setText(pictureBean.getName());
            holder.Tv_Type.setText(pictureBean.getType());
            holder.Tv_Bdweight.setText(pictureBean.getBdweight());
            holder.Tv_Url.setText(pictureBean.getUrl());
            holder.Tv_Price.setText("￥" + pictureBean.getPrice()+"/月");
            holder.TV_Position.setText("类型" + pictureBean.getPosition() );
            holder.Tv_Bdincluded.setText("收录 " + pictureBean.getBdincluded());
            holder.Tv_Size.setText("尺寸 " + pictureBean.getSize());

            // Only the exact type text "图片广告" gets the shape_youqing background; every other type
            // value gets shape_tupian.
            if (pictureBean.getType().equals("图片广告")) {
                holder.Tv_Type.setBackgroundResource(R.drawable.shape_youqing);
            } else {
                holder.Tv_Type.setBackgroundResource(R.drawable.shape_tupian);
            }

            // 右侧数量
            int count = 0;
            // The cart map is keyed by the bean itself, so the lookup depends on how PictureBean
            // defines equality; an item not in the map keeps count 0.
            if (shopCart.getShoppingSingleMap().containsKey(pictureBean)) {
                count = shopCart.getShoppingSingleMap().get(pictureBean);
            }
            // A count of 0 or less hides both the minus button and the number, leaving only the
            // plus; after one successful add, count 1 shows "1" and the minus button.
            if (count <= 0) {
                holder.right_remove.setVisibility(View.GONE);
                holder.right_account.setVisibility(View.GONE);
            } else {
                holder.right_remove.setVisibility(View.VISIBLE);
                holder.right_account.setVisibility(View.VISIBLE);
                holder.right_account.setText(""+count);
            }
            holder.right_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When addShoppingSingle returns false the cart refused the item, so nothing
                    // is redrawn and a toast reports that the maximum was exceeded.
                    if(shopCart.addShoppingSingle(pictureBean)){
                        // Rebinds every row rather than just this one, so each visible row reloads
                        // its count from the cart.
                        notifyDataSetChanged();
                        if (shopCartImp != null) {
                            // The listener receives the position captured when this row was last
                            // bound.
                            shopCartImp.add(view, position);
                        }
                    }else {
                        ToastUtil.ShowToast(mContext,"超过最大数量");
                    }

                }
            });
            holder.right_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When subShoppingSingle returns false the click has no effect: no redraw, no
                    // callback and no message.
                    if(shopCart.subShoppingSingle(pictureBean)){
                        notifyDataSetChanged();
                        if (shopCartImp != null) {
                            shopCartImp.remove(view, position);
                        }
                    }

                }
            });

            holder.Tv_Url.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://"+pictureBean.getUrl()));
                    mContext.startActivity(intent);
                }
            });
            holder.Preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview content is built in code on every tap: the image on top and the
                    // description text below, in a vertical LinearLayout.
                    LinearLayout linearLayout=new LinearLayout(mContext);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    ImageView img_show=new ImageView(mContext);
                    TextView Tv_Depict = new TextView(mContext);
                    // Only a null description uses the placeholder text; an empty string is shown
                    // as the heading followed by blank lines.
                    if (pictureBean.getDetails() == null){
                        Tv_Depict.setText("位置描述:\n"+"暂无位置描述");
                    }else {
                        Tv_Depict.setText("位置描述:\n\n"+pictureBean.getDetails());
                    }
                    linearLayout.addView(img_show);
                    linearLayout.addView(Tv_Depict);
                    // Glide loads the image asynchronously into the new ImageView, so the dialog
                    // can appear before the picture does.
                    Glide.with(mContext).load(pictureBean.ImageUrl()).into(img_show);
                    new AlertDialog.Builder(mContext)
                            .setTitle("首页展示")
                            .setView(linearLayout, 20, 20, 20, 20)
                            .show();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up each row view once per holder, so binding only sets text, visibility and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView Tv_Name;
        private TextView Tv_Type;
        private TextView Tv_Bdweight;
        private TextView Tv_Url;
        private TextView Tv_Price;
        private TextView TV_Position;
        private TextView Tv_Bdincluded;
        private TextView Tv_Size;

        private ImageView right_remove;//减
        private TextView right_account;//数量
        private ImageView right_add;//加
        private TextView Preview;

        public MyViewHolder(View itemView) {
            super(itemView);
            Tv_Name = (TextView) itemView.findViewById(R.id.tv_name);
            Tv_Type = (TextView) itemView.findViewById(R.id.tv_type);
            Tv_Bdweight = (TextView) itemView.findViewById(R.id.tv_bdweight);
            Tv_Url = (TextView) itemView.findViewById(R.id.tv_url);
            Tv_Price = (TextView) itemView.findViewById(R.id.tv_price);
            TV_Position = (TextView) itemView.findViewById(R.id.tv_position);
            Tv_Bdincluded = (TextView) itemView.findViewById(R.id.tv_bdincluded);
            Tv_Size = (TextView) itemView.findViewById(R.id.tv_size);
            right_remove = (ImageView) itemView.findViewById(R.id.right_remove);
            right_account = (TextView) itemView.findViewById(R.id.right_account);
            right_add = (ImageView) itemView.findViewById(R.id.right_add);
            Preview = (TextView) itemView.findViewById(R.id.Preview);

           }
      }

    /**
     * Returns null until setShopCartImp has been called.
     */
    public ShopCartImp getShopCartImp() {
        return shopCartImp;
    }

    public void setShopCartImp(ShopCartImp shopCartImp) {
        this.shopCartImp = shopCartImp;
    }

}
