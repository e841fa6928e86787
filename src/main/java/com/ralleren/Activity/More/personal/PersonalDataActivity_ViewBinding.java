/*
 * Binds the personal-data screen's views to PersonalDataActivity fields and sends taps on the back
 * frame and on the nickname row to the activity's onClick(View). Lookups run under the root view
 * passed to the constructor. Only the two clickable views are remembered here, because unbind()
 * needs them to remove their listeners; the other four fields are simply cleared on the activity.
 */
package com.ralleren.Activity.More.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  private PersonalDataActivity target;

  private View flBackView;

  private View nickNameView;

  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.FL_back, "field 'mFLBack' and method 'onClick'");
    target.mFLBack = Utils.castView(view, R.id.FL_back, "field 'mFLBack'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    // If no view has this id, or the view is not a RelativeLayout, the lookup throws, and the
    // message names field mNickName and method onClick.
    view = Utils.findRequiredView(source, R.id.NickName, "field 'mNickName' and method 'onClick'");
    target.mNickName = Utils.castView(view, R.id.NickName, "field 'mNickName'", RelativeLayout.class);
    nickNameView = view;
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
    PersonalDataActivity target = this.target;
    // Clearing target before the field resets makes any second unbind() call throw here, instead
    // of failing later on listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFLBack = null;
    target.mTvTitle = null;
    target.mTvUsername = null;
    target.mTvNickname = null;
    target.mNickName = null;
    target.mIvBack = null;

    flBackView.setOnClickListener(null);
    flBackView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
  }
}
