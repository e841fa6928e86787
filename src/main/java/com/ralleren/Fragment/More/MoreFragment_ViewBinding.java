/*
 * Binds MoreFragment's settings screen from the view passed in. Six row layouts and two login
 * buttons all forward clicks to one onClick with the clicked view. The login layout, content area,
 * version text, back icon, title and message switch are only stored. No window-based constructor
 * exists, so the caller must pass the fragment's root view. unbind clears all fourteen fields and
 * the eight listeners, and throws if called again.
 */
package com.ralleren.Fragment.More;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  /**
   * Each of these eight views is kept only so unbind can remove the listener set on it.
   */
  private View shareView;

  private View feedBackView;

  private View aboutView;

  private View messageView;

  private View accountView;

  private View personalDataView;

  private View btnLoginoutView;

  private View btnLoginView;

  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout lacks R.id.Share or that view is not a
    // RelativeLayout; the string names the field and the method in that message.
    view = Utils.findRequiredView(source, R.id.Share, "field 'mShare' and method 'onClick'");
    target.mShare = Utils.castView(view, R.id.Share, "field 'mShare'", RelativeLayout.class);
    shareView = view;
    // The debounce flag in DebouncingOnClickListener is shared by all its instances. A tap on one
    // row therefore also blocks a tap on another row until the main thread runs the re-enable
    // post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.FeedBack, "field 'mFeedBack' and method 'onClick'");
    target.mFeedBack = Utils.castView(view, R.id.FeedBack, "field 'mFeedBack'", RelativeLayout.class);
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.About, "field 'mAbout' and method 'onClick'");
    target.mAbout = Utils.castView(view, R.id.About, "field 'mAbout'", RelativeLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Message, "field 'mMessage' and method 'onClick'");
    target.mMessage = Utils.castView(view, R.id.Message, "field 'mMessage'", RelativeLayout.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Account, "field 'mAccount' and method 'onClick'");
    target.mAccount = Utils.castView(view, R.id.Account, "field 'mAccount'", RelativeLayout.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.PersonalData, "field 'mPersonalData' and method 'onClick'");
    target.mPersonalData = Utils.castView(view, R.id.PersonalData, "field 'mPersonalData'", RelativeLayout.class);
    personalDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Logout and login both go to the same onClick, so the passed view is the only way to tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.btn_loginout, "field 'mBtnLoginout' and method 'onClick'");
    target.mBtnLoginout = Utils.castView(view, R.id.btn_loginout, "field 'mBtnLoginout'", Button.class);
    btnLoginoutView = view;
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
    // Stored as a plain View with no type check, so a view of any type at layout_login or content
    // is accepted.
    target.mLayout_Lgoin = Utils.findRequiredView(source, R.id.layout_login, "field 'mLayout_Lgoin'");
    target.mContain = Utils.findRequiredView(source, R.id.content, "field 'mContain'");
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // No listener is attached to the switch here.
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.sc_message, "field 'mSwitchCompat'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind throws at the null check instead of acting on fields
    // that are already null.
    this.target = null;

    target.mShare = null;
    target.mFeedBack = null;
    target.mAbout = null;
    target.mMessage = null;
    target.mAccount = null;
    target.mPersonalData = null;
    target.mBtnLoginout = null;
    target.mBtnLogin = null;
    target.mLayout_Lgoin = null;
    target.mContain = null;
    target.mTvVersion = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mSwitchCompat = null;

    // Each anonymous listener captured the final target; removing all eight releases the fragment
    // from its views.
    shareView.setOnClickListener(null);
    shareView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    personalDataView.setOnClickListener(null);
    personalDataView = null;
    btnLoginoutView.setOnClickListener(null);
    btnLoginoutView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
