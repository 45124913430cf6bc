/*
 * Used as compress(context, files), then optionally putGear, then launch(listener). A single new
 * thread handles the files one after another. The batch is all or nothing: the listener gets
 * either the full list of output files or the first error.
 */
package com.obnedex.fyvideo.main.old.utils.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses images on a worker thread into the app cache, scaled down by power-of-two sampling
 * until the long side fits the gear's limit (gear 1: 1600 px, gear 3: 1280 px), as JPEG at 60.
 * Callbacks run on the main thread.
 */
public class Luban {

    /**
     * Only this gear value picks the 1600 px limit.
     */
    private static final int FIRST_GEAR = 1;

    private final LubanBuilder mBuilder;
    private final List<File> mFiles;

    /**
     * cacheDir is held by the builder; it is created only when the first output file is written.
     */
    private Luban(File cacheDir, List<File> files) {
        mBuilder = new LubanBuilder(cacheDir);
        mFiles = files;
    }

    public static Luban compress(Context context, List<File> files) {
        // The list itself must be present; an empty list leads to onSuccess with an empty list.
        Preconditions.checkNotNull(files, "files can not be null");
        return new Luban(new File(context.getCacheDir(), "luban_disk_cache"), files);
    }

    public Luban putGear(int gear) {
        // The gear is not validated, so any value other than FIRST_GEAR gets the 1280 px limit.
        mBuilder.gear = gear;
        return this;
    }

    public void launch(final OnMultiCompressListener listener) {
        Preconditions.checkNotNull(listener, "the listener must be attached!");
        // Bound to the main looper, so the callbacks reach the main thread whichever thread called
        // launch.
        final Handler handler = new Handler(Looper.getMainLooper());
        // Runs on the caller's thread, before the worker starts.
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The outputs are kept in the same order as the inputs.
                    final List<File> out = new ArrayList<>();
                    for (File file : mFiles) {
                        out.add(compressOne(file));
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(out);
                        }
                    });
                } catch (final Throwable e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private File compressOne(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // The bounds pass leaves -1 for files that aren't images, so they fail here before any
        // pixels are read.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + file);
        }
        int limit = mBuilder.gear == FIRST_GEAR ? 1600 : 1280;
        int sample = 1;
        // E.g. a 4000x3000 image at the 1600 limit: 4000, then 2000, then 1000, so sample = 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > limit) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode: " + file);
        }
        if (!mBuilder.cacheDir.exists() && !mBuilder.cacheDir.mkdirs()) {
            throw new IOException("cannot create " + mBuilder.cacheDir);
        }
        // The file is named after the current nanoTime, in the shared cache folder.
        File out = new File(mBuilder.cacheDir, System.nanoTime() + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bitmap.compress(mBuilder.compressFormat, 60, fos);
        } finally {
            // The stream is closed and the bitmap freed even when compress throws.
            fos.close();
            bitmap.recycle();
        }
        return out;
    }
}
