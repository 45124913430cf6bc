/*
 * Keeps OkHttp cookies grouped by request host and writes each host's map to SharedPreferences
 * after every change, so the store can be rebuilt at startup. add and get are synchronized over
 * the shared in-memory map. add replaces or deletes one cookie, get returns the matching live
 * cookies and prunes expired ones, and save rewrites that host's whole entry.
 */
package com.obnedex.common.old.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies by host, kept in memory and in SharedPreferences "cookie_prefs" (one entry per host: its
 * cookies in Set-Cookie form, one a line), so they survive a restart. Expired cookies are dropped.
 */
public class PersistentCookieStore {

    private static final String PREFS = "cookie_prefs";
    private final SharedPreferences mPrefs;
    private final Map<String, Map<String, Cookie>> mCookies = new HashMap<>();

    public PersistentCookieStore(Context context) {
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
            String host = entry.getKey();
            // Only the host is stored, so an https url is rebuilt for Cookie.parse, which needs a
            // url to check the cookie's domain against.
            HttpUrl url = HttpUrl.parse("https://" + host + "/");
            if (url == null || !(entry.getValue() instanceof String)) {
                continue;
            }
            Map<String, Cookie> map = new HashMap<>();
            for (String line : ((String) entry.getValue()).split("\n")) {
                Cookie cookie = TextUtils.isEmpty(line) ? null : Cookie.parse(url, line);
                if (cookie != null) {
                    map.put(key(cookie), cookie);
                }
            }
            mCookies.put(host, map);
        }
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    public synchronized void add(HttpUrl url, Cookie cookie) {
        String host = url.host();
        Map<String, Cookie> map = mCookies.get(host);
        if (map == null) {
            map = new HashMap<>();
            mCookies.put(host, map);
        }
        // A cookie already past its expiry is how a server deletes one, so it removes the stored
        // entry instead of being kept.
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            map.remove(key(cookie));
        } else {
            map.put(key(cookie), cookie);
        }
        save(host, map);
    }

    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> map = mCookies.get(url.host());
        if (map == null) {
            return result;
        }
        boolean changed = false;
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = map.values().iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // loop keeps walking the map.
                it.remove();
                changed = true;
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        if (changed) {
            save(url.host(), map);
        }
        return result;
    }

    private void save(String host, Map<String, Cookie> map) {
        StringBuilder sb = new StringBuilder();
        for (Cookie cookie : map.values()) {
            // Session cookies stay in memory only and are gone after a restart. A host with none
            // left is saved as an empty string, which loads back as an empty map.
            if (cookie.persistent()) {
                sb.append(cookie.toString()).append('\n');
            }
        }
        mPrefs.edit().putString(host, sb.toString()).apply();
    }
}
