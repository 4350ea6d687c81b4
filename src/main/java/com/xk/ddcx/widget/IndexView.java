/*
 * Splits the view's height into equal cells, one per letter, and uses the same division both to
 * draw and to hit-test, so the letter reported for a finger is the one drawn there. With no
 * letters set, it draws nothing and leaves touches unhandled.
 */
package com.xk.ddcx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A column of index letters; touching or sliding over it reports the letter under the finger.
 */
public class IndexView extends View {

    public interface OnTouchLetterChangeListenner {
        void onTouchLetterChange(MotionEvent event, String letter);
    }

    private String[] letters = new String[0];
    private OnTouchLetterChangeListenner listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setletters(String[] letters) {
        this.letters = letters;
    }

    public void setOnTouchLetterChangeListenner(OnTouchLetterChangeListenner listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.length == 0) {
            return;
        }
        float cell = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            // The baseline is the cell middle plus half the text size, which roughly centres each
            // glyph. For example, a height of 260 with 26 letters gives 10 px cells.
            canvas.drawText(letters[i], getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0) {
            return false;
        }
        // Each event, moves included, picks a cell. For example, y 95 of 260 with 26 letters gives
        // 9.5, truncated to index 9. Clamping keeps a finger dragged outside the view on the first
        // or last letter.
        int index = (int) (event.getY() / getHeight() * letters.length);
        index = Math.max(0, Math.min(letters.length - 1, index));
        if (listener != null) {
            listener.onTouchLetterChange(event, letters[index]);
        }
        return true;
    }
}
