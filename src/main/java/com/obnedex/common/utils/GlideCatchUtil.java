/*
 * A lazily created singleton with no state of its own. The size comes from walking Glide's default
 * disk-cache folder under the app cache dir. Clearing goes through the Glide instance for
 * CommonAppContext.
 */
package com.obnedex.common.utils;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.obnedex.common.CommonAppContext;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of Glide's image caches (memory, and the disk cache in the app's cache dir).
 */
public class GlideCatchUtil {

    private static GlideCatchUtil sInstance;

    public static GlideCatchUtil getInstance() {
        if (sInstance == null) {
            synchronized (GlideCatchUtil.class) {
                if (sInstance == null) {
                    sInstance = new GlideCatchUtil();
                }
            }
        }
        return sInstance;
    }

    private File getCacheDir() {
        // The size covers only this default folder name under getCacheDir().
        return new File(CommonAppContext.sInstance.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
    }

    /**
     * Clears the memory cache now (main thread) and the disk cache on a background thread.
     */
    public void clearImageAllCache() {
        // Glide allows clearMemory only on the main thread, so a call from another thread clears
        // only the disk cache.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(CommonAppContext.sInstance).clearMemory();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(CommonAppContext.sInstance).clearDiskCache();
            }
        }).start();
    }

    /**
     * The disk cache size, e.g. "0.00KB", "12.50MB".
     */
    public String getCacheSize() {
        double size = folderSize(getCacheDir());
        String[] units = {"KB", "MB", "GB", "TB"};
        // Bytes become KB first, so small sizes still show in KB; for example, 512 bytes gives
        // "0.50KB".
        size /= 1024;
        int i = 0;
        // Divides by 1024 while the value is at least 1024, stopping at TB. For example, 13107200
        // bytes become 12800KB, then 12.5, shown as "12.50MB".
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return new BigDecimal(size).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[i];
    }

    private long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for a folder it cannot read, and such a folder counts as 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += folderSize(f);
            }
        }
        return size;
    }
}
