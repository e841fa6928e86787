/*
 * Binds LinkAllActivity's back frame, title, TabLayout and ViewPager. Only the back frame gets a
 * listener, and it calls the activity's no-argument onViewClicked(). Linking the tabs to the pager
 * is left to the activity. unbind() nulls the four fields and removes that one listener.
 */
package com.ralleren.Activity.My.Link;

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

public class LinkAllActivity_ViewBinding implements Unbinder {
  private LinkAllActivity target;

  private View flBackView;

  @UiThread
  public LinkAllActivity_ViewBinding(LinkAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkAllActivity_ViewBinding(final LinkAllActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.FL_back, "field 'mFLBack' and method 'onViewClicked'");
    target.mFLBack = Utils.castView(view, R.id.FL_back, "field 'mFLBack'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // TabLayout and ViewPager come from the support libraries, so the layout must use those
    // classes under tablayout and viewpager, or the typed lookup throws.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFLBack = null;
    target.mTvTitle = null;
    target.mTab = null;
    target.mViewPager = null;

    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
