/*
 * Wires PictureSetActivity's views to its fields and sends taps on the back frame and the purchase
 * text to the activity's onClick. The short constructor looks views up in the activity window's
 * decor view; the long one takes any root that holds these ids. unbind reverses both steps and
 * works only once per binding object.
 */
package com.ralleren.Activity.Index.Picture.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;

public class PictureSetActivity_ViewBinding implements Unbinder {
  private PictureSetActivity target;

  /**
   * Kept apart from the activity field so unbind can still detach the listener after that field is
   * nulled.
   */
  private View flBackView;

  private View tvPurchaseView;

  @UiThread
  public PictureSetActivity_ViewBinding(PictureSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureSetActivity_ViewBinding(final PictureSetActivity target, View source) {
    this.target = target;

    View view;
    // Throws if FL_back is not under source; the text names the field and method in the error
    // message.
    view = Utils.findRequiredView(source, R.id.FL_back, "field 'mFLBack' and method 'onClick'");
    target.mFLBack = Utils.castView(view, R.id.FL_back, "field 'mFLBack'", FrameLayout.class);
    flBackView = view;
    // The debouncing listener drops a second tap that lands before the main thread re-enables
    // clicks, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, which is how one onClick serves both the back frame and the
        // purchase text.
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycrlerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_purchase, "field 'mTvPurchase' and method 'onClick'");
    target.mTvPurchase = Utils.castView(view, R.id.tv_purchase, "field 'mTvPurchase'", TextView.class);
    tvPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mPrice and mTvPrice are two different TextViews, bound from the ids price and tv_price.
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureSetActivity target = this.target;
    // A second unbind throws, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFLBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mTvPrice = null;
    target.mTvPurchase = null;
    target.mPrice = null;

    // Listeners come off the stored views, not the activity fields, which are already null here.
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvPurchaseView.setOnClickListener(null);
    tvPurchaseView = null;
  }
}
