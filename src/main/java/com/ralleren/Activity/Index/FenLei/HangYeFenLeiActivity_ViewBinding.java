/*
 * Wires the category screen's layout into the activity. It looks up the back frame, the title, the
 * list and the reset and confirm buttons by id, stores them in the activity's fields, and routes
 * the three clickable views to the activity's single onClick(View). unbind() reverses all of this
 * and may run only once after a successful bind.
 */
package com.ralleren.Activity.Index.FenLei;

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

public class HangYeFenLeiActivity_ViewBinding implements Unbinder {
  private HangYeFenLeiActivity target;

  private View flBackView;

  private View btnResetView;

  private View btnSureView;

  @UiThread
  public HangYeFenLeiActivity_ViewBinding(HangYeFenLeiActivity target) {
    // Uses the window's decor view as the root, so every id below must already exist in the
    // activity's content tree (that is, after setContentView); a missing id makes the lookup
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HangYeFenLeiActivity_ViewBinding(final HangYeFenLeiActivity target, View source) {
    this.target = target;

    View view;
    // A view that needs a listener is first found as a plain View, kept in a private field for
    // unbind, and then cast; the quoted text only names the binding in the exception thrown when
    // the id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.FL_back, "field 'mFLBack' and method 'onClick'");
    target.mFLBack = Utils.castView(view, R.id.FL_back, "field 'mFLBack'", FrameLayout.class);
    flBackView = view;
    // All three listeners forward to the same onClick, which must tell the buttons apart by the
    // view passed in. The debouncing wrapper drops further clicks on any debounced view until a
    // runnable posted after the first click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'mBtnReset' and method 'onClick'");
    target.mBtnReset = Utils.castView(view, R.id.btn_reset, "field 'mBtnReset'", Button.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onClick'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    btnSureView = view;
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
    HangYeFenLeiActivity target = this.target;
    // Clearing target first makes a second unbind() fail fast instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFLBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mBtnReset = null;
    target.mBtnSure = null;

    // Detaching the listeners matters because each anonymous listener captures the activity.
    flBackView.setOnClickListener(null);
    flBackView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
