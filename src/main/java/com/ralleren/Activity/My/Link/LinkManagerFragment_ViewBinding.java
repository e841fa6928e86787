/*
 * Connects LinkManagerFragment's recycler view field to its view by id, and clears that field
 * again on unbind.
 */
package com.ralleren.Activity.My.Link;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralleren.R;

public class LinkManagerFragment_ViewBinding implements Unbinder {
  private LinkManagerFragment target;

  @UiThread
  public LinkManagerFragment_ViewBinding(LinkManagerFragment target, View source) {
    this.target = target;

    // The lookup is required, so a layout without this id fails at bind time.
    target.mMXRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_my_link_XRecyclerView, "field 'mMXRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkManagerFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMXRecyclerView = null;
  }
}
