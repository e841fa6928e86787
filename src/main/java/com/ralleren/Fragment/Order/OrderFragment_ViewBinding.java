/*
 * Binds OrderFragment's login button, login layout and content container, and routes login button
 * clicks through a debouncing listener to onClick. unbind nulls all three fields and detaches the
 * click listener. A second unbind call throws IllegalStateException.
 */
package com.ralleren.Fragment.Order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  private View btnLoginView;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    // Kept so unbind can remove the click listener from the same view.
    btnLoginView = view;
    // Filters rapid repeat clicks so that a double tap opens the login screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mLayout_Lgoin = Utils.findRequiredView(source, R.id.layout_login, "field 'mLayout_Lgoin'");
    target.mContain = Utils.findRequiredView(source, R.id.contain, "field 'mContain'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLogin = null;
    target.mLayout_Lgoin = null;
    target.mContain = null;

    // Detaching the listener stops later clicks from reaching a fragment whose bindings are
    // cleared.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
