/*
 * Scrolls the brand list to the first brand whose alpha code matches the letter touched on the
 * index bar.
 */
package com.xk.ddcx.car;

import android.annotation.SuppressLint;
import android.view.MotionEvent;

import com.xk.ddcx.widget.IndexView;

/**
 * 首字母栏点击字母跳转的监听器.
 */
class LetterTouchListener implements IndexView.OnTouchLetterChangeListenner {
    final SelectCarBrandActivity activity;
    String currentLetter;

    LetterTouchListener(SelectCarBrandActivity act) {
        activity = act;
        currentLetter = "";
    }

    @SuppressLint("DefaultLocale")
    @Override
    public synchronized void onTouchLetterChange(MotionEvent me, String letter) {
        // Repeated events for the same letter are ignored, as are touches before brands load.
        // Because currentLetter starts empty, the first non-empty letter always passes.
        if (currentLetter.equals(letter) || activity.brands == null || activity.brands.size() <= 0) {
            return;
        }
        currentLetter = letter;

        for (int i = 0; i < activity.brands.size(); i++) {
            // Case is ignored, so "a" matches a brand coded "A". The loop stops at the first
            // match.
            if (activity.brands.get(i).getAlphaCode().toLowerCase().equals(letter.toLowerCase())) {
                activity.brandRecycler.scrollToPosition(i);
                return;
            }
        }
    }
}
