// Stand-in for the OPPO Game Center SDK, which no registry reached here serves: no sign-in service.
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String resultMsg);

    void onFailure(String resultMsg, int resultCode);
}
