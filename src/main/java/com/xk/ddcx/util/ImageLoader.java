/*
 * Loads an image URL into a view with Picasso, showing the placeholder icon while loading and on
 * failure. An empty or null URL leaves the view untouched.
 */
package com.xk.ddcx.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.xk.ddcx.R;

public class ImageLoader {

    public static void load(Context context, String imgUrl, ImageView imageView) {
        if (!TextUtils.isEmpty(imgUrl)) {
            Picasso.with(context).load(imgUrl).placeholder(R.mipmap.icon_placeholder).error(R.mipmap.icon_placeholder).into(imageView);
        }
    }
}
