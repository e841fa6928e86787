/*
 * Binds GoodsManagerBean items to item_goods_list rows for one goods category, chosen by the
 * status string passed in. Rows for "免费换链" show URL, keyword or name, and status. Other rows show
 * site name, URL, status and price, and non-link items also show size and position. Whether the
 * item's sellstatus equals "上架" sets the status color, the label of the on/off button and whether
 * the edit button shows. Clickable views carry tags (the row position, or R.id.tag_gid and
 * R.id.tag_string), and every click goes to one MyClickListener, which tells rows and actions
 * apart by those tags.
 */
package com.ralleren.Activity.My.goodsmanager;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ralleren.Util.adapter.BaseRecycAdapter;
import com.ralleren.Util.adapter.ViewHolder;
import com.ralleren.R;

public class GoodsManagerAdapter extends BaseRecycAdapter<GoodsManagerBean> implements View.OnClickListener {
    /**
     * Scratch value that is overwritten on every bind; it does not record the state of any
     * particular item.
     */
    private int mType;      //0 上架   1 下架
    /**
     * Holds the tab title of the owning page; only a comparison with "免费换链" affects the layout.
     */
    private String mStatus = "";
    private static final int TYPE_SHANGJIA = 0;
    private static final int TYPE_XIAJIA = 1;
    private MyClickListener mListener;

    /**
     * Receives every click from this adapter; it must read the view id and tags to know the row
     * and the action.
     */
    public interface MyClickListener {
        void clickListener(View view);
    }

    public GoodsManagerAdapter(Context context, MyClickListener goodsStateListener, String status) {
        super(context);
        this.mListener = goodsStateListener;
        this.mStatus = status;
    }

    @Override
    public int getContentView(int viewType) {
        return R.layout.item_goods_list;
    }

    @Override
    public void onInitView(ViewHolder holder, int positon) {
        TextView tv_Name = (TextView) holder.findViewHoderId(R.id.tv_my_goods_name);
        TextView tv_Weburl = (TextView) holder.findViewHoderId(R.id.tv_my_goods_url);
        TextView tv_Status = (TextView) holder.findViewHoderId(R.id.tv_my_goods_status);
        TextView tv_Position = (TextView) holder.findViewHoderId(R.id.tv_my_goods_position);
        TextView tv_Size = (TextView) holder.findViewHoderId(R.id.tv_my_goods_size);
        TextView tv_price = (TextView) holder.findViewHoderId(R.id.tv_my_goods_price);
        TextView tv_other = (TextView) holder.findViewHoderId(R.id.tv_my_goods_other);
        TextView tv_xiugai = (TextView) holder.findViewHoderId(R.id.tv_my_goods_xiugai);
        TextView tv_shangxiajia = (TextView) holder.findViewHoderId(R.id.tv_my_goods_shangxiajia);

        GoodsManagerBean goodsBean = getItem(positon);
        // Views are recycled, so each branch must set or hide every view it depends on; otherwise
        // text from another item could remain.
        if (!"免费换链".equals(mStatus)) {
            tv_Name.setText(goodsBean.getWebname());
            tv_Weburl.setText(goodsBean.getWeburl());
            tv_Status.setText(goodsBean.getSellstatus());

            // For "友情链接" items the price goes into the position view and the extra button is
            // hidden; any other type fills price, size and position separately.
            if ("友情链接".equals(goodsBean.getType())) {
                tv_Position.setText("¥" + goodsBean.getPrice() + "/月");
                tv_other.setVisibility(View.GONE);

            } else {
                tv_price.setText("¥" + goodsBean.getPrice() + "/月");
                tv_Size.setText(goodsBean.getSize());
                tv_Position.setText(goodsBean.getPosition());

                tv_other.setVisibility(View.VISIBLE);
                tv_other.setOnClickListener(this);
                // The row position is stored as a plain tag, so the listener can look the item up
                // with getItem.
                tv_other.setTag(positon);
            }
        } else {
            tv_Weburl.setText(goodsBean.getUrl());
            tv_Status.setText(goodsBean.getSellstatus());
            tv_price.setText("");
            tv_other.setVisibility(View.GONE);

            // free_keyword takes priority; name is used only when the keyword is null, so an empty
            // keyword still shows as blank.
            String mFreekeyword = goodsBean.getFree_keyword();
            if(mFreekeyword!=null){
               tv_Name.setText(mFreekeyword);
            } else {
                tv_Name.setText(goodsBean.getName());
            }
        }

        // Only an exact "上架" counts as on sale; any other status, including an empty one, is
        // treated as off sale and shown grey.
        if (goodsBean.getSellstatus().equals("上架")) {
            tv_Status.setTextColor(Color.parseColor("#25AE5E"));
            mType = TYPE_SHANGJIA;
        } else {
            tv_Status.setTextColor(Color.parseColor("#B2B2B2"));
            mType = TYPE_XIAJIA;
        }


        switch (mType) {
            case TYPE_SHANGJIA://上架商品
                tv_xiugai.setVisibility(View.GONE);
                tv_shangxiajia.setText("下架");

                tv_shangxiajia.setOnClickListener(this);
                // R.id.tag_gid carries the item id, and R.id.tag_string carries the action the
                // listener should perform.
                tv_shangxiajia.setTag(R.id.tag_gid,goodsBean.getId());
                if ("免费换链".equals(mStatus)){
                    // For free-exchange items the action is a code: "2" to take down, and "1" to
                    // put up in the other branch. Other tabs pass the button text "下架" or "上架".
                    tv_shangxiajia.setTag(R.id.tag_string, "2");
                }else {
                    tv_shangxiajia.setTag(R.id.tag_string, tv_shangxiajia.getText());
                }
                break;
            case TYPE_XIAJIA://下架商品
                // Editing is offered only for items that are off sale, and the edit button is
                // tagged with the row position like tv_other.
                tv_xiugai.setVisibility(View.VISIBLE);
                tv_shangxiajia.setText("上架");

                tv_xiugai.setOnClickListener(this);
                tv_xiugai.setTag(positon);
                tv_shangxiajia.setOnClickListener(this);
                tv_shangxiajia.setTag(R.id.tag_gid, goodsBean.getId());
                if ("免费换链".equals(mStatus)){
                    tv_shangxiajia.setTag(R.id.tag_string, "1");
                }else {
                    tv_shangxiajia.setTag(R.id.tag_string, tv_shangxiajia.getText());
                }
                break;
        }
    }


    @Override
    public void onClick(View view) {
        // Forwards the click unchanged; the adapter does not act on it itself.
        mListener.clickListener(view);
    }
}
