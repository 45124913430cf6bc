/*
 * Loads an image from a url into an ImageView through Glide, tied to the lifecycle of the given
 * context.
 */
package com.obnedex.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
