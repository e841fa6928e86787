/*
 * Binds PositionDetailActivity's fields to views under a given root and routes clicks on the back
 * area and the submit button to its onViewClicked(View). unbind reverses this. The two stored
 * views exist so unbind can remove the listeners it installed.
 */
package com.ralleren.Activity.My;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;

public class PositionDetailActivity_ViewBinding implements Unbinder {
  private PositionDetailActivity target;

  private View flBackView;
  private View btnPositionDetailView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set.
   */
  @UiThread
  public PositionDetailActivity_ViewBinding(PositionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PositionDetailActivity_ViewBinding(final PositionDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so the layout
    // and the field types must match.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.FL_back, "field 'FLBack' and method 'onViewClicked'");
    target.FLBack = Utils.castView(view, R.id.FL_back, "field 'FLBack'", FrameLayout.class);
    flBackView = view;
    // The debouncing listener drops a second click that arrives before the main thread re-enables
    // clicks, so a double tap on submit yields one result.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtPositionDetail = Utils.findRequiredViewAsType(source, R.id.edt_position_detail, "field 'edtPositionDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_position_detail, "field 'btnPositionDetail' and method 'onViewClicked'");
    target.btnPositionDetail = Utils.castView(view, R.id.btn_position_detail, "field 'btnPositionDetail'", Button.class);
    btnPositionDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPositionDetail = Utils.findRequiredViewAsType(source, R.id.tv_position_detail, "field 'tvPositionDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionDetailActivity target = this.target;
    // A second unbind throws because target is cleared first. The listeners are detached so the
    // views no longer hold the activity through them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.FLBack = null;
    target.edtPositionDetail = null;
    target.btnPositionDetail = null;
    target.tvPositionDetail = null;

    flBackView.setOnClickListener(null);
    flBackView = null;
    btnPositionDetailView.setOnClickListener(null);
    btnPositionDetailView = null;
  }
}
