/*
 * Binds SelectActivity's list, reset and confirm buttons, back frame and title to its fields. Taps
 * on the two buttons go to onViewClicked and taps on the back frame go to onClick, each passing
 * the tapped view. The single-argument constructor searches the window's decor view. unbind nulls
 * the fields, detaches the three listeners and throws if run twice.
 */
package com.ralleren.Activity.Index.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleren.R;

public class SelectActivity_ViewBinding implements Unbinder {
  private SelectActivity target;

  /**
   * One stored reference per clickable view, so unbind can remove its listener after the activity
   * fields are cleared.
   */
  private View btnFiltResetView;

  private View btnFiltSureView;

  private View flBackView;

  @UiThread
  public SelectActivity_ViewBinding(SelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectActivity_ViewBinding(final SelectActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_filt_list, "field 'mRecyclerView'", RecyclerView.class);
    // Fails at once if btn_filt_reset is missing from source, instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_filt_reset, "field 'btnFiltReset' and method 'onViewClicked'");
    // castView throws if the view found is not a Button.
    target.btnFiltReset = Utils.castView(view, R.id.btn_filt_reset, "field 'btnFiltReset'", Button.class);
    btnFiltResetView = view;
    // Both buttons share onViewClicked; p0 is the tapped view, which is how one method serves
    // both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filt_sure, "field 'btnFiltSure' and method 'onViewClicked'");
    target.btnFiltSure = Utils.castView(view, R.id.btn_filt_sure, "field 'btnFiltSure'", Button.class);
    btnFiltSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.FL_back, "field 'mFLBack' and method 'onClick'");
    target.mFLBack = Utils.castView(view, R.id.FL_back, "field 'mFLBack'", FrameLayout.class);
    flBackView = view;
    // The back frame alone goes to onClick, a separate handler from the two buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.mRecyclerView = null;
    target.btnFiltReset = null;
    target.btnFiltSure = null;
    target.mFLBack = null;
    target.mTvTitle = null;

    btnFiltResetView.setOnClickListener(null);
    btnFiltResetView = null;
    btnFiltSureView.setOnClickListener(null);
    btnFiltSureView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
