/*
 * Builds a rounded red count label in code and places it over another view's top-right corner.
 * setTargetView either adds it to the target's FrameLayout parent or wraps the target in a new
 * FrameLayout at the same spot. setBadgeCount shows or hides it from the count text.
 */
package com.ralleren.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：红底白字的小圆点，盖在目标控件的右上角。数量为空或 "0" 时隐藏。
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These gravity params only take effect inside a FrameLayout, which setTargetView always
        // provides.
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        setLayoutParams(params);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        int padding = dip2px(4);
        setPadding(padding, 0, padding, 0);
        setMinWidth(dip2px(14));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(dip2px(8));
        setBackgroundDrawable(background);
        // Starts hidden until setBadgeCount gets a count other than empty or "0".
        setVisibility(View.GONE);
    }

    /**
     * 显示数量，null、"" 或 "0" 时隐藏。
     */
    public void setBadgeCount(String count) {
        // Only the exact text "0" hides the badge, so "00" still shows.
        if (TextUtils.isEmpty(count) || "0".equals(count)) {
            setVisibility(View.GONE);
        } else {
            setText(count);
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * 把角标放到 target 上。target 的父控件是 FrameLayout 时直接加进去；
     * 否则用一个 FrameLayout 把 target 包起来（占用 target 原来的位置和 LayoutParams）。
     */
    public void setTargetView(View target) {
        // Detaching first lets the badge move from one target to another, since a view cannot be
        // added to a second parent.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // When the target has no parent, neither branch runs and the badge stays detached.
        if (target.getParent() instanceof FrameLayout) {
            ((FrameLayout) target.getParent()).addView(this);
        } else if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            // The wrapper takes over the target's LayoutParams and child index, so the surrounding
            // layout sees no change, while the target fills the wrapper.
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);

            FrameLayout container = new FrameLayout(getContext());
            container.setLayoutParams(targetParams);
            target.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(target);
            container.addView(this);
            parent.addView(container, index);
        }
    }

    private int dip2px(float dip) {
        // Rounds to the nearest pixel: 4dp at density 2.75 is 11.0 + 0.5, which truncates to 11.
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }
}
