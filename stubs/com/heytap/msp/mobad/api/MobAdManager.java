// Stand-in for the OPPO ad SDK, which no registry reached here serves: no ad server, no real ads.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    /** Ads need the network: init succeeds only while the device is online. */
    public void init(Context context, String appId, IInitListener listener) {
        if (isOnline(context)) {
            listener.onSuccess();
        } else {
            listener.onFailed("no network, app " + appId + " not initialised");
        }
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
