// Stand-in for the OPPO ad SDK, which no registry reached here serves: no ad server, no real ads.
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener {
    void onAdShow();

    void onAdShow(String msg);

    void onAdFailed(String errMsg);

    void onAdFailed(int errCode, String errMsg);

    void onAdDismissed();

    void onAdClick();
}
