// Stand-in for the OPPO ad SDK, which no registry reached here serves: no ad server, no real ads.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.SystemClock;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    public static final int ERROR_NO_NETWORK = 1;
    private final Context mContext;
    private final IRewardVideoAdListener mListener;
    private boolean mReady;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        mReady = MobAdManager.isOnline(mContext);
        if (mReady) {
            mListener.onAdSuccess();
        } else {
            mListener.onAdFailed(ERROR_NO_NETWORK, "no network");
        }
    }

    public boolean isReady() {
        return mReady;
    }

    /** Plays a loaded ad through to its reward and close; each load is shown once. */
    public void showAd() {
        if (!mReady) {
            return;
        }
        mReady = false;
        // Unlike the real SDK, which plays the video on screen over time, this stub fires start,
        // complete, reward and close at once in the caller's thread, so the play time is near
        // zero.
        long start = SystemClock.elapsedRealtime();
        mListener.onVideoPlayStart();
        mListener.onVideoPlayComplete();
        mListener.onReward();
        mListener.onVideoPlayClose(SystemClock.elapsedRealtime() - start);
    }
}
