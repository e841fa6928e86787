/*
 * Binds BuyerContentFragment's recycler view field from the inflated layout, and clears it again
 * on unbind. A second unbind call throws IllegalStateException.
 */
package com.ralleren.Fragment.Order.Buyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralleren.R;

public class BuyerContentFragment_ViewBinding implements Unbinder {
  private BuyerContentFragment target;

  @UiThread
  public BuyerContentFragment_ViewBinding(BuyerContentFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks that id or the view is not an XRecyclerView.
    target.mMXRecyclerView = Utils.findRequiredViewAsType(source, R.id.mXRecyclerView, "field 'mMXRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMXRecyclerView = null;
  }
}
