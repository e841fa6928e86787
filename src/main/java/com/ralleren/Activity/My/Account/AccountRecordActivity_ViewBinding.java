/*
 * Butter Knife view binding for AccountRecordActivity: the constructor looks up each annotated
 * view, casts it and stores it in the activity's fields, then wires the back button's click to
 * onClick. unbind reverses this and may run only once.
 */
package com.ralleren.Activity.My.Account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;

public class AccountRecordActivity_ViewBinding implements Unbinder {
  private AccountRecordActivity target;

  private View flBackView;

  @UiThread
  public AccountRecordActivity_ViewBinding(AccountRecordActivity target) {
    // With no explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountRecordActivity_ViewBinding(final AccountRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Required lookups throw if the layout lacks the id, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.FL_back, "field 'FLBack' and method 'onClick'");
    target.FLBack = Utils.castView(view, R.id.FL_back, "field 'FLBack'", FrameLayout.class);
    // Kept so unbind can detach the listener.
    flBackView = view;
    // Butter Knife's debouncing listener ignores a click that follows too soon after another
    // before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mSuspensionBar = Utils.findRequiredViewAsType(source, R.id.bar_my_account_record, "field 'mSuspensionBar'", RelativeLayout.class);
    target.mSuspensionTv = Utils.findRequiredViewAsType(source, R.id.tv_my_account_record, "field 'mSuspensionTv'", TextView.class);
    target.mSuspensionFoot = Utils.findRequiredViewAsType(source, R.id.tv_my_account_record_foot, "field 'mSuspensionFoot'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_my_account_record_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.srl_my_account_record, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountRecordActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.FLBack = null;
    target.mSuspensionBar = null;
    target.mSuspensionTv = null;
    target.mSuspensionFoot = null;
    target.mRecyclerView = null;
    target.mSwipeRefresh = null;

    // Detaching the listener stops the view from keeping a reference to the activity after unbind.
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
