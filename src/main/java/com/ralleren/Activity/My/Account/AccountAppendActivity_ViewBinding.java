/*
 * Connects the add-account screen's layout to AccountAppendActivity. The back frame and the Alipay
 * and bank-card rows are bound and forward taps to the activity's onClick(View), while the title
 * and menu texts are bound without listeners. The three clickable views stay in private fields
 * from construction until unbind(), which clears the activity's five view fields and then detaches
 * each listener.
 */
package com.ralleren.Activity.My.Account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;

public class AccountAppendActivity_ViewBinding implements Unbinder {
  private AccountAppendActivity target;

  private View flBackView;

  private View rlMyAccoutAlipayView;

  private View rlMyAccoutBankcardView;

  @UiThread
  public AccountAppendActivity_ViewBinding(AccountAppendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAppendActivity_ViewBinding(final AccountAppendActivity target, View source) {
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
    // The Alipay and bank-card rows share one handler with the back frame, so onClick receives the
    // tapped row and has to branch on its id.
    view = Utils.findRequiredView(source, R.id.rl_my_accout_alipay, "field 'rlAlipay' and method 'onClick'");
    target.rlAlipay = Utils.castView(view, R.id.rl_my_accout_alipay, "field 'rlAlipay'", RelativeLayout.class);
    rlMyAccoutAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_accout_bankcard, "field 'rlBankcard' and method 'onClick'");
    target.rlBankcard = Utils.castView(view, R.id.rl_my_accout_bankcard, "field 'rlBankcard'", RelativeLayout.class);
    rlMyAccoutBankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_menu is bound here as plain text with no click listener, so taps on it reach no handler
    // through this class.
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountAppendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.FLBack = null;
    target.tvTitle = null;
    target.rlAlipay = null;
    target.rlBankcard = null;
    target.tvMenu = null;

    // The views may outlive this binder, and detaching each listener stops them from keeping the
    // activity reachable through the anonymous handler.
    flBackView.setOnClickListener(null);
    flBackView = null;
    rlMyAccoutAlipayView.setOnClickListener(null);
    rlMyAccoutAlipayView = null;
    rlMyAccoutBankcardView.setOnClickListener(null);
    rlMyAccoutBankcardView = null;
  }
}
