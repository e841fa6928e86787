/*
 * Binds the free-link list screen's views to its activity: the back frame, a menu frame, the title
 * and an XRecyclerView list. Only the back frame gets a click handler, which forwards to the
 * activity's onClick(View). unbind() clears every field and that one listener.
 */
package com.ralleren.Activity.Index.Free;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralleren.R;

public class FreeActivity_ViewBinding implements Unbinder {
  private FreeActivity target;

  private View flBackView;

  @UiThread
  public FreeActivity_ViewBinding(FreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeActivity_ViewBinding(final FreeActivity target, View source) {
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
    // The menu frame is stored but gets no listener here, so any click handling for it has to be
    // set up by the activity.
    target.mFLMenu = Utils.findRequiredViewAsType(source, R.id.FL_menu, "field 'mFLMenu'", FrameLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.mXRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeActivity target = this.target;
    // A second unbind() throws because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFLBack = null;
    target.mFLMenu = null;
    target.mTvTitle = null;
    target.mXRecyclerView = null;

    // Only the back frame was given a listener, so it is the only retained view to detach.
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
