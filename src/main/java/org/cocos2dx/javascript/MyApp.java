/*
 * Turns a native result into a JS call and runs it through the engine bridge on the GL thread of
 * WXClass.MainApp, which must already be set.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Sends results to the game's JS as the call name(code, "message").
 */
public class MyApp {
    public static void jsb_evalString(String name, int code, String message) {
        // The message is quoted as a JSON string but the name is inserted raw. For example
        // ("StartLogin", 1, bad "token") gives StartLogin(1, "bad \"token\"").
        final String js = name + "(" + code + ", " + JSONObject.quote(message) + ")";
        WXClass.MainApp.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }
}
