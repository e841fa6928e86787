/*
 * Binds FinaceManagerActivity's back frame, title text and XRecyclerView, and wires only the back
 * frame to the activity's onClick(View). Because just one view takes taps, a single private field
 * remembers it for unbind(), which nulls the three activity fields first and then detaches that
 * listener.
 */
package com.ralleren.Activity.My.Finace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralleren.R;

public class FinaceManagerActivity_ViewBinding implements Unbinder {
  private FinaceManagerActivity target;

  private View flBackView;

  @UiThread
  public FinaceManagerActivity_ViewBinding(FinaceManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinaceManagerActivity_ViewBinding(final FinaceManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.FL_back, "field 'mFLBack' and method 'onClick'");
    target.mFLBack = Utils.castView(view, R.id.FL_back, "field 'mFLBack'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The XRecyclerView is bound under view_finace_XRecyclerView; a missing view, or a view of
    // another type there, throws IllegalStateException during binding.
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_finace_XRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinaceManagerActivity target = this.target;
    // This throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFLBack = null;
    target.tvTitle = null;
    target.mXRecyclerView = null;

    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
