package com.obnedex.fyvideo.main.old.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide loads for avatars, covers and chat images; nothing is started for a screen that is
 * already gone.
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    /**
     * Whole image, kept in the disk cache in its original size.
     */
    public static void loadChatImage(Context context, String url, ImageView imageView) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(url).fitCenter().diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView);
    }

    private static boolean isGone(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }
}
