// Stand-in for Luban 1.1.x: scales an image down with BitmapFactory and re-encodes it with Bitmap.compress.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Luban {
    /**
     * A fixed cap on the longest side; Luban itself derives the target size from the image's sides
     * and aspect ratio.
     */
    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    // Scales the longest side to at most MAX_SIDE (power-of-two sampling) and writes JPEG, or PNG when alpha is kept.
    static File compress(File source, File target, boolean focusAlpha) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode: " + source);
        }
        float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(focusAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }

    public static class Builder {
        private final Context mContext;
        private File mFile;
        private boolean mFocusAlpha;
        private int mIgnoreSizeKb = 100;
        private String mTargetDir;
        private OnRenameListener mRenameListener;
        private OnCompressListener mCompressListener;

        Builder(Context context) {
            this.mContext = context;
        }

        public Builder load(File file) {
            this.mFile = file;
            return this;
        }

        public Builder setFocusAlpha(boolean focusAlpha) {
            this.mFocusAlpha = focusAlpha;
            return this;
        }

        // Files of at most this many KB are handed back as they are.
        public Builder ignoreBy(int sizeKb) {
            this.mIgnoreSizeKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.mTargetDir = targetDir;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            this.mRenameListener = listener;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.mCompressListener = listener;
            return this;
        }

        // Compresses on a worker thread; the listener hears back on the main thread.
        public void launch() {
            final Handler handler = new Handler(Looper.getMainLooper());
            final OnCompressListener listener = mCompressListener;
            if (listener != null) {
                // onStart runs at once on the calling thread, while the library posts it to the
                // main thread from its worker.
                listener.onStart();
            }
            // Each launch gets its own thread, so several launches may compress at the same time;
            // the library queues them on AsyncTask's serial executor.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Object result;
                    try {
                        result = mFile.length() <= mIgnoreSizeKb * 1024L ? mFile : compress(mFile, targetFile(), mFocusAlpha);
                    } catch (Throwable e) {
                        result = e;
                    }
                    final Object outcome = result;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener == null) {
                                return;
                            }
                            if (outcome instanceof File) {
                                listener.onSuccess((File) outcome);
                            } else {
                                listener.onError((Throwable) outcome);
                            }
                        }
                    });
                }
            }).start();
        }

        private File targetFile() {
            File dir = mTargetDir != null ? new File(mTargetDir) : mContext.getCacheDir();
            String name = mRenameListener != null ? mRenameListener.rename(mFile.getAbsolutePath()) : null;
            if (name == null || name.isEmpty()) {
                name = System.currentTimeMillis() + (mFocusAlpha ? ".png" : ".jpg");
            }
            File target = new File(dir, name);
            // Never write over the source.
            if (target.getAbsolutePath().equals(mFile.getAbsolutePath())) {
                target = new File(dir, "c_" + name);
            }
            return target;
        }
    }
}
