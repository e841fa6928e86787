/*
 * Binds ClauseActivity's back frame, title, menu text and WebView. Clicks on the back frame and on
 * the menu both go to onClick along with the clicked view. After unbind the four activity fields
 * are null and the listeners are gone, and a second unbind throws.
 */
package com.ralleren.Activity.Start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;

public class ClauseActivity_ViewBinding implements Unbinder {
  private ClauseActivity target;

  private View flBackView;

  /**
   * Kept, like flBackView, only so unbind can remove the listener it set.
   */
  private View tvMenuView;

  @UiThread
  public ClauseActivity_ViewBinding(ClauseActivity target) {
    // Uses the decor view of the activity's window as the search root, so call it after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClauseActivity_ViewBinding(final ClauseActivity target, View source) {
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
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'mTvMenu' and method 'onClick'");
    target.mTvMenu = Utils.castView(view, R.id.tv_menu, "field 'mTvMenu'", TextView.class);
    tvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A view with the id web that is not a WebView makes this call throw IllegalStateException
    // rather than return null.
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClauseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFLBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mWeb = null;

    // Detaching the listeners releases the references they captured to the activity.
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
  }
}
