/*
 * Binds TicketUseManagerActivity's back frame, title, XRecyclerView and menu text. Clicks on the
 * back frame and on the menu both go to the same onClick, which receives the clicked view so it
 * can tell them apart. unbind must run only once, and afterwards the activity's fields are null.
 */
package com.ralleren.Activity.My.Ticket;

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

public class TicketUseManagerActivity_ViewBinding implements Unbinder {
  private TicketUseManagerActivity target;

  /**
   * Both view fields keep the clickable views so unbind can remove exactly the listeners added
   * here.
   */
  private View flBackView;

  private View tvMenuView;

  @UiThread
  public TicketUseManagerActivity_ViewBinding(TicketUseManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketUseManagerActivity_ViewBinding(final TicketUseManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.FL_back, "field 'FLBack' and method 'onClick'");
    target.FLBack = Utils.castView(view, R.id.FL_back, "field 'FLBack'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_my_ticket_use_XRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
    // The shared local view is reused for the menu lookup; its earlier value is already saved in
    // flBackView.
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onClick'");
    target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    tvMenuView = view;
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
    TicketUseManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a repeated unbind throws at the check above rather than acting on
    // fields that are already null.
    this.target = null;

    target.FLBack = null;
    target.tvTitle = null;
    target.mXRecyclerView = null;
    target.tvMenu = null;

    flBackView.setOnClickListener(null);
    flBackView = null;
    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
  }
}
