/*
 * Builds the cart popup's list from the shared ShopCart through PopupDishAdapter and registers
 * itself as that adapter's ShopCartImp. Each add or remove in a row therefore calls back here,
 * which redraws the total price and item count and closes the popup once the count falls to zero.
 */
package com.ralleren.Activity.Index.Friends.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralleren.Activity.Index.Friends.bean.ShopCart;
import com.ralleren.Activity.Index.Friends.bean.ShopCartImp;
import com.ralleren.R;

import java.text.DecimalFormat;

/**
 * 购物车弹窗：列出购物车里的商品，可以加减数量。购物车和 Activity 共用同一个对象，
 * 改动直接生效；购物车清空时自动关闭。关闭时回调 ShopCartDialogImp.dialogDismiss()。
 */
public class ShopCartDialog extends Dialog implements ShopCartImp {

    private ShopCart shopCart;
    private ShopCartDialogImp shopCartDialogImp;
    private TextView totalPriceTextView;
    private TextView totalPriceNumTextView;

    /**
     * themeResId goes straight to Dialog; the cart is stored by reference, so changes made by the
     * adapter are the same changes the caller sees.
     */
    public ShopCartDialog(Context context, ShopCart shopCart, int themeResId) {
        super(context, themeResId);
        this.shopCart = shopCart;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cart_friend);
        // The two label fields are assigned only here, so showTotalPrice, add and remove must not
        // run before onCreate.
        totalPriceTextView = (TextView) findViewById(R.id.tv_cart_dialog_total);
        totalPriceNumTextView = (TextView) findViewById(R.id.tv_cart_dialog_num);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_cart_dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        PopupDishAdapter dishAdapter = new PopupDishAdapter(getContext(), shopCart);
        dishAdapter.setShopCartImp(this);
        recyclerView.setAdapter(dishAdapter);
        // Fills the labels once at creation; after that they change only through the add and
        // remove callbacks.
        showTotalPrice();
    }

    private void showTotalPrice() {
        // The pattern #0.00 prints exactly two decimals and at least one integer digit: a total of
        // 12.5 shows as ￥12.50, and 0.5 shows as ￥0.50.
        DecimalFormat df = new DecimalFormat("#0.00");
        totalPriceTextView.setText("￥" + df.format(shopCart.getShoppingTotalPrice()));
        totalPriceNumTextView.setText("共" + shopCart.getShoppingAccount() + "件");
    }

    @Override
    public void add(View view, int position) {
        // Reads the totals back from the cart, so the adapter must have updated the cart before
        // calling this.
        showTotalPrice();
    }

    @Override
    public void remove(View view, int position) {
        showTotalPrice();
        // When the count reaches zero or below, the dialog closes itself, which also fires the
        // dismiss callback through the override below.
        if (shopCart.getShoppingAccount() <= 0) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // The callback runs after the base dismissal on every call to dismiss(), including the one
        // from remove(); if no listener has been set, it is skipped.
        super.dismiss();
        if (shopCartDialogImp != null) {
            shopCartDialogImp.dialogDismiss();
        }
    }

    /**
     * Read only at dismiss time, so it can be set before or after the dialog is shown.
     */
    public void setShopCartDialogImp(ShopCartDialogImp shopCartDialogImp) {
        this.shopCartDialogImp = shopCartDialogImp;
    }

    public interface ShopCartDialogImp {
        void dialogDismiss();
    }
}
