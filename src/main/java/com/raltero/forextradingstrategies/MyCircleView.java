/*
 * Paints a ring whose thickness follows the view's size, then a green arc over it starting at the
 * top. setPercent stores the value and invalidates, so onDraw repaints with it.
 */
package com.raltero.forextradingstrategies;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a lesson's percent as an arc over a faint full ring.
 */
public class MyCircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int percent;
    public MyCircleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }
    public void setPercent(int percent)
    {
        this.percent = percent;
        invalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 8f;
        paint.setStrokeWidth(stroke);
        // Insetting by half the stroke keeps the stroke inside the view: an 80 px square gives a
        // stroke of 10 and bounds from 5 to 75.
        bounds.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(bounds, paint);
        paint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
        // percent * 360 is integer math before the float divide: 40 gives 14400 / 100f = 144
        // degrees, swept clockwise from 12 o'clock.
        canvas.drawArc(bounds, -90, percent * 360 / 100f, false, paint);
    }
}
