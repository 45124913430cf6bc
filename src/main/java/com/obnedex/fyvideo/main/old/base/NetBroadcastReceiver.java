/*
 * Connectivity receiver that turns each broadcast into one connected flag and passes it to the
 * single listener set through setNetContentListener. The host activity registers the receiver and
 * sets the listener right after registering it.
 */
package com.obnedex.fyvideo.main.old.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetBroadcastReceiver extends BroadcastReceiver {

    public interface NetContentListener {
        public void netContent(boolean isConnected);
    }

    /**
     * Only one listener is kept; a later setNetContentListener call replaces the earlier one.
     */
    private NetContentListener netContentListener;

    public void setNetContentListener(NetContentListener netContentListener) {
        this.netContentListener = netContentListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // With neither mobile nor Wi-Fi network info, the method returns without notifying, so no
        // callback fires in that case.
        if (mobNetInfo == null && wifiNetInfo == null) {
            return;
        }
        // Connected if either network reports connected. Example: Wi-Fi connected and mobile null
        // gives true; mobile disconnected and Wi-Fi null gives false.
        if ((mobNetInfo == null || !mobNetInfo.isConnected())
                && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
            // unconnect network
            netContentListener.netContent(false);
        } else {
            netContentListener.netContent(true);
        }


    }


}
