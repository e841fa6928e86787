/*
 * Connects ModifyGoodsActivity's view fields to views found by id under a root view, and wires
 * eight clickable views to two handlers. The back area, the menu text and the submit button call
 * onClick(View). The size row, the price row, the confirm and refuse texts and the advertisement
 * image call onViewClicked(View). The constructor must run on the UI thread after the layout
 * exists. unbind clears every field it set and detaches all eight listeners, and it can run only
 * once per instance.
 */
package com.ralleren.Activity.My;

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

public class ModifyGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so it can clear the fields. Null afterwards marks the binding as spent.
   */
  private ModifyGoodsActivity target;

  /**
   * Each of these keeps a clickable view only so unbind can remove its listener, because the
   * matching activity field is nulled first.
   */
  private View flBackView;
  private View tvMenuView;
  private View rlMyModifySizeView;
  private View rlMyModifyPriceView;
  private View tvMyModifyConfirmView;
  private View tvMyModifyRefuseView;
  private View imageMyModifyAdvView;
  private View btnSubmitView;

  /**
   * Convenience form that searches the whole window starting from the decor view, so the activity
   * must have set its content view beforehand.
   */
  @UiThread
  public ModifyGoodsActivity_ViewBinding(ModifyGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it. Each listener calls the
   * activity directly, so the listeners keep the activity reachable until unbind removes them.
   */
  @UiThread
  public ModifyGoodsActivity_ViewBinding(final ModifyGoodsActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: found untyped, cast into the field, stored for unbind, then
    // given a listener.
    View view;
    // Required lookups throw IllegalStateException when the id is missing under source, so every
    // id listed here must exist in the layout.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The description string only feeds the exception message, naming the field and handler that
    // needed this view.
    view = Utils.findRequiredView(source, R.id.FL_back, "field 'mFLBack' and method 'onClick'");
    target.mFLBack = Utils.castView(view, R.id.FL_back, "field 'mFLBack'", FrameLayout.class);
    flBackView = view;
    // Debouncing suppresses a repeat click that arrives before the main thread re-enables clicks,
    // so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along. It is the only thing onClick receives to tell the back
        // area, the menu and the submit button apart.
        target.onClick(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onClick'");
    target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    tvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings with no listener, so no stored view is needed for unbind.
    target.tvMyModifyName = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_name, "field 'tvMyModifyName'", TextView.class);
    target.edtMyModifyName = Utils.findRequiredViewAsType(source, R.id.edt_my_modify_name, "field 'edtMyModifyName'", EditText.class);
    target.tvMyModifyName_ = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_name_, "field 'tvMyModifyName_'", TextView.class);
    target.rlMyModifyName = Utils.findRequiredViewAsType(source, R.id.rl_my_modify_name, "field 'rlMyModifyName'", RelativeLayout.class);
    target.tvMyModifyAccount = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_account, "field 'tvMyModifyAccount'", TextView.class);
    target.edtMyModifyAccount = Utils.findRequiredViewAsType(source, R.id.edt_my_modify_account, "field 'edtMyModifyAccount'", EditText.class);
    target.tvMyModifyAccount_ = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_account_, "field 'tvMyModifyAccount_'", TextView.class);
    // The field type decides the cast. This row must be a LinearLayout in the layout, unlike the
    // other rows, or the lookup throws.
    target.rlMyModifyAccount = Utils.findRequiredViewAsType(source, R.id.rl_my_modify_account, "field 'rlMyModifyAccount'", LinearLayout.class);
    target.tvMyModifySize = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_size, "field 'tvMyModifySize'", TextView.class);
    target.tvMyModifySize_ = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_size_, "field 'tvMyModifySize_'", TextView.class);
    // Despite its name this must be a TextView. A different widget type with this id makes the
    // lookup throw.
    target.imageMyModifySize = Utils.findRequiredViewAsType(source, R.id.image_my_modify_size, "field 'imageMyModifySize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_modify_size, "field 'rlMyModifySize' and method 'onViewClicked'");
    target.rlMyModifySize = Utils.castView(view, R.id.rl_my_modify_size, "field 'rlMyModifySize'", RelativeLayout.class);
    rlMyModifySizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The size and price rows, confirm, refuse and the advertisement image all share
        // onViewClicked, which gets the view to distinguish them.
        target.onViewClicked(p0);
      }
    });
    target.tvMyModifyPrice = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_price, "field 'tvMyModifyPrice'", TextView.class);
    target.tvMyModifyPrice_ = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_price_, "field 'tvMyModifyPrice_'", TextView.class);
    target.edtMyModifyPrice = Utils.findRequiredViewAsType(source, R.id.edt_my_modify_price, "field 'edtMyModifyPrice'", EditText.class);
    // Same rule as the size marker: it is bound as a TextView, not an image widget.
    target.imageMyModifyPrice = Utils.findRequiredViewAsType(source, R.id.image_my_modify_price, "field 'imageMyModifyPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_modify_price, "field 'rlMyModifyPrice' and method 'onViewClicked'");
    target.rlMyModifyPrice = Utils.castView(view, R.id.rl_my_modify_price, "field 'rlMyModifyPrice'", RelativeLayout.class);
    rlMyModifyPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMyModifySensitive = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_sensitive, "field 'tvMyModifySensitive'", TextView.class);
    // Confirm and refuse share one handler with the rows above.
    view = Utils.findRequiredView(source, R.id.tv_my_modify_confirm, "field 'tvMyModifyConfirm' and method 'onViewClicked'");
    target.tvMyModifyConfirm = Utils.castView(view, R.id.tv_my_modify_confirm, "field 'tvMyModifyConfirm'", TextView.class);
    tvMyModifyConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_modify_refuse, "field 'tvMyModifyRefuse' and method 'onViewClicked'");
    target.tvMyModifyRefuse = Utils.castView(view, R.id.tv_my_modify_refuse, "field 'tvMyModifyRefuse'", TextView.class);
    tvMyModifyRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMyModifySensitive = Utils.findRequiredViewAsType(source, R.id.rl_my_modify_sensitive, "field 'rlMyModifySensitive'", RelativeLayout.class);
    // This field and rlMyModifySplit are bound as TextView despite the row prefix.
    target.rlMyModifyDark = Utils.findRequiredViewAsType(source, R.id.rl_my_modify_dark, "field 'rlMyModifyDark'", TextView.class);
    target.tvMyModifyTag = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_tag, "field 'tvMyModifyTag'", TextView.class);
    target.edtMyModifyTag = Utils.findRequiredViewAsType(source, R.id.edt_my_modify_tag, "field 'edtMyModifyTag'", EditText.class);
    target.rlMyModifyTag = Utils.findRequiredViewAsType(source, R.id.rl_my_modify_tag, "field 'rlMyModifyTag'", RelativeLayout.class);
    target.rlMyModifySplit = Utils.findRequiredViewAsType(source, R.id.rl_my_modify_split, "field 'rlMyModifySplit'", TextView.class);
    target.tvMyModifyAdv = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_adv, "field 'tvMyModifyAdv'", TextView.class);
    target.tvMyModifyAdv_ = Utils.findRequiredViewAsType(source, R.id.tv_my_modify_adv_, "field 'tvMyModifyAdv_'", TextView.class);
    target.rlMyModifyAdv = Utils.findRequiredViewAsType(source, R.id.rl_my_modify_adv, "field 'rlMyModifyAdv'", RelativeLayout.class);
    target.rlMyModifyAdv_ = Utils.findRequiredViewAsType(source, R.id.rl_my_modify_adv_, "field 'rlMyModifyAdv_'", RelativeLayout.class);
    // The only clickable ImageView here. Its listener also goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.image_my_modify_adv, "field 'imageMyModifyAdv' and method 'onViewClicked'");
    target.imageMyModifyAdv = Utils.castView(view, R.id.image_my_modify_adv, "field 'imageMyModifyAdv'", ImageView.class);
    imageMyModifyAdvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button goes to onClick, grouping it with back and menu instead of with the row
    // handlers.
    view = Utils.findRequiredView(source, R.id.Btn_Submit, "field 'mBtn_Submit' and method 'onClick'");
    target.mBtn_Submit = Utils.castView(view, R.id.Btn_Submit, "field 'mBtn_Submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper requires any subclass override to call this, so the bindings here are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ModifyGoodsActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of touching stale
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the activity's fields from pointing at the views once unbind has run.
    target.mTvTitle = null;
    target.mFLBack = null;
    target.ivBack = null;
    target.tvMenu = null;
    target.tvMyModifyName = null;
    target.edtMyModifyName = null;
    target.tvMyModifyName_ = null;
    target.rlMyModifyName = null;
    target.tvMyModifyAccount = null;
    target.edtMyModifyAccount = null;
    target.tvMyModifyAccount_ = null;
    target.rlMyModifyAccount = null;
    target.tvMyModifySize = null;
    target.tvMyModifySize_ = null;
    target.imageMyModifySize = null;
    target.rlMyModifySize = null;
    target.tvMyModifyPrice = null;
    target.tvMyModifyPrice_ = null;
    target.edtMyModifyPrice = null;
    target.imageMyModifyPrice = null;
    target.rlMyModifyPrice = null;
    target.tvMyModifySensitive = null;
    target.tvMyModifyConfirm = null;
    target.tvMyModifyRefuse = null;
    target.rlMyModifySensitive = null;
    target.rlMyModifyDark = null;
    target.tvMyModifyTag = null;
    target.edtMyModifyTag = null;
    target.rlMyModifyTag = null;
    target.rlMyModifySplit = null;
    target.tvMyModifyAdv = null;
    target.tvMyModifyAdv_ = null;
    target.rlMyModifyAdv = null;
    target.rlMyModifyAdv_ = null;
    target.imageMyModifyAdv = null;
    target.mBtn_Submit = null;

    // Removing each listener breaks the link from the view to the activity captured in the
    // anonymous listener. The stored view is then released too.
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
    rlMyModifySizeView.setOnClickListener(null);
    rlMyModifySizeView = null;
    rlMyModifyPriceView.setOnClickListener(null);
    rlMyModifyPriceView = null;
    tvMyModifyConfirmView.setOnClickListener(null);
    tvMyModifyConfirmView = null;
    tvMyModifyRefuseView.setOnClickListener(null);
    tvMyModifyRefuseView = null;
    imageMyModifyAdvView.setOnClickListener(null);
    imageMyModifyAdvView = null;
    // The submit button is detached last. All eight stored views are null once unbind returns.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
