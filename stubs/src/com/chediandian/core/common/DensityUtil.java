// Stand-in for the maker's UI library (com.chediandian.core): dp conversion.
package com.chediandian.core.common;

import android.content.Context;

public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return com.chediandian.core.util.DensityUtil.dpToPx(context, dp);
    }
}
