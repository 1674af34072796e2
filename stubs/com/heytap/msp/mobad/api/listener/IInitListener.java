// Stand-in for the OPPO ad SDK, which no registry reached here serves: no ad server, no real ads.
package com.heytap.msp.mobad.api.listener;

public interface IInitListener {
    void onSuccess();

    void onFailed(String msg);
}
