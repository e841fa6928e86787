/*
 * Binds BindPhoneActivity's back frame, title, phone and code inputs, and the get-code and submit
 * buttons. Those three clickable views send taps, with the tapped view, to the activity's onClick.
 * The single-argument constructor looks in the window's decor view; pass a root to bind elsewhere.
 * unbind nulls the six fields, removes the three listeners and works once.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View flBackView;

  /**
   * Kept so the listener can be detached later without going through the activity's field.
   */
  private View btnGetcodeView;

  private View btnSubmitView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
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
    // Throws if edt_phone_number is absent or not an EditText.
    target.mEdtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'mEdtPhoneNumber'", EditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    // Finding and casting are split here so the same view both fills the field and gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'mBtnGetcode' and method 'onClick'");
    target.mBtnGetcode = Utils.castView(view, R.id.btn_getcode, "field 'mBtnGetcode'", Button.class);
    btnGetcodeView = view;
    // A second tap before the main thread re-enables clicks is dropped, so a quick double tap on
    // get-code runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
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
    BindPhoneActivity target = this.target;
    // Throws on a second unbind; target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFLBack = null;
    target.mTvTitle = null;
    target.mEdtPhoneNumber = null;
    target.mEdtCode = null;
    target.mBtnGetcode = null;
    target.mBtnSubmit = null;

    flBackView.setOnClickListener(null);
    flBackView = null;
    // Uses the stored view because mBtnGetcode was nulled above.
    btnGetcodeView.setOnClickListener(null);
    btnGetcodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
