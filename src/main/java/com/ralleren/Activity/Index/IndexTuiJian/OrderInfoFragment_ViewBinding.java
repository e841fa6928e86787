/*
 * Connects OrderInfoFragment's two view fields to views in an inflated layout, and releases them
 * again.
 */
package com.ralleren.Activity.Index.IndexTuiJian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralleren.R;

public class OrderInfoFragment_ViewBinding implements Unbinder {
  private OrderInfoFragment target;

  @UiThread
  public OrderInfoFragment_ViewBinding(OrderInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or the view is not the
    // expected type, and names the field in the message.
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_orderinfo_XRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
    target.mLlOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_orderinfo, "field 'mLlOrderInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoFragment target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRecyclerView = null;
    target.mLlOrderInfo = null;
  }
}
