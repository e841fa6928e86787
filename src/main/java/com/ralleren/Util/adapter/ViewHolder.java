/*
 * Looks up an item view's children by id on first request and returns the cached view afterwards.
 */
package com.ralleren.Util.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 缓存 itemView 里按 id 找到的控件，同一个 id 只找一次。
 */
public class ViewHolder {

    private SparseArray<View> views = new SparseArray<>();
    private View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewHoderId(int id) {
        View view = views.get(id);
        // A missing id is stored as null, so it is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
