/*
 * Connects FriendsSetActivity's annotated fields to views in its layout and sends clicks on the
 * back, purchase and link views to the activity's onClick. The constructor fills every field,
 * attaches the click listeners and keeps those three views in fields. unbind then clears the
 * fields and detaches the listeners, and it can run only once per binding.
 */
package com.ralleren.Activity.Index.Friends.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;

public class FriendsSetActivity_ViewBinding implements Unbinder {
  private FriendsSetActivity target;

  private View view2131624715;

  private View view2131624183;

  private View view2131624207;

  @UiThread
  public FriendsSetActivity_ViewBinding(FriendsSetActivity target) {
    // When only an activity is given, views are looked up from the root of its window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsSetActivity_ViewBinding(final FriendsSetActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent or the view has
    // the wrong type, so layout mismatches show up at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.FL_back, "field 'mFLBack' and method 'onClick'");
    target.mFLBack = Utils.castView(view, R.id.FL_back, "field 'mFLBack'", FrameLayout.class);
    // Kept so unbind can detach this listener.
    view2131624715 = view;
    // The debouncing listener drops clicks that arrive before the next frame after an accepted
    // click, then forwards to onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycrlerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_purchase, "field 'mTvPurchase' and method 'onClick'");
    target.mTvPurchase = Utils.castView(view, R.id.tv_purchase, "field 'mTvPurchase'", TextView.class);
    view2131624183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopping_url, "field 'mll_shoppingurl' and method 'onClick'");
    target.mll_shoppingurl = Utils.castView(view, R.id.shopping_url, "field 'mll_shoppingurl'", LinearLayout.class);
    view2131624207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.tvLineTitle = Utils.findRequiredViewAsType(source, R.id.tv_LineTitle, "field 'tvLineTitle'", TextView.class);
    target.tvLineUrl = Utils.findRequiredViewAsType(source, R.id.tv_LineUrl, "field 'tvLineUrl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above.
    this.target = null;

    target.mTvTitle = null;
    target.mFLBack = null;
    target.mRecyclerView = null;
    target.mTvPurchase = null;
    target.mTvPrice = null;
    target.mPrice = null;
    target.mll_shoppingurl = null;
    target.line = null;
    target.tvLineTitle = null;
    target.tvLineUrl = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listeners.
    view2131624715.setOnClickListener(null);
    view2131624715 = null;
    view2131624183.setOnClickListener(null);
    view2131624183 = null;
    view2131624207.setOnClickListener(null);
    view2131624207 = null;
  }
}
