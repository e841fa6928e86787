/*
 * Binds the nickname screen's views to fields on NickNameActivity and routes taps on the back
 * frame, the menu frame and the clear icon to the activity's single onClick(View) method. The
 * constructor looks up each view by id under a root view, casts it to the field's type and stores
 * it. The three clickable views are also kept in private fields so that unbind() can detach their
 * listeners later. unbind() may run only once, and afterwards the activity's view fields are null
 * again.
 */
package com.ralleren.Activity.More.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;

public class NickNameActivity_ViewBinding implements Unbinder {
  private NickNameActivity target;

  private View flBackView;

  private View flMenuView;

  private View ivClearView;

  @UiThread
  public NickNameActivity_ViewBinding(NickNameActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set; otherwise every required lookup fails and throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NickNameActivity_ViewBinding(final NickNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.FL_back, "field 'mFLBack' and method 'onClick'");
    target.mFLBack = Utils.castView(view, R.id.FL_back, "field 'mFLBack'", FrameLayout.class);
    flBackView = view;
    // The debouncing listener drops a second tap that arrives before its posted reset runs, so a
    // quick double tap reaches onClick once. The handler receives the tapped view and has to tell
    // the three sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'mTvMenu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.FL_menu, "field 'mFLMenu' and method 'onClick'");
    target.mFLMenu = Utils.castView(view, R.id.FL_menu, "field 'mFLMenu'", FrameLayout.class);
    flMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtContext = Utils.findRequiredViewAsType(source, R.id.edt_context, "field 'mEdtContext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIv_Clear' and method 'onClick'");
    target.mIv_Clear = Utils.castView(view, R.id.iv_clear, "field 'mIv_Clear'", ImageView.class);
    ivClearView = view;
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
    NickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFLBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mFLMenu = null;
    target.mEdtContext = null;
    target.mIv_Clear = null;

    flBackView.setOnClickListener(null);
    flBackView = null;
    flMenuView.setOnClickListener(null);
    flMenuView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
