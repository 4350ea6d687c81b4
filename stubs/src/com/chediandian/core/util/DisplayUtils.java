// Stand-in for the maker's UI library (com.chediandian.core): dp conversion.
package com.chediandian.core.util;

import android.content.Context;

public class DisplayUtils {

    public static int dip2px(Context context, float dp) {
        return DensityUtil.dpToPx(context, dp);
    }
}
