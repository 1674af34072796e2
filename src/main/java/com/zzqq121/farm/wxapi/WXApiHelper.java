/*
 * Keeps one static WeChat API handle for the app, created and registered under WXClass.APP_ID by
 * register. register must run before login or isInstalled, because both read that field. login
 * sends a sign-in request with scope snsapi_userinfo. isInstalled asks the handle and does not use
 * its context argument.
 */
package com.zzqq121.farm.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.javascript.WXClass;

/**
 * The app's WeChat API: registers the app, asks WeChat to sign in and tells whether WeChat is
 * installed.
 */
public class WXApiHelper {
    /**
     * Null until register runs. A second register call replaces the handle, and every later call
     * uses the newest one.
     */
    private static IWXAPI api;

    public static void register(Context context) {
        // checkSignature false: with true the SDK also checks WeChat's signing certificate.
        api = WXAPIFactory.createWXAPI(context, WXClass.APP_ID, false);
        api.registerApp(WXClass.APP_ID);
    }

    public static void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }

    public static boolean isInstalled(Context context) {
        return api.isWXAppInstalled();
    }
}
