/*
 * Binds the picture checkout screen: back frame, title, a RecyclerView, a clickable ticket row
 * with its label, three clickable RelativeLayout payment rows each with a SmoothCheckBox, a submit
 * button, and price and info labels. Six views forward clicks to the activity's single
 * onClick(View): back, ticket, the account, alipay and weixin rows, and submit. Checkboxes get no
 * listener; only their rows do. Each clickable view is kept privately so unbind() can detach it,
 * and unbind() works only once.
 */
package com.ralleren.Activity.Index.Picture.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;
import com.ralleren.widget.view.SmoothCheckBox;

public class PictureBalanceActivity_ViewBinding implements Unbinder {
  private PictureBalanceActivity target;

  private View flBackView;

  private View llTicketView;

  private View rlMyAccountInputView;

  private View rlMyAccountInputAlipayView;

  private View rlMyAccountInputWeixinView;

  private View btnMyAccountInputSubmitView;

  @UiThread
  public PictureBalanceActivity_ViewBinding(PictureBalanceActivity target) {
    // The decor view is used as the root, so the checkout layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureBalanceActivity_ViewBinding(final PictureBalanceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.FL_back, "field 'mFLBack' and method 'onClick'");
    target.mFLBack = Utils.castView(view, R.id.FL_back, "field 'mFLBack'", FrameLayout.class);
    flBackView = view;
    // The debouncing wrapper drops further clicks on any debounced view until a runnable posted
    // after the first click has run, so rapid taps across rows or on submit do not stack up.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The resource id recycrlerView differs from the field name mRecyclerView and must stay
    // identical to the layout's id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycrlerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'mTvTicket'", TextView.class);
    // The ticket row is found as a plain View for its listener and cast to LinearLayout for the
    // field.
    view = Utils.findRequiredView(source, R.id.LL_ticket, "field 'mLLTicket' and method 'onClick'");
    target.mLLTicket = Utils.castView(view, R.id.LL_ticket, "field 'mLLTicket'", LinearLayout.class);
    llTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each payment row is bound right before its checkbox. The activity receives the row view on
    // click, not the checkbox, so any selection change has to key on the row.
    view = Utils.findRequiredView(source, R.id.rl_my_account_input, "field 'mRlInputAccount' and method 'onClick'");
    target.mRlInputAccount = Utils.castView(view, R.id.rl_my_account_input, "field 'mRlInputAccount'", RelativeLayout.class);
    rlMyAccountInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A typed lookup: the layout must declare a SmoothCheckBox under this id, or binding throws.
    target.mCbInputAccount = Utils.findRequiredViewAsType(source, R.id.cb_my_account_input, "field 'mCbInputAccount'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_my_account_input_alipay, "field 'mRlInputAlipay' and method 'onClick'");
    target.mRlInputAlipay = Utils.castView(view, R.id.rl_my_account_input_alipay, "field 'mRlInputAlipay'", RelativeLayout.class);
    rlMyAccountInputAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.mCbInputWeixin = Utils.findRequiredViewAsType(source, R.id.cb_my_account_input_weixin, "field 'mCbInputWeixin'", SmoothCheckBox.class);
    // Submit is the last of the six click sources; like the others, it ends in the same onClick.
    view = Utils.findRequiredView(source, R.id.btn_my_account_input_submit, "field 'mBtnInputSubmit' and method 'onClick'");
    target.mBtnInputSubmit = Utils.castView(view, R.id.btn_my_account_input_submit, "field 'mBtnInputSubmit'", Button.class);
    btnMyAccountInputSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The price and info labels are display-only here.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'tvPrice'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureBalanceActivity target = this.target;
    // A second unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFLBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mTvTicket = null;
    target.mLLTicket = null;
    target.mRlInputAccount = null;
    target.mCbInputAccount = null;
    target.mRlInputAlipay = null;
    target.mCbInputAlipay = null;
    target.mRlInputWeixin = null;
    target.mCbInputWeixin = null;
    target.mBtnInputSubmit = null;
    target.tvPrice = null;
    target.tvInfo = null;

    // The six retained click views are detached in the order they were bound; views that only got
    // typed lookups need nothing beyond nulling the activity's fields.
    flBackView.setOnClickListener(null);
    flBackView = null;
    llTicketView.setOnClickListener(null);
    llTicketView = null;
    rlMyAccountInputView.setOnClickListener(null);
    rlMyAccountInputView = null;
    rlMyAccountInputAlipayView.setOnClickListener(null);
    rlMyAccountInputAlipayView = null;
    rlMyAccountInputWeixinView.setOnClickListener(null);
    rlMyAccountInputWeixinView = null;
    btnMyAccountInputSubmitView.setOnClickListener(null);
    btnMyAccountInputSubmitView = null;
  }
}
