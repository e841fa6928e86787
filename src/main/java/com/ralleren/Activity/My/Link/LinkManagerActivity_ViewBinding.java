/*
 * Binds LinkManagerActivity's link menu: a back frame, a title, two label texts, and the
 * friend-link and flow rows. All three clickable views, the back frame and both rows, call the
 * same onViewClicked(View), so the activity separates them by the view's id. The clickable views
 * stay in private fields from construction to unbind(), which nulls the six activity fields and
 * then detaches every listener.
 */
package com.ralleren.Activity.My.Link;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;

public class LinkManagerActivity_ViewBinding implements Unbinder {
  private LinkManagerActivity target;

  private View flBackView;

  private View rlMyLinkFriendView;

  private View rlMyLinkFlowView;

  @UiThread
  public LinkManagerActivity_ViewBinding(LinkManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkManagerActivity_ViewBinding(final LinkManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.FL_back, "field 'FLBack' and method 'onViewClicked'");
    target.FLBack = Utils.castView(view, R.id.FL_back, "field 'FLBack'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The two texts are looked up by type TextView: any subclass passes castView's check, while
    // another view type throws.
    target.tvMyLinkFriend = Utils.findRequiredViewAsType(source, R.id.tv_my_link_friend, "field 'tvMyLinkFriend'", TextView.class);
    target.tvMyLinkFlow = Utils.findRequiredViewAsType(source, R.id.tv_my_link_flow, "field 'tvMyLinkFlow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_link_friend, "field 'rlMyLinkFriend' and method 'onViewClicked'");
    target.rlMyLinkFriend = Utils.castView(view, R.id.rl_my_link_friend, "field 'rlMyLinkFriend'", RelativeLayout.class);
    rlMyLinkFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A repeated tap on a row inside the debounce window is dropped. Because
    // DebouncingOnClickListener shares its reset across instances, a tap on another debounced view
    // inside that window is dropped too.
    view = Utils.findRequiredView(source, R.id.rl_my_link_flow, "field 'rlMyLinkFlow' and method 'onViewClicked'");
    target.rlMyLinkFlow = Utils.castView(view, R.id.rl_my_link_flow, "field 'rlMyLinkFlow'", RelativeLayout.class);
    rlMyLinkFlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.FLBack = null;
    target.tvTitle = null;
    target.tvMyLinkFriend = null;
    target.tvMyLinkFlow = null;
    target.rlMyLinkFriend = null;
    target.rlMyLinkFlow = null;

    // Each listener is set to null before its field is dropped, so the rows and the back frame no
    // longer hold the anonymous handler that captured the activity.
    flBackView.setOnClickListener(null);
    flBackView = null;
    rlMyLinkFriendView.setOnClickListener(null);
    rlMyLinkFriendView = null;
    rlMyLinkFlowView.setOnClickListener(null);
    rlMyLinkFlowView = null;
  }
}
