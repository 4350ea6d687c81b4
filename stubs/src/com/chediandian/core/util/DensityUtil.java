// Stand-in for the maker's UI library (com.chediandian.core): dp to pixel conversion.
package com.chediandian.core.util;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to whole pixels at the context's display density, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
