/*
 * Binds this fragment's list view: the constructor finds the required XRecyclerView in the
 * inflated layout and stores it in the fragment's field, and unbind clears both references.
 */
package com.ralleren.Activity.My.goodsmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralleren.R;

public class GoodsManagerFragment_ViewBinding implements Unbinder {
    private GoodsManagerFragment target;

    @UiThread
    public GoodsManagerFragment_ViewBinding(GoodsManagerFragment target, View source) {
        this.target = target;

        // Fails with the quoted field name if the layout lacks this id or the view has another
        // type.
        target.mMXRecyclerView = Utils.findRequiredViewAsType(source, R.id.mXRecyclerView, "field 'mMXRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsManagerFragment target = this.target;
        // The target is cleared below, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMXRecyclerView = null;
    }
}
