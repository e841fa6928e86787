/*
 * Lists the cart entries on the checkout screen. At construction it copies the cart map's keys
 * into dishList and fixes the row count from shopCart.getDishAccount(). Each row shows the name,
 * or the website name when the name is null, the URL, the unit price times the quantity from the
 * cart map, and the promotion title and URL passed into the constructor.
 */
package com.ralleren.Activity.Index.Friends.balance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralleren.Activity.Index.Friends.bean.FriendsBean;
import com.ralleren.Activity.Index.Friends.bean.ShopCart;
import com.ralleren.R;

import java.util.ArrayList;

public class FriendsBalanceAdapter extends RecyclerView.Adapter {
	private ShopCart shopCart;
//数据集
	private ArrayList<FriendsBean> dishList;

	/**
	 * 总数目，取自 shopCart 的 getDishAccount()
	 */
	private int itemCount;
	/**
	 * mtitle and murl are shown unchanged on every row after the "推广信息:" prefix.
	 */
	private String mtitle = "";
	private String murl = "";

	public FriendsBalanceAdapter(Context context, ShopCart shopCart,String title,String url) {
		this.shopCart = shopCart;
		itemCount = shopCart.getDishAccount();
		dishList = new ArrayList<>();
		mtitle = title;
		murl = url;
		// The rows follow the map's key iteration order. Later cart changes are not reflected,
		// because this list is filled only once.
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
		FriendsBean mYouLianBean = getDishByPosition(position);

		if (mYouLianBean != null) {
			if (mYouLianBean.getName() != null) {
				dishholder.Tv_Name.setText(mYouLianBean.getName());
			} else {
				dishholder.Tv_Name.setText(mYouLianBean.getWebsite_name());
			}
			dishholder.Tv_Url.setText(mYouLianBean.getUrl());
			// For example, a price of 30 with quantity 2 shows "(¥30/月*2)".
			dishholder.Tv_Price.setText("(¥" + mYouLianBean.getPrice() + "/月*" + shopCart.getShoppingSingleMap().get(mYouLianBean) + ")");
			dishholder.Tv_Info.setText("推广信息:"+mtitle+" "+murl);
		}

	}

	/**
	 * Rows are read from dishList by position, so this count must not exceed the number of cart
	 * keys, or getDishByPosition throws IndexOutOfBoundsException.
	 */
	@Override
	public int getItemCount() {
		return itemCount;
	}

	private class DishViewHolder extends RecyclerView.ViewHolder {

		private TextView Tv_Name;
		private TextView Tv_Url;
		private TextView Tv_Price;
		private TextView Tv_Info;

		public DishViewHolder(View itemView) {
			super(itemView);
			Tv_Name = (TextView) itemView.findViewById(R.id.tv_name);
			Tv_Url = (TextView) itemView.findViewById(R.id.tv_url);
			Tv_Price = (TextView) itemView.findViewById(R.id.tv_price);
			Tv_Info = (TextView) itemView.findViewById(R.id.tv_info);
		}
	}

	/**
	 * Returns the cart key at the given index of the snapshot taken in the constructor.
	 */
	public FriendsBean getDishByPosition(int position) {
		return dishList.get(position);
	}
}
