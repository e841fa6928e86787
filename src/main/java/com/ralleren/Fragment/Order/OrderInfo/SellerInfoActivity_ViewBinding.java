/*
 * Binds the views of SellerInfoActivity to its fields and routes their clicks to its onClick, and
 * unbind undoes both. The constructor looks up each id under a root view and casts it to the
 * field's type. Clickable views also get a debouncing listener and are kept in a private field.
 * unbind clears the activity's fields, detaches every listener it added, and may be called only
 * once per binding.
 */
package com.ralleren.Fragment.Order.OrderInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;

public class SellerInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private SellerInfoActivity target;

  /**
   * Each of these fields holds one view that was given a click listener, kept only so unbind can
   * remove that listener.
   */
  private View view2131624715;

  private View view2131624197;

  private View view2131624349;

  private View view2131624351;

  private View view2131624354;

  private View view2131624353;

  private View view2131624352;

  private View view2131624344;

  @UiThread
  public SellerInfoActivity_ViewBinding(SellerInfoActivity target) {
    // Uses the decor view as the root, so the whole window is searched and the layout must already
    // be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerInfoActivity_ViewBinding(final SellerInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, using the given description to name the field
    // and method. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.FL_back, "field 'FlBack' and method 'onClick'");
    target.FlBack = Utils.castView(view, R.id.FL_back, "field 'FlBack'", FrameLayout.class);
    view2131624715 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been reset,
    // so a quick double tap calls onClick once. Every listener here forwards to target.onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and no view field keeps them.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mName' and method 'onClick'");
    target.mName = Utils.castView(view, R.id.tv_name, "field 'mName'", TextView.class);
    view2131624197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatus'", TextView.class);
    target.mReurlTitle = Utils.findRequiredViewAsType(source, R.id.reurl_title, "field 'mReurlTitle'", TextView.class);
    target.mReurl = Utils.findRequiredViewAsType(source, R.id.reurl, "field 'mReurl'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
    target.mRPrice = Utils.findRequiredViewAsType(source, R.id.tv_r_price, "field 'mRPrice'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mType'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mInfo'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mDelete' and method 'onClick'");
    target.mDelete = Utils.castView(view, R.id.tv_delete, "field 'mDelete'", TextView.class);
    view2131624349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mFuKuan is bound for display only, with no listener attached.
    target.mFuKuan = Utils.findRequiredViewAsType(source, R.id.tv_fukuan, "field 'mFuKuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shensu, "field 'mShenSu' and method 'onClick'");
    target.mShenSu = Utils.castView(view, R.id.tv_shensu, "field 'mShenSu'", TextView.class);
    view2131624351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chuliguzhang, "field 'mChuLiGuZhang' and method 'onClick'");
    target.mChuLiGuZhang = Utils.castView(view, R.id.tv_chuliguzhang, "field 'mChuLiGuZhang'", TextView.class);
    view2131624354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiedan, "field 'mJieDan' and method 'onClick'");
    target.mJieDan = Utils.castView(view, R.id.tv_jiedan, "field 'mJieDan'", TextView.class);
    view2131624353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_judan, "field 'mJuDan' and method 'onClick'");
    target.mJuDan = Utils.castView(view, R.id.tv_judan, "field 'mJuDan'", TextView.class);
    view2131624352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // RL_reurl has no field on the activity and is bound only to forward its clicks.
    view = Utils.findRequiredView(source, R.id.RL_reurl, "method 'onClick'");
    view2131624344 = view;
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
    SellerInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.FlBack = null;
    target.mTitle = null;
    target.mName = null;
    target.mStatus = null;
    target.mReurlTitle = null;
    target.mReurl = null;
    target.mPrice = null;
    target.mRPrice = null;
    target.mType = null;
    target.mInfo = null;
    target.mImage = null;
    target.mDelete = null;
    target.mFuKuan = null;
    target.mShenSu = null;
    target.mChuLiGuZhang = null;
    target.mJieDan = null;
    target.mJuDan = null;

    // Each listener is removed before its view reference is cleared, so the views stop holding
    // listeners that reference the activity.
    view2131624715.setOnClickListener(null);
    view2131624715 = null;
    view2131624197.setOnClickListener(null);
    view2131624197 = null;
    view2131624349.setOnClickListener(null);
    view2131624349 = null;
    view2131624351.setOnClickListener(null);
    view2131624351 = null;
    view2131624354.setOnClickListener(null);
    view2131624354 = null;
    view2131624353.setOnClickListener(null);
    view2131624353 = null;
    view2131624352.setOnClickListener(null);
    view2131624352 = null;
    view2131624344.setOnClickListener(null);
    view2131624344 = null;
  }
}
