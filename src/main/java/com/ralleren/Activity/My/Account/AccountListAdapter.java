/*
 * Binds each AccountListBean to an item_account_list row: the card number, an image loaded with
 * Glide from the readimg endpoint with bankimage appended, and name fields whose layout depends on
 * the entry type.
 */
package com.ralleren.Activity.My.Account;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralleren.Util.adapter.BaseRecycAdapter;
import com.ralleren.Util.adapter.ViewHolder;
import com.ralleren.R;

public class AccountListAdapter extends BaseRecycAdapter {

    public AccountListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getContentView(int viewType) {
        return R.layout.item_account_list;
    }

    @Override
    public void onInitView(ViewHolder view, int position) {
        ImageView imageBank = (ImageView) view.findViewHoderId(R.id.image_my_account_head);
        TextView tvBankName = (TextView) view.findViewHoderId(R.id.tv_my_account_bankname);
        TextView tvBankAdress = (TextView) view.findViewHoderId(R.id.tv_my_account_address);
        TextView tvBankNum = (TextView) view.findViewHoderId(R.id.tv_my_account_banknum);
        TextView tvBankType = (TextView) view.findViewHoderId(R.id.tv_my_account_type);
        AccountListBean bean = (AccountListBean) getItem(position);
        tvBankNum.setText(bean.getNo());
        Glide.with(context).load("http://api.shop.example/readimg.php?type=article&exec="+bean.getBankimage()).into(imageBank);
        // Entries whose bankname is "支付宝" show the holder name as the title and hide the address
        // and type rows; others show the bank name with the holder name below it.
        if("支付宝".equals(bean.getBankname())){
            tvBankName.setText(bean.getName());
            tvBankAdress.setVisibility(View.GONE);
            tvBankType.setVisibility(View.GONE);
        }else{
            tvBankName.setText(bean.getBankname());
            tvBankAdress.setText(bean.getName());
            // Visibility is set back explicitly because rows are recycled, and a view last bound
            // to an Alipay entry would otherwise stay hidden.
            tvBankAdress.setVisibility(View.VISIBLE);
            tvBankType.setVisibility(View.VISIBLE);
        }
    }

}
