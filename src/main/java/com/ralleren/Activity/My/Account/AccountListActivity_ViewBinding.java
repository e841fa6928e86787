/*
 * Binds AccountListActivity's title bar and its XRecyclerView, forwarding taps on the back frame
 * and the menu text to the activity's onClick(View). The list view is only stored on the activity;
 * this binder does not touch its adapter, loading or refresh. unbind() clears all four activity
 * fields, detaches the two listeners, and throws if it has already run.
 */
package com.ralleren.Activity.My.Account;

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

public class AccountListActivity_ViewBinding implements Unbinder {
  private AccountListActivity target;

  private View flBackView;

  private View tvMenuView;

  @UiThread
  public AccountListActivity_ViewBinding(AccountListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountListActivity_ViewBinding(final AccountListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.FL_back, "field 'FLBack' and method 'onClick'");
    target.FLBack = Utils.castView(view, R.id.FL_back, "field 'FLBack'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Here the menu text acts as a button; its taps share onClick with the back frame, which has
    // to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onClick'");
    target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    tvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list is bound by the XRecyclerView type, so the layout must use that class under
    // layout_my_accout_XRecyclerView or the lookup throws.
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_my_accout_XRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.FLBack = null;
    target.tvTitle = null;
    target.tvMenu = null;
    target.mXRecyclerView = null;

    flBackView.setOnClickListener(null);
    flBackView = null;
    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
  }
}
