/*
 * Binds the friends list screen, which includes a shopping-cart bar: the list, the cart text, a
 * menu frame, the title, the cart container, total-price and total-count labels, and a purchase
 * text view. The menu, purchase and back views forward clicks to the activity's onClick(View). The
 * back frame is looked up only to attach its listener and is never stored on the activity.
 * unbind() undoes all of this once.
 */
package com.ralleren.Activity.Index.Friends.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralleren.R;

public class FriendsActivity_ViewBinding implements Unbinder {
  private FriendsActivity target;

  private View flMenuView;

  private View tvPurchaseView;

  private View flBackView;

  @UiThread
  public FriendsActivity_ViewBinding(FriendsActivity target) {
    // The decor view is the root for every lookup, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsActivity_ViewBinding(final FriendsActivity target, View source) {
    this.target = target;

    View view;
    // The first two views need no listener, so they use typed lookups and the shared view variable
    // is not touched until the menu frame.
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.mXRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
    target.shopping_cart = Utils.findRequiredViewAsType(source, R.id.shopping_cart, "field 'shopping_cart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.FL_menu, "field 'mFLMenu' and method 'onClick'");
    target.mFLMenu = Utils.castView(view, R.id.FL_menu, "field 'mFLMenu'", FrameLayout.class);
    flMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The field name shopingCartLayout and the id shopping_cart_layout differ in spelling; the
    // activity field must keep its exact name for this assignment to compile.
    target.shopingCartLayout = Utils.findRequiredViewAsType(source, R.id.shopping_cart_layout, "field 'shopingCartLayout'", FrameLayout.class);
    target.totalPriceTextView = Utils.findRequiredViewAsType(source, R.id.shopping_cart_total_tv, "field 'totalPriceTextView'", TextView.class);
    target.totalPriceNumTextView = Utils.findRequiredViewAsType(source, R.id.shopping_cart_total_num, "field 'totalPriceNumTextView'", TextView.class);
    // The field is named Purchase with a capital P and typed as a TextView, not a Button; it must
    // match the activity's declaration exactly.
    view = Utils.findRequiredView(source, R.id.tv_purchase, "field 'Purchase' and method 'onClick'");
    target.Purchase = Utils.castView(view, R.id.tv_purchase, "field 'Purchase'", TextView.class);
    tvPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // There is no field to fill, so the message mentions only the method, yet a missing FL_back
    // still throws during binding.
    view = Utils.findRequiredView(source, R.id.FL_back, "method 'onClick'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsActivity target = this.target;
    // Clearing target first makes a repeated unbind() fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRecyclerView = null;
    target.shopping_cart = null;
    target.mFLMenu = null;
    target.mTvTitle = null;
    target.shopingCartLayout = null;
    target.totalPriceTextView = null;
    target.totalPriceNumTextView = null;
    target.Purchase = null;

    // The back view has no activity field, so this private reference is the only place its
    // listener is removed.
    flMenuView.setOnClickListener(null);
    flMenuView = null;
    tvPurchaseView.setOnClickListener(null);
    tvPurchaseView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
