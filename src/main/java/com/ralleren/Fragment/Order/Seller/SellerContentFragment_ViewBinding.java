/*
 * Binds the fragment's XRecyclerView field from its view id when constructed. unbind clears that
 * field, and a second unbind throws IllegalStateException.
 */
package com.ralleren.Fragment.Order.Seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralleren.R;

public class SellerContentFragment_ViewBinding implements Unbinder {
  private SellerContentFragment target;

  @UiThread
  public SellerContentFragment_ViewBinding(SellerContentFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is of another type.
    target.mMXRecyclerView = Utils.findRequiredViewAsType(source, R.id.mXRecyclerView, "field 'mMXRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the check above.
    this.target = null;

    target.mMXRecyclerView = null;
  }
}
