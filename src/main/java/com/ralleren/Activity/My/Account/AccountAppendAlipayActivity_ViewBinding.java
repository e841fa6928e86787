/*
 * Binds the add-Alipay-account form on AccountAppendAlipayActivity: a back frame, a title, name
 * and number EditTexts and a submit Button. The back frame and the submit button both forward taps
 * to onClick(View). The binder remembers those two clickable views so that unbind() can strip
 * their listeners after clearing the five activity fields. Reading the form's text is left to the
 * activity.
 */
package com.ralleren.Activity.My.Account;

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

public class AccountAppendAlipayActivity_ViewBinding implements Unbinder {
  private AccountAppendAlipayActivity target;

  private View flBackView;

  private View tvMyAccoutAppendAlipaySubmitView;

  @UiThread
  public AccountAppendAlipayActivity_ViewBinding(AccountAppendAlipayActivity target) {
    // Falls back to the decor view as root, which only works once setContentView has inflated the
    // form.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAppendAlipayActivity_ViewBinding(final AccountAppendAlipayActivity target,
      View source) {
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
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.et_my_accout_append_alipay_name, "field 'mEdtName'", EditText.class);
    target.mEdtNumber = Utils.findRequiredViewAsType(source, R.id.et_my_accout_append_alipay_number, "field 'mEdtNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_my_accout_append_alipay_submit, "field 'mBtnSubmit' and method 'onClick'");
    // The submit view is cast to Button, so the layout must declare a Button or a subclass under
    // tv_my_accout_append_alipay_submit; a plain TextView there makes castView throw even though
    // the id starts with tv.
    target.mBtnSubmit = Utils.castView(view, R.id.tv_my_accout_append_alipay_submit, "field 'mBtnSubmit'", Button.class);
    tvMyAccoutAppendAlipaySubmitView = view;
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
    AccountAppendAlipayActivity target = this.target;
    // A second call throws IllegalStateException, so the caller must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.FLBack = null;
    target.tvTitle = null;
    target.mEdtName = null;
    target.mEdtNumber = null;
    target.mBtnSubmit = null;

    flBackView.setOnClickListener(null);
    flBackView = null;
    tvMyAccoutAppendAlipaySubmitView.setOnClickListener(null);
    tvMyAccoutAppendAlipaySubmitView = null;
  }
}
