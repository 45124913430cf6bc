/*
 * A lazily built singleton holds one flag, mLocationStarted. startLocation sets the flag once it
 * has a position, and stopLocation clears it. The geocoding runs on a new thread and checks the
 * flag again, so a stop made in between drops the result.
 */
package com.obnedex.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.CommonAppContext;
import com.obnedex.common.event.LocationCityEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Locale;

/**
 * Locates from the system's last known position (network, then GPS), looks the city up with the
 * Geocoder, keeps it in CommonAppConfig and posts it as a LocationCityEvent. Without permission, position or city nothing is
 * posted; without permission or position a later call tries again.
 */
public class LocationUtil {

    private static LocationUtil sInstance;
    /**
     * True from the moment a position is found until stopLocation runs. While it is true,
     * startLocation returns at once, so one successful start locates only once.
     */
    private boolean mLocationStarted;

    public static LocationUtil getInstance() {
        // Double-checked: the lock is taken only while no instance exists yet.
        if (sInstance == null) {
            synchronized (LocationUtil.class) {
                if (sInstance == null) {
                    sInstance = new LocationUtil();
                }
            }
        }
        return sInstance;
    }

    public void startLocation() {
        if (mLocationStarted) {
            return;
        }
        // The application context is used, so the worker thread below holds no activity.
        final Context context = CommonAppContext.sInstance;
        // Only coarse permission is checked. Without it the flag stays false, so a later call
        // tries again.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // A throw from either provider lookup is logged and leaves location null, which ends the
        // call below.
        try {
            location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null) {
                location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        } catch (Exception e) {
            L.e("LocationUtil", e.getMessage());
        }
        // With no cached position or no Geocoder backend, the call returns with the flag still
        // false.
        if (location == null || !Geocoder.isPresent()) {
            return;
        }
        // The flag is set before the thread starts, so a second call made while a lookup is in
        // flight returns early.
        mLocationStarted = true;
        // Copied to final locals so the anonymous Runnable can read them.
        final double lat = location.getLatitude();
        final double lng = location.getLongitude();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This is a blocking lookup, hence the worker thread. Locale.CHINA picks the
                    // locale of the returned names, and 1 asks for at most one match.
                    List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(lat, lng, 1);
                    Address address = list == null || list.isEmpty() ? null : list.get(0);
                    String city = address == null ? null : address.getLocality();
                    // The flag is checked again: if stopLocation ran during the lookup, nothing is
                    // stored or posted. An empty locality also posts nothing.
                    if (mLocationStarted && !TextUtils.isEmpty(city)) {
                        CommonAppConfig.getInstance().setLocationInfo(address.getAdminArea(), city);
                        // The event is posted from the worker thread, so subscribers pick their
                        // own EventBus thread mode.
                        EventBus.getDefault().post(new LocationCityEvent(city));
                    }
                } catch (Exception e) {
                    L.e("LocationUtil", e.getMessage());
                }
            }
        }).start();
    }

    public void stopLocation() {
        // Clearing the flag lets the next startLocation locate again, and makes any lookup still
        // running discard its result.
        mLocationStarted = false;
    }
}
