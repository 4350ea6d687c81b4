package com.xk.ddcx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills with how far the insurance year has run: green while the purchase window is
 * still ahead, orange once it is open.
 */
public class AuthentionSuccessView extends View {

    private static final int COLOR_TRACK = Color.parseColor("#E5E5E5");
    private static final int COLOR_BEFORE = Color.parseColor("#2E9B4E");
    private static final int COLOR_AFTER = Color.parseColor("#FF6A00");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private int progressColor = COLOR_BEFORE;

    public AuthentionSuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    /**
     * @param progress 0 to 1: the part of the time until the purchase window opens that has passed
     */
    public void setProgressBeforeInsureAdvance(float progress) {
        setProgress(progress, COLOR_BEFORE);
    }

    /**
     * @param progress 0 to 1: the part of the purchase window that has passed
     */
    public void setProgressAfterInsureAdvance(float progress) {
        setProgress(progress, COLOR_AFTER);
    }

    private void setProgress(float progress, int color) {
        this.progress = Math.max(0, Math.min(1, progress));
        progressColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setColor(COLOR_TRACK);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(progressColor);
        canvas.drawArc(oval, -90, 360 * progress, false, paint);
    }
}
