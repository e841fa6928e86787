/*
 * Binds SetPsdActivity's back frame, title, the old, new and repeated password inputs, and submit
 * button. Taps on the back frame and submit button go to the activity's onClick with the tapped
 * view. Views come from the window's decor view unless a root is passed. unbind clears the six
 * fields and two listeners, once only.
 */
package com.ralleren.Activity.More.account;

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

public class SetPsdActivity_ViewBinding implements Unbinder {
  private SetPsdActivity target;

  private View flBackView;

  /**
   * Held so unbind can detach the submit listener after mBtnSubmit is nulled.
   */
  private View btnSubmitView;

  @UiThread
  public SetPsdActivity_ViewBinding(SetPsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPsdActivity_ViewBinding(final SetPsdActivity target, View source) {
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
    // Each of the three inputs fails binding if its id is missing or not an EditText.
    target.mEdtOldPsd = Utils.findRequiredViewAsType(source, R.id.edt_old_psd, "field 'mEdtOldPsd'", EditText.class);
    target.mEdtPsd = Utils.findRequiredViewAsType(source, R.id.edt_psd, "field 'mEdtPsd'", EditText.class);
    target.mEdtRepsd = Utils.findRequiredViewAsType(source, R.id.edt_repsd, "field 'mEdtRepsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener ignores a tap before it re-enables on the main thread, so a fast
    // double tap submits once.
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
    SetPsdActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFLBack = null;
    target.mTvTitle = null;
    target.mEdtOldPsd = null;
    target.mEdtPsd = null;
    target.mEdtRepsd = null;
    target.mBtnSubmit = null;

    // The stored views are used here since mFLBack and mBtnSubmit were nulled above.
    flBackView.setOnClickListener(null);
    flBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
