/*
 * Pairs each RecyclerView item view with one ViewHolder created at construction, so cached child
 * lookups are reused whenever this holder is rebound.
 */
package com.ralleren.Util.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * BaseRecycAdapter 用的 holder，每个 itemView 配一个 ViewHolder 缓存子控件。
 */
public class RVHolder extends RecyclerView.ViewHolder {

    private ViewHolder viewHolder;

    public RVHolder(View itemView) {
        super(itemView);
        viewHolder = new ViewHolder(itemView);
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }
}
