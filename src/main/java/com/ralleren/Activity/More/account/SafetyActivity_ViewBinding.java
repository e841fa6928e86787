/*
 * Binds SafetyActivity's back frame, title, four rows for phone, email, QQ and password change,
 * three icons and three value texts. The back frame and all four rows send taps, with the tapped
 * view, to one onClick. The short constructor searches the window's decor view. unbind nulls the
 * twelve fields, removes the five listeners and throws if called twice.
 */
package com.ralleren.Activity.More.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;

public class SafetyActivity_ViewBinding implements Unbinder {
  private SafetyActivity target;

  private View flBackView;

  /**
   * One stored view per clickable row, so unbind can detach each listener once the fields are
   * cleared.
   */
  private View phoneView;

  private View emailView;

  private View qqView;

  private View alterPasswordView;

  @UiThread
  public SafetyActivity_ViewBinding(SafetyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyActivity_ViewBinding(final SafetyActivity target, View source) {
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
    // Throws if Phone is missing; castView then requires a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.Phone, "field 'mPhone' and method 'onClick'");
    target.mPhone = Utils.castView(view, R.id.Phone, "field 'mPhone'", RelativeLayout.class);
    phoneView = view;
    // The debouncing listener drops a tap arriving before clicks are re-enabled on the main
    // thread, so a double tap on a row calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv1, iv2 and iv3 are bound for display only and get no listener of their own.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.Email, "field 'mEmail' and method 'onClick'");
    target.mEmail = Utils.castView(view, R.id.Email, "field 'mEmail'", RelativeLayout.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.QQ, "field 'mQq' and method 'onClick'");
    target.mQq = Utils.castView(view, R.id.QQ, "field 'mQq'", RelativeLayout.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    // AlterPassword shares the same onClick as the other rows and the back frame.
    view = Utils.findRequiredView(source, R.id.AlterPassword, "field 'mAlterPassword' and method 'onClick'");
    target.mAlterPassword = Utils.castView(view, R.id.AlterPassword, "field 'mAlterPassword'", RelativeLayout.class);
    alterPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three texts are plain fields with no listener.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mTvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyActivity target = this.target;
    // Guards against a second unbind; target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFLBack = null;
    target.mTvTitle = null;
    target.mPhone = null;
    target.iv1 = null;
    target.mEmail = null;
    target.iv2 = null;
    target.mQq = null;
    target.iv3 = null;
    target.mAlterPassword = null;
    target.mTvPhone = null;
    target.mTvEmail = null;
    target.mTvQq = null;

    // All five listeners come off through the stored views because the matching fields are null by
    // now.
    flBackView.setOnClickListener(null);
    flBackView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    alterPasswordView.setOnClickListener(null);
    alterPasswordView = null;
  }
}
