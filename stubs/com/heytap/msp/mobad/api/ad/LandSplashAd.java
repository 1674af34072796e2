// Stand-in for the OPPO ad SDK, which no registry reached here serves: no ad server, no real ads.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/**
 * Shows when online and is dismissed once its display time is up. Each result comes on the main
 * looper, after the caller holds this ad.
 */
public class LandSplashAd {
    public static final long DISPLAY_MS = 5000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public LandSplashAd(Activity activity, String posId, final ISplashAdListener listener, SplashAdParams params) {
        final boolean online = MobAdManager.isOnline(activity);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!online) {
                    listener.onAdFailed(RewardVideoAd.ERROR_NO_NETWORK, "no network");
                    return;
                }
                listener.onAdShow();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismissed();
                    }
                }, DISPLAY_MS);
            }
        });
    }

    /** Cancels whatever this ad still has pending. */
    public void destroyAd() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
