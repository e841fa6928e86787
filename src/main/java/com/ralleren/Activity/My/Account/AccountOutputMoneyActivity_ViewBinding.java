/*
 * Attaches AccountOutputMoneyActivity's annotated fields to views found under a root view and
 * routes clicks on six of them to target.onClick, with unbind undoing both. The one-argument
 * constructor uses the activity window's decor view as root. Each clickable view is also held in
 * its own field so unbind can remove its listener later.
 */
package com.ralleren.Activity.My.Account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;

public class AccountOutputMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as already released.
   */
  private AccountOutputMoneyActivity target;

  /**
   * The six view fields are the clickable views, each kept only so unbind can detach its click
   * listener.
   */
  private View view7f0a00aa;

  private View view7f0a02c3;

  private View view7f0a0204;

  private View view7f0a0205;

  private View view7f0a0206;

  private View view7f0a0207;

  @UiThread
  public AccountOutputMoneyActivity_ViewBinding(AccountOutputMoneyActivity target) {
    // Searches the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountOutputMoneyActivity_ViewBinding(final AccountOutputMoneyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views are found and cast in two steps because the same View is also stored below
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.FL_back, "field 'FLBack' and method 'onClick'");
    target.FLBack = Utils.castView(view, R.id.FL_back, "field 'FLBack'", FrameLayout.class);
    view7f0a00aa = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on submit yields one
    // onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to the single onClick, which picks the action by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onClick'");
    target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    view7f0a02c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields without click handling are bound in one step.
    target.mlayout = Utils.findRequiredViewAsType(source, R.id.ll_my_account_output, "field 'mlayout'", LinearLayout.class);
    target.mOutputError = Utils.findRequiredViewAsType(source, R.id.tv_my_accout_output_error, "field 'mOutputError'", TextView.class);
    target.mOutputLogo = Utils.findRequiredViewAsType(source, R.id.image_my_account_output_logo, "field 'mOutputLogo'", ImageView.class);
    target.mOutputBank = Utils.findRequiredViewAsType(source, R.id.tv_my_account_output_bank, "field 'mOutputBank'", TextView.class);
    target.mOutputNumber = Utils.findRequiredViewAsType(source, R.id.tv_my_account_output_number, "field 'mOutputNumber'", TextView.class);
    target.mOutputlayout = Utils.findRequiredViewAsType(source, R.id.ll_tv_my_account_out_bank, "field 'mOutputlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_my_account_output_choose, "field 'mOutputChoose' and method 'onClick'");
    target.mOutputChoose = Utils.castView(view, R.id.rl_my_account_output_choose, "field 'mOutputChoose'", RelativeLayout.class);
    view7f0a0204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOutputMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_account_output_money, "field 'mOutputMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_my_account_output_money_clear, "field 'mOutputMoneyClear' and method 'onClick'");
    target.mOutputMoneyClear = Utils.castView(view, R.id.tv_my_account_output_money_clear, "field 'mOutputMoneyClear'", TextView.class);
    view7f0a0207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOutputMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_my_account_output_money_total, "field 'mOutputMoneyTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_account_output_money_all, "field 'mOutputMoneyAll' and method 'onClick'");
    target.mOutputMoneyAll = Utils.castView(view, R.id.tv_my_account_output_money_all, "field 'mOutputMoneyAll'", TextView.class);
    view7f0a0206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_account_output_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.tv_my_account_output_submit, "field 'mBtnSubmit'", Button.class);
    view7f0a0205 = view;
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
    AccountOutputMoneyActivity target = this.target;
    // A second unbind call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above catches any later call.
    this.target = null;

    // Nulling the fields releases the views from the activity after unbinding.
    target.tvTitle = null;
    target.FLBack = null;
    target.tvMenu = null;
    target.mlayout = null;
    target.mOutputError = null;
    target.mOutputLogo = null;
    target.mOutputBank = null;
    target.mOutputNumber = null;
    target.mOutputlayout = null;
    target.mOutputChoose = null;
    target.mOutputMoney = null;
    target.mOutputMoneyClear = null;
    target.mOutputMoneyTotal = null;
    target.mOutputMoneyAll = null;
    target.mBtnSubmit = null;

    // Listeners are removed so the views stop holding references back to the activity.
    view7f0a00aa.setOnClickListener(null);
    view7f0a00aa = null;
    view7f0a02c3.setOnClickListener(null);
    view7f0a02c3 = null;
    view7f0a0204.setOnClickListener(null);
    view7f0a0204 = null;
    view7f0a0207.setOnClickListener(null);
    view7f0a0207 = null;
    view7f0a0206.setOnClickListener(null);
    view7f0a0206 = null;
    view7f0a0205.setOnClickListener(null);
    view7f0a0205 = null;
  }
}
