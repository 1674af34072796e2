/*
 * Robolectric tests that launch the app through its manifest launcher intent and check what
 * reaches the game's JS from the ad, login and WeChat calls on WXClass. Evaluated scripts are read
 * back from the log, because the bridge stub logs each one under its tag. Splash events are read
 * from the OppoSplash tag and Game Center events from the GameCenterSDK tag. Network state,
 * granted permissions, device accounts and installed packages are set through Robolectric shadows,
 * which steers the stubbed SDKs into success or failure.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.heytap.msp.mobad.api.ad.LandSplashAd;
import com.nearme.game.sdk.GameCenterSDK;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The permissions granted in the splash test. A grant result of 0 is
     * PackageManager.PERMISSION_GRANTED, so {0, 0} grants both.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Application app;
    private AppActivity activity;

    /** The start: the activity that the manifest's launcher intent names. */
    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() drives the activity through create, start and resume, so AppActivity.onCreate
        // has already handed it to WXClass. asSubclass fails the run if the launcher names an
        // activity that is not an AppActivity.
        activity = (AppActivity) Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(AppActivity.class), launch).setup().get();
    }

    /**
     * Returns only the message text of every entry logged under the tag since the test began, in
     * logging order.
     */
    private static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    /**
     * Idles the main looper first so that anything posted to it runs before the log is read, such
     * as the splash ad's show callback. The list then holds every script evaluated so far.
     */
    private static List<String> js() {
        shadowOf(Looper.getMainLooper()).idle();
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    private void offline() {
        // With no active network, the stubs' online check is false, so ad init, video load and
        // splash all fail.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void startHandsActivityToBridgeAndPermissionResultFetchesSplash() {
        // onCreate must have set WXClass.MainApp to this activity. Otherwise MyApp would post
        // results to another activity.
        assertEquals(activity, WXClass.MainApp);
        activity.onRequestPermissionsResult(OppoSplashADManager.REQUEST_PERMISSIONS_CODE, PERMISSIONS, new int[] {0, 0});
        // The splash stub posts onAdShow, so the looper is idled before the log is checked.
        js();
        assertEquals(List.of("onAdShow"), logs("OppoSplash"));
    }

    @Test
    public void jsResultQuotesMessage() {
        MyApp.jsb_evalString("StartLogin", 1, "bad \"token\"");
        // Worked example of the quoting: each inner quote becomes \" inside a JSON string literal.
        assertEquals(List.of("StartLogin(1, \"bad \\\"token\\\"\")"), js());
    }

    @Test
    public void adsInitOnlineRequestsMissingPermissionsThenShowsSplashOnceGranted() {
        // Robolectric's default network counts as connected, so the ad init succeeds and reports
        // code 0 with an empty message.
        WXClass.AdsInit();
        assertEquals(List.of("AdsInit(0, \"\")"), js());
        // The permissions are not yet granted, so AdsInit asks for them under the splash request
        // code and shows no splash yet.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(OppoSplashADManager.REQUEST_PERMISSIONS_CODE, request.requestCode);
        assertFalse(logs("OppoSplash").contains("onAdShow"));

        shadowOf(app).grantPermissions(PERMISSIONS);
        WXClass.AdsInit();
        js();
        // Once the permissions are granted, the second AdsInit makes no new request, which leaves
        // the last request object unchanged, and the splash shows at once.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals(List.of("onAdShow"), logs("OppoSplash"));
        // Moves the clock forward by the splash display time (5000 ms), which runs the stub's
        // delayed dismiss callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LandSplashAd.DISPLAY_MS));
        assertTrue(logs("OppoSplash").contains("onAdDismissed"));
    }

    @Test
    public void adsInitOfflineFails() {
        offline();
        WXClass.AdsInit();
        assertEquals(List.of("AdsInit(1, \"广告初始化失败\")"), js());
    }

    @Test
    public void startAdsRewardsThenCloses() {
        WXClass.AdsInit();
        WXClass.StartAds();
        // The stub plays a loaded video synchronously, so the reward result always comes before
        // the close result.
        assertEquals(List.of("AdsInit(0, \"\")", "StartAds(0, \"发放奖励\")", "StartAds(1, \"广告关闭\")"), js());
    }

    @Test
    public void startAdsBeforeInitOrOfflineFails() throws Exception {
        Field ad = WXClass.class.getDeclaredField("mRewardVideoAd");
        ad.setAccessible(true);
        // The field is static and can keep an ad from an earlier test in the same run, so it is
        // cleared to test StartAds with no ad.
        ad.set(null, null);
        WXClass.StartAds();
        WXClass.AdsInit();
        offline();
        WXClass.StartAds();
        // Both StartAds calls must report code 2: the first before any init, the second offline
        // after a successful init.
        assertEquals(List.of("StartAds(2, \"播放失败\")", "AdsInit(0, \"\")", "StartAds(2, \"播放失败\")"), js());
    }

    @Test
    public void loginGivesSignedInPlayersSsoid() {
        WXClass.LoginInit();
        WXClass.StartLogin();
        // The stubbed Game Center signs in whichever device account has its account type, so
        // adding one turns the next StartLogin into a success.
        shadowOf(AccountManager.get(app)).addAccount(new Account("player42", GameCenterSDK.ACCOUNT_TYPE));
        WXClass.StartLogin();
        // The failure text is the SDK message followed directly by "code:1004", with no space
        // between them.
        assertEquals(List.of("LoginInit(0, \"\")", "StartLogin(1, \"no player signed incode:1004\")", "StartLogin(0, \"player42\")"), js());
    }

    @Test
    public void openMoreOpensMoreGames() {
        WXClass.LoginInit();
        WXClass.openMore();
        assertEquals(List.of("more games page opened"), logs("GameCenterSDK"));
    }

    @Test
    public void weChatInstalledAndLogin() {
        assertFalse(WXClass.isWeChatInstalled());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Any package named com.tencent.mm in the shadow package manager counts as WeChat being
        // installed.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        assertTrue(WXClass.isWeChatInstalled());

        WXClass.wxLogin();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", started.getComponent().getPackageName());
        // Reads the auth request back from the extras of the intent started in WeChat's package
        // and checks its scope.
        assertEquals("snsapi_userinfo", new SendAuth.Req(started.getExtras()).scope);
    }
}
