// Stand-in for the OPPO ad SDK, which no registry reached here serves: no ad server, no real ads.
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(String errMsg);

    void onAdFailed(int errCode, String errMsg);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onReward(Object... args);

    void onVideoPlayClose(long currentPlayTime);

    void onVideoPlayError(String errMsg);

    void onAdClick(long currentPlayTime);

    void onLandingPageOpen();

    void onLandingPageClose();
}
