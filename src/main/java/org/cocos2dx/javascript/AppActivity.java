/*
 * On creation, once the engine's own setup has run, passes this activity to WXClass through
 * Appinit and then init. When a permission request made with the splash-ad request code returns,
 * it fetches the splash ad whatever the grant results are.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXClass.getInstance().Appinit(this);
        WXClass.getInstance().init(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == OppoSplashADManager.REQUEST_PERMISSIONS_CODE) {
            OppoSplashADManager.getManager().fetchSplashAd(this);
        }
    }
}
