/*
 * Builds a three-row picker on a ScrollView. setItems fills a vertical LinearLayout with a blank
 * row, one row per item and another blank row, and onMeasure fixes the height to three rows. Every
 * scroll change maps scrollY to the nearest item, recolours the rows and reposts a delayed snap to
 * that row.
 */
package com.ralleren.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚动选择器。一次显示三行，中间一行是选中项；上下各留一个空行，
 * 让第一项和最后一项也能滚到中间。停止滚动后对齐到最近的一行。默认选中第一项。
 */
public class WheelView extends ScrollView {

    private static final int OFFSET = 1;          // 选中行上下各显示几行
    private static final int ITEM_HEIGHT_DP = 40;

    private LinearLayout mViews;
    private List<String> mItems = new ArrayList<>();
    private int mItemHeight;
    private int mSelectedIndex = 0;               // mItems 里的下标

    /**
     * A scroll offset of n*mItemHeight puts item n in the middle row, because one blank row sits
     * above the first item.
     */
    private Runnable mAlignTask = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() != mSelectedIndex * mItemHeight) {
                smoothScrollTo(0, mSelectedIndex * mItemHeight);
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) (ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
        setVerticalScrollBarEnabled(false);
        mViews = new LinearLayout(context);
        mViews.setOrientation(LinearLayout.VERTICAL);
        addView(mViews, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置选项，选中回到第一项。
     */
    public void setItems(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        mViews.removeAllViews();
        for (int i = 0; i < OFFSET; i++) {
            mViews.addView(createView(""));
        }
        for (String item : mItems) {
            mViews.addView(createView(item));
        }
        for (int i = 0; i < OFFSET; i++) {
            mViews.addView(createView(""));
        }
        mSelectedIndex = 0;
        // If the view is already at 0, scrollTo fires no scroll change, so the rows are recoloured
        // directly.
        scrollTo(0, 0);
        refreshItemView();
    }

    /**
     * 选中项在 setItems 列表里的下标，从 0 开始。
     */
    public int getSeletedIndex() {
        return mSelectedIndex;
    }

    public String getSeletedItem() {
        // Reads mItems by the selected index, so setItems must have supplied at least one item.
        return mItems.get(mSelectedIndex);
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setText(item);
        return tv;
    }

    // 选中行深色，其余浅色
    private void refreshItemView() {
        for (int i = 0; i < mViews.getChildCount(); i++) {
            TextView tv = (TextView) mViews.getChildAt(i);
            // Child i shows item i - OFFSET. The first and last children are the blank rows and
            // never match.
            tv.setTextColor(i - OFFSET == mSelectedIndex ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to 2*OFFSET+1 rows, which is 120px at density 1.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(mItemHeight * (OFFSET * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Rounds to the nearest row. With 40px rows, scrollY 59 gives 1.475, index 1, and 61 gives
        // 1.525, index 2. The clamp keeps the index within the items.
        int index = Math.round((float) t / mItemHeight);
        mSelectedIndex = Math.max(0, Math.min(index, mItems.size() - 1));
        refreshItemView();
        // 滚动停下来后对齐到选中行
        removeCallbacks(mAlignTask);
        // Each scroll step cancels the pending snap, so the snap runs only 100ms after the last
        // step.
        postDelayed(mAlignTask, 100);
    }
}
