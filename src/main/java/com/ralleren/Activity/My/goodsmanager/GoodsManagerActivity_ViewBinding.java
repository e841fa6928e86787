/*
 * Connects GoodsManagerActivity to its layout. The back frame and the menu text both forward
 * clicks to onClick with the clicked view, and the title, TabLayout and ViewPager are stored for
 * the activity to use. These fields are valid from the end of the constructor until unbind, which
 * clears them and detaches both listeners.
 */
package com.ralleren.Activity.My.goodsmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;

public class GoodsManagerActivity_ViewBinding implements Unbinder {
  private GoodsManagerActivity target;

  /**
   * Kept only for unbind, which has to call setOnClickListener(null) on the same view.
   */
  private View flBackView;

  private View tvMenuView;

  @UiThread
  public GoodsManagerActivity_ViewBinding(GoodsManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsManagerActivity_ViewBinding(final GoodsManagerActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method; findRequiredView puts it into the
    // IllegalStateException when FL_back is absent, so it should keep matching the field if that
    // field is renamed.
    view = Utils.findRequiredView(source, R.id.FL_back, "field 'mFLBack' and method 'onClick'");
    target.mFLBack = Utils.castView(view, R.id.FL_back, "field 'mFLBack'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'mTvMenu' and method 'onClick'");
    target.mTvMenu = Utils.castView(view, R.id.tv_menu, "field 'mTvMenu'", TextView.class);
    tvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTab'", TabLayout.class);
    // Also checked by type: a view with this id that is not a ViewPager makes the call throw.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFLBack = null;
    target.mTvMenu = null;
    target.mTvTitle = null;
    target.mTab = null;
    target.mViewPager = null;

    // Removing the listeners drops their reference to the final target, so the views no longer
    // keep the activity reachable.
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
  }
}
