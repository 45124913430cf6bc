/*
 * Wraps Glide so that one call loads a url, file or drawable resource into an ImageView, or loads
 * a url through a shared blur transform. The blur's equals, hashCode and updateDiskCacheKey make
 * every instance interchangeable, so Glide can reuse cached blurred results across requests.
 */
package com.obnedex.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide loads into ImageViews: urls, files, resources, and a blurred variant.
 */
public class ImgLoader {

    /**
     * Built once and reused for every blurred load.
     */
    private static final RequestOptions BLUR_OPTIONS = RequestOptions.bitmapTransform(new BlurTransformation());

    public static void display(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void display(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).into(imageView);
    }

    public static void display(Context context, int res, ImageView imageView) {
        Glide.with(context).load(res).into(imageView);
    }

    public static void displayBlur(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(BLUR_OPTIONS).into(imageView);
    }

    public static void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    /**
     * Blurs by shrinking the image tenfold and scaling it back with filtering.
     */
    private static class BlurTransformation extends BitmapTransformation {

        private static final byte[] ID = "com.obnedex.common.glide.ImgLoader.Blur".getBytes(Charset.forName("UTF-8"));

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Dividing by ten throws away detail, and the filtered upscale then smears what is
            // left. max(1, …) stops a 5x5 source from shrinking to 0x0, which createScaledBitmap
            // rejects.
            int w = Math.max(1, toTransform.getWidth() / 10);
            int h = Math.max(1, toTransform.getHeight() / 10);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
            Bitmap result = Bitmap.createScaledBitmap(small, outWidth, outHeight, true);
            // createScaledBitmap can return its input when the size is unchanged, so small is
            // recycled only when it is a separate bitmap that is no longer needed; the input stays
            // Glide's to manage.
            if (small != toTransform && small != result) {
                small.recycle();
            }
            return result;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            // All instances are equal, so a constant hash keeps hashCode consistent with equals.
            return ID.length;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID);
        }
    }
}
