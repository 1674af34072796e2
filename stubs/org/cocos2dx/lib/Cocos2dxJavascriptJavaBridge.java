// Stand-in for the Cocos2d-x engine's JS evaluation: each script that would run in JS is logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "JSBridge";

    public static int evalString(String value) {
        Log.i(TAG, value);
        return 0;
    }
}
