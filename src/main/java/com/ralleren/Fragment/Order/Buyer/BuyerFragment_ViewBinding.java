/*
 * Binds BuyerFragment's tab strip and view pager from its layout and releases them again; the
 * constructor runs on the UI thread, and unbind may run only once.
 */
package com.ralleren.Fragment.Order.Buyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralleren.R;

public class BuyerFragment_ViewBinding implements Unbinder {
  private BuyerFragment target;

  @UiThread
  public BuyerFragment_ViewBinding(BuyerFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view is not the named class, so the layout
    // must hold a TabLayout and a ViewPager with these ids.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mViewPager = null;
  }
}
