/*
 * Draws a circular check box itself. onMeasure asks for 25dp. onDraw paints a thin grey ring or a
 * filled circle with a tick. Taps go through setChecked, which redraws and notifies the listener
 * only when the state actually changes.
 */
package com.ralleren.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形单选框：未选中是灰色圆圈，选中是绿色实心圆加白色对勾。点击切换状态。
 * 选中状态一改变（点击或 setChecked）就回调 OnCheckedChangeListener。
 */
public class SmoothCheckBox extends View {

    private boolean mChecked;
    private OnCheckedChangeListener mListener;
    private Paint mPaint;
    private Path mTickPath;

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTickPath = new Path();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!mChecked);
            }
        });
    }

    public void setChecked(boolean checked) {
        // Setting the same state again does nothing, so the listener never fires without a change.
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
            if (mListener != null) {
                mListener.onCheckedChanged(this, mChecked);
            }
        }
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 25dp at density 3 is 75.5, truncated to 75px. resolveSize lets an exact parent size, or
        // a smaller limit, win.
        int size = (int) (25 * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius fits the smaller side and the stroke scales with it: a 75x75 view gives
        // radius 37.5 and stroke about 4.7.
        float radius = Math.min(cx, cy);
        float stroke = radius / 8f;
        if (mChecked) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.parseColor("#25AE5E"));
            canvas.drawCircle(cx, cy, radius, mPaint);

            mTickPath.reset();
            // The tick's three points are relative to the centre and radius, so it scales with the
            // view: a short stroke down-right, then a longer one up-right.
            mTickPath.moveTo(cx - radius * 0.5f, cy);
            mTickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.4f);
            mTickPath.lineTo(cx + radius * 0.5f, cy - radius * 0.35f);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke * 1.5f);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setColor(Color.WHITE);
            canvas.drawPath(mTickPath, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(Color.parseColor("#DFDFDF"));
            // Insetting by half the stroke keeps the ring's outer edge inside the view.
            canvas.drawCircle(cx, cy, radius - stroke / 2, mPaint);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }
}
