/*
 * Connects AccountAppendCardActivity's view fields and its onClick method to views in a given view
 * tree, and undoes that link in unbind. The constructor looks up each required view by id and
 * stores it in the target's field. For FL_back, the submit button and rl_my_accout_card_choose, it
 * also installs a DebouncingOnClickListener that forwards to target.onClick. Those three clickable
 * views are kept in fields so unbind can remove their listeners after clearing the target's
 * references.
 */
package com.ralleren.Activity.My.Account;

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

public class AccountAppendCardActivity_ViewBinding implements Unbinder {
  private AccountAppendCardActivity target;

  private View view2131624715;

  private View view2131624122;

  private View view2131624116;

  @UiThread
  public AccountAppendCardActivity_ViewBinding(AccountAppendCardActivity target) {
    // Uses the activity window's decor view as the root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAppendCardActivity_ViewBinding(final AccountAppendCardActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type. The
    // quoted text names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.FL_back, "field 'FLBack' and method 'onClick'");
    target.FLBack = Utils.castView(view, R.id.FL_back, "field 'FLBack'", FrameLayout.class);
    // Kept only so unbind can detach this view's listener later.
    view2131624715 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed a reset
    // it posts. A quick double tap on submit therefore calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_accout_append_card_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.tv_my_accout_append_card_submit, "field 'mBtnSubmit'", Button.class);
    view2131624122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtCardName = Utils.findRequiredViewAsType(source, R.id.edt_my_account_append_card_name, "field 'mEdtCardName'", EditText.class);
    target.mEdtCardNumber = Utils.findRequiredViewAsType(source, R.id.edt_my_account_append_card_number, "field 'mEdtCardNumber'", EditText.class);
    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.image_my_account_card_logo, "field 'mImageLogo'", ImageView.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.tv_my_account_append_card_bank, "field 'mBankName'", TextView.class);
    target.mBankCardChoose = Utils.findRequiredViewAsType(source, R.id.tv_my_account_append_card_choose, "field 'mBankCardChoose'", TextView.class);
    target.mBankCardAddress = Utils.findRequiredViewAsType(source, R.id.edt_my_account_append_card_address, "field 'mBankCardAddress'", EditText.class);
    // This view only carries the click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.rl_my_accout_card_choose, "method 'onClick'");
    view2131624116 = view;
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
    AccountAppendCardActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.FLBack = null;
    target.mBtnSubmit = null;
    target.mEdtCardName = null;
    target.mEdtCardNumber = null;
    target.mImageLogo = null;
    target.mBankName = null;
    target.mBankCardChoose = null;
    target.mBankCardAddress = null;

    // Removing the listeners stops later clicks from reaching an activity whose view fields are
    // now null.
    view2131624715.setOnClickListener(null);
    view2131624715 = null;
    view2131624122.setOnClickListener(null);
    view2131624122 = null;
    view2131624116.setOnClickListener(null);
    view2131624116 = null;
  }
}
