/*
 * Shared splash-ad controller that checks two runtime permissions and, when both are already
 * granted, builds a landscape splash ad with a fixed fetch timeout, title and description. The ad
 * is kept in a field so that the listener callbacks can release it later. A load failure, a
 * dismissal or an exception thrown while the ad is being built all lead to splashAdFinish, which
 * destroys the held ad.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.heytap.msp.mobad.api.ad.LandSplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

import java.util.ArrayList;
import java.util.List;

public class OppoSplashADManager {

	private static final String TAG = "OppoSplash";
    /**
     * Passed to ActivityCompat.requestPermissions so that the activity's permission-result
     * callback can recognise this request.
     */
    public static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Milliseconds, passed to setFetchTimeout.
     */
    private static final int FETCH_TIME_OUT = 3000;
    /**
     * Reused across calls and cleared at the start of each check, so entries from an earlier call
     * are not requested again.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    /**
     * volatile so that the double-checked locking in getManager hands other threads a fully
     * constructed instance.
     */
    private static volatile OppoSplashADManager sManager;
    /**
     * Set by fetchSplashAd and read by splashAdFinish; it stays null until the first fetch assigns
     * it.
     */
    private LandSplashAd mSplashAd;
    private static final String APP_TITLE = "我回老家去种田";
    private static final String APP_DESC = "";

    private OppoSplashADManager() {

    }

    /**
     * The unlocked null test skips locking once the instance exists. The second test inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static OppoSplashADManager getManager() {
        if (sManager == null) {
            synchronized (OppoSplashADManager.class) {
                if (sManager == null) {
                    sManager = new OppoSplashADManager();
                }
            }
        }
        return sManager;
    }

    private void splashAdFinish() {
        // Covers an exception thrown on the first fetch before the LandSplashAd constructor
        // returned, when no ad was ever assigned.
        if (mSplashAd != null) {
        	mSplashAd.destroyAd();
        }
    }

    /**
     * 检查权限
     *
     * @param activity
     */
    public void checkAndRequestPermissions(@NonNull AppActivity activity) {
        mNeedRequestPMSList.clear();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // Example: READ_PHONE_STATE is granted but WRITE_EXTERNAL_STORAGE is not, so the list
        // holds one entry and only that permission is requested. fetchSplashAd is not called on
        // that path.
        if (mNeedRequestPMSList.size() == 0) {
            fetchSplashAd(activity);
        } else {
            String[] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    /**
     * 拉取广告
     *
     * @param activity
     */
    public void fetchSplashAd(@NonNull final AppActivity activity) {
        try {
            SplashAdParams params = new SplashAdParams.Builder()
                    .setFetchTimeout(FETCH_TIME_OUT)
                    .setTitle(APP_TITLE)
                    .setDesc(APP_DESC)
                    .build();
            // The listener's failure and dismissal callbacks call splashAdFinish, which destroys
            // whatever ad mSplashAd holds at that moment.
            mSplashAd = new LandSplashAd(activity, "YOUR_SPLASH_POS_ID", new ISplashAdListener() {
                @Override
                public void onAdShow(String s) {
                    Log.d(TAG, "onAdShow:" + s);
                }

                @Override
                public void onAdShow() {
                    Log.d(TAG, "onAdShow");
                }

                @Override
                public void onAdFailed(String errMsg) {
                    Log.d(TAG, "onAdFailed errMsg=" + errMsg);
                    splashAdFinish();
                }

                @Override
                public void onAdFailed(int i, String errMsg) {
                    Log.d(TAG, "onAdFailed errMsg=" + errMsg);
                    splashAdFinish();
                }

                @Override
                public void onAdDismissed() {
                    Log.d(TAG, "onAdDismissed");
                    splashAdFinish();
                }

                @Override
                public void onAdClick() {
                    Log.d(TAG, "onAdClick");
                }
            }, params);
        } catch (Exception e) {
            // Logs at warn level with an empty message, then destroys any ad already held.
            Log.w(TAG, "",e);
            splashAdFinish();
        }
    }
}
