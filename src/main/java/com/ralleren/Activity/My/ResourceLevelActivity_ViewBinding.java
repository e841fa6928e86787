/*
 * Binds ResourceLevelActivity's back frame, title text and list view from its layout, and sends
 * back-frame clicks to onViewClicked. The constructor fills the activity's fields, and unbind
 * nulls them and detaches the listener; after that the binding cannot be reused.
 */
package com.ralleren.Activity.My;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;

public class ResourceLevelActivity_ViewBinding implements Unbinder {
  private ResourceLevelActivity target;

  /**
   * Retained so unbind can remove the listener it attached.
   */
  private View flBackView;

  @UiThread
  public ResourceLevelActivity_ViewBinding(ResourceLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourceLevelActivity_ViewBinding(final ResourceLevelActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming FLBack if the layout lacks FL_back, so a missing view
    // fails here rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.FL_back, "field 'FLBack' and method 'onViewClicked'");
    target.FLBack = Utils.castView(view, R.id.FL_back, "field 'FLBack'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mLvResourceLevel = Utils.findRequiredViewAsType(source, R.id.lv_my_modify_resource_level, "field 'mLvResourceLevel'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind hits the null check above and throws
    // instead of touching the views again.
    this.target = null;

    target.FLBack = null;
    target.tvTitle = null;
    target.mLvResourceLevel = null;

    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
