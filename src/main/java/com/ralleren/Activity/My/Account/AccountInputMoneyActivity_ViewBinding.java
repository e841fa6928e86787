/*
 * Binds the money-input screen on AccountInputMoneyActivity: two SmoothCheckBox views, the rows
 * that hold them, an amount EditText, a submit Button and the title bar. Five views forward taps
 * to the activity's onClick(View): the weixin and alipay rows, the submit button, the back frame
 * and the menu text. The checkboxes get no listener here, so any change to their state after a row
 * tap has to come from onClick. Each clickable view is kept in its own field from construction
 * until unbind() detaches its listener.
 */
package com.ralleren.Activity.My.Account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;
import com.ralleren.widget.view.SmoothCheckBox;

public class AccountInputMoneyActivity_ViewBinding implements Unbinder {
  private AccountInputMoneyActivity target;

  private View rlMyAccountInputWeixinView;

  private View rlMyAccountInputAlipayView;

  private View btnMyAccountInputSubmitView;

  private View flBackView;

  private View tvMenuView;

  @UiThread
  public AccountInputMoneyActivity_ViewBinding(AccountInputMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInputMoneyActivity_ViewBinding(final AccountInputMoneyActivity target,
      View source) {
    this.target = target;

    View view;
    // Both checkboxes must be SmoothCheckBox instances in the layout; findRequiredViewAsType
    // throws IllegalStateException if either id is missing or holds another type.
    target.mCbInputWeixin = Utils.findRequiredViewAsType(source, R.id.cb_my_account_input_weixin, "field 'mCbInputWeixin'", SmoothCheckBox.class);
    target.mCbInputAlipay = Utils.findRequiredViewAsType(source, R.id.cb_my_account_input_alipay, "field 'mCbInputAlipay'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_my_account_input_weixin, "field 'mRlInputWeixin' and method 'onClick'");
    target.mRlInputWeixin = Utils.castView(view, R.id.rl_my_account_input_weixin, "field 'mRlInputWeixin'", RelativeLayout.class);
    rlMyAccountInputWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_account_input_alipay, "field 'mRlInputAlipay' and method 'onClick'");
    target.mRlInputAlipay = Utils.castView(view, R.id.rl_my_account_input_alipay, "field 'mRlInputAlipay'", RelativeLayout.class);
    rlMyAccountInputAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All five listeners call the same onClick(View), so the activity has to switch on the passed
    // view's id. The debounce drops a repeat tap on submit that lands before the reset runs, but a
    // slower second tap still gets through.
    view = Utils.findRequiredView(source, R.id.btn_my_account_input_submit, "field 'mBtnInputSubmit' and method 'onClick'");
    target.mBtnInputSubmit = Utils.castView(view, R.id.btn_my_account_input_submit, "field 'mBtnInputSubmit'", Button.class);
    btnMyAccountInputSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtInputMoney = Utils.findRequiredViewAsType(source, R.id.edt_my_account_input_money, "field 'mEdtInputMoney'", EditText.class);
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
    // Unlike the title, tv_menu is looked up as a clickable view here, so a TextView under that id
    // receives taps; the description names method onClick for the error message.
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onClick'");
    target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    tvMenuView = view;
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
    AccountInputMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbInputWeixin = null;
    target.mCbInputAlipay = null;
    target.mRlInputWeixin = null;
    target.mRlInputAlipay = null;
    target.mBtnInputSubmit = null;
    target.mEdtInputMoney = null;
    target.FLBack = null;
    target.tvTitle = null;
    target.tvMenu = null;

    // Every field is non-null at this point, because an instance exists only if the constructor
    // set all five without throwing.
    rlMyAccountInputWeixinView.setOnClickListener(null);
    rlMyAccountInputWeixinView = null;
    rlMyAccountInputAlipayView.setOnClickListener(null);
    rlMyAccountInputAlipayView = null;
    btnMyAccountInputSubmitView.setOnClickListener(null);
    btnMyAccountInputSubmitView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
  }
}
