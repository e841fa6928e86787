/*
 * Binds LoginActivity's back and menu frames, title and menu text, account and password inputs,
 * show image, login button and back icon to its fields. Four of these, the back frame, menu frame,
 * show image and login button, forward taps to the activity's onClick with the tapped view. Views
 * come from the decor view of the activity's window unless a root is passed. unbind nulls all nine
 * fields, removes the four listeners and may run only once.
 */
package com.ralleren.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These four references mirror the clickable fields so unbind can still reach the views once the
   * activity fields are null.
   */
  private View flBackView;

  private View flMenuView;

  private View imgShowView;

  private View btnLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if FL_back is not found; the message text names the field and method.
    view = Utils.findRequiredView(source, R.id.FL_back, "field 'mFLBack' and method 'onClick'");
    target.mFLBack = Utils.castView(view, R.id.FL_back, "field 'mFLBack'", FrameLayout.class);
    flBackView = view;
    // A tap that arrives before the debouncing listener has re-enabled itself on the main thread
    // is ignored, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.FL_menu, "field 'mFLMenu' and method 'onClick'");
    target.mFLMenu = Utils.castView(view, R.id.FL_menu, "field 'mFLMenu'", FrameLayout.class);
    flMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'mTvMenu'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEdtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'mEdtAccount'", EditText.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
    // img_show is clickable and bound as an ImageView, unlike iv_back below, which gets no
    // listener.
    view = Utils.findRequiredView(source, R.id.img_show, "field 'mImgShow' and method 'onClick'");
    target.mImgShow = Utils.castView(view, R.id.img_show, "field 'mImgShow'", ImageView.class);
    imgShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards a second call: target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFLBack = null;
    target.mFLMenu = null;
    target.mTvMenu = null;
    target.mTvTitle = null;
    target.mEdtAccount = null;
    target.mEdtPassword = null;
    target.mImgShow = null;
    target.mBtnLogin = null;
    target.mIvBack = null;

    // Listener removal goes through the stored views, as the activity fields were nulled above.
    flBackView.setOnClickListener(null);
    flBackView = null;
    flMenuView.setOnClickListener(null);
    flMenuView = null;
    imgShowView.setOnClickListener(null);
    imgShowView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
