/*
 * Wires RegistActivity's form to its layout. The title, phone, password, confirm-password and code
 * fields are stored. Four clickable views (the back frame, the verification button, the register
 * button and the item text) all forward to one onClick that receives the clicked view. unbind
 * clears all nine fields and all four listeners, and can run only once.
 */
package com.ralleren.Activity;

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

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  /**
   * These four views are kept only so unbind can remove the listeners attached to them.
   */
  private View flBackView;

  private View btnVerificationView;

  private View btnRegistView;

  private View tvItemView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Searches the decor view of the activity's window, so the content view must already be set or
    // the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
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
    target.mEdtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'mEdtPhoneNumber'", EditText.class);
    // The verification and register buttons share onClick with the back frame, so onClick has only
    // the passed view to tell which one was pressed.
    view = Utils.findRequiredView(source, R.id.btn_verification, "field 'mBtnVerification' and method 'onClick'");
    target.mBtnVerification = Utils.castView(view, R.id.btn_verification, "field 'mBtnVerification'", Button.class);
    btnVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
    target.mEdtVerificationCode = Utils.findRequiredViewAsType(source, R.id.edt_verification_code, "field 'mEdtVerificationCode'", EditText.class);
    // Each findRequiredViewAsType call throws IllegalStateException if the id is missing or the
    // view is not an EditText, so a layout change breaks binding at once.
    target.mEdtPasswordSure = Utils.findRequiredViewAsType(source, R.id.edt_password_sure, "field 'mEdtPasswordSure'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'mBtnRegist' and method 'onClick'");
    target.mBtnRegist = Utils.castView(view, R.id.btn_regist, "field 'mBtnRegist'", Button.class);
    btnRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item, "field 'mTvItem' and method 'onClick'");
    target.mTvItem = Utils.castView(view, R.id.tv_item, "field 'mTvItem'", TextView.class);
    tvItemView = view;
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
    RegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared so that a second call fails at the check above.
    this.target = null;

    target.mFLBack = null;
    target.mTvTitle = null;
    target.mEdtPhoneNumber = null;
    target.mBtnVerification = null;
    target.mEdtPassword = null;
    target.mEdtVerificationCode = null;
    target.mEdtPasswordSure = null;
    target.mBtnRegist = null;
    target.mTvItem = null;

    // Each listener captured the final target; removing all four lets the activity be collected
    // after unbind.
    flBackView.setOnClickListener(null);
    flBackView = null;
    btnVerificationView.setOnClickListener(null);
    btnVerificationView = null;
    btnRegistView.setOnClickListener(null);
    btnRegistView = null;
    tvItemView.setOnClickListener(null);
    tvItemView = null;
  }
}
