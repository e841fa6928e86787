/*
 * Binds SellerFragment's view pager and tab strip from its layout, setting the pager before the
 * tabs, and clears both fields on unbind.
 */
package com.ralleren.Fragment.Order.Seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralleren.R;

public class SellerFragment_ViewBinding implements Unbinder {
  private SellerFragment target;

  @UiThread
  public SellerFragment_ViewBinding(SellerFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the found view has a different class than the one
    // passed.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTab'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerFragment target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTab = null;
  }
}
