/*
 * Wires BuyerInfoActivity's annotated fields and its click handler to the views of its layout. The
 * constructor looks up each required view and casts it into the matching field. For clickable ids
 * it also attaches a listener that forwards to target.onClick, keeping the view so unbind can
 * detach the listener later. unbind clears every field and listener and may be called only once
 * per binding.
 */
package com.ralleren.Fragment.Order.OrderInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;

public class BuyerInfoActivity_ViewBinding implements Unbinder {
  private BuyerInfoActivity target;

  /**
   * These views are held only so unbind can remove their click listeners, and reurlRowView has no
   * matching field on the activity.
   */
  private View flBackView;
  private View tvNameView;
  private View tvDeleteView;
  private View tvFukuanView;
  private View tvShensuView;
  private View reurlRowView;

  @UiThread
  public BuyerInfoActivity_ViewBinding(BuyerInfoActivity target) {
    // With no root given, lookups search the whole window through its decor view, so the
    // activity's layout must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyerInfoActivity_ViewBinding(final BuyerInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and method so that the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.FL_back, "field 'FlBack' and method 'onClick'");
    target.FlBack = Utils.castView(view, R.id.FL_back, "field 'FlBack'", FrameLayout.class);
    flBackView = view;
    // ButterKnife's debouncing listener ignores further taps until the main thread has moved on,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mName' and method 'onClick'");
    target.mName = Utils.castView(view, R.id.tv_name, "field 'mName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatus'", TextView.class);
    target.mReurlTitle = Utils.findRequiredViewAsType(source, R.id.reurl_title, "field 'mReurlTitle'", TextView.class);
    target.mReurl = Utils.findRequiredViewAsType(source, R.id.reurl, "field 'mReurl'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
    target.mRPrice = Utils.findRequiredViewAsType(source, R.id.tv_r_price, "field 'mRPrice'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mType'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mDelete' and method 'onClick'");
    target.mDelete = Utils.castView(view, R.id.tv_delete, "field 'mDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fukuan, "field 'mFuKuan' and method 'onClick'");
    target.mFuKuan = Utils.castView(view, R.id.tv_fukuan, "field 'mFuKuan'", TextView.class);
    tvFukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shensu, "field 'mShenSu' and method 'onClick'");
    target.mShenSu = Utils.castView(view, R.id.tv_shensu, "field 'mShenSu'", TextView.class);
    tvShensuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // RL_reurl has only a click binding, so there is no cast and no field assignment.
    view = Utils.findRequiredView(source, R.id.RL_reurl, "method 'onClick'");
    reurlRowView = view;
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
    BuyerInfoActivity target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references between the views and the activity, so
    // neither keeps the other reachable after unbinding.
    target.FlBack = null;
    target.mTitle = null;
    target.mName = null;
    target.mStatus = null;
    target.mReurlTitle = null;
    target.mReurl = null;
    target.mPrice = null;
    target.mRPrice = null;
    target.mType = null;
    target.mInfo = null;
    target.mDelete = null;
    target.mFuKuan = null;
    target.mShenSu = null;

    flBackView.setOnClickListener(null);
    flBackView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvFukuanView.setOnClickListener(null);
    tvFukuanView = null;
    tvShensuView.setOnClickListener(null);
    tvShensuView = null;
    reurlRowView.setOnClickListener(null);
    reurlRowView = null;
  }
}
