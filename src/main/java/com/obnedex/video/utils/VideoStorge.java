/*
 * Keeps video lists under string keys in one process-wide instance, so one screen can store a list
 * and another can read it back by key.
 */
package com.obnedex.video.utils;

import com.obnedex.common.bean.VideoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Video lists handed from a list screen to the player, by key (too large for an Intent).
 */
public class VideoStorge {

    /**
     * Created once with double-checked locking; the map methods below are synchronized on the
     * instance.
     */
    private static VideoStorge sInstance;
    private final Map<String, List<VideoBean>> mMap = new HashMap<>();

    private VideoStorge() {
    }

    public static VideoStorge getInstance() {
        if (sInstance == null) {
            synchronized (VideoStorge.class) {
                if (sInstance == null) {
                    sInstance = new VideoStorge();
                }
            }
        }
        return sInstance;
    }

    public synchronized void put(String key, List<VideoBean> list) {
        // Stores a copy, so later changes to the caller's list do not show here; a second put
        // under the same key replaces the first.
        mMap.put(key, new ArrayList<>(list));
    }

    public synchronized List<VideoBean> get(String key) {
        return mMap.get(key);
    }

    public synchronized void remove(String key) {
        mMap.remove(key);
    }

    public synchronized void clear() {
        mMap.clear();
    }
}
