/*
 * Bridges the game's script layer to native services: a WeChat helper for login and install
 * checks, a game center SDK for token login and a leisure page, and an ad SDK for rewarded video
 * plus the splash manager. Results go back to script through MyApp.jsb_evalString as an event
 * name, a numeric code and a message. Appinit and init must run before the methods that read
 * MainApp or myContext. AdsInit must succeed before StartAds can load a video, because the reward
 * ad is only created on that success.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.zzqq121.farm.wxapi.WXApiHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class WXClass {
    private static final String TAG = "WXClass";
    /**
     * Created on the first getInstance call and returned unchanged afterward.
     */
    private static WXClass instance;
    public final static String APP_ID = "YOUR_WX_APP_ID";
    /**
     * Set by init and read by isWeChatInstalled, so init must run before that check.
     */
    public static Context myContext;

    /**
     * Set by Appinit. It serves as the activity for ad SDK init, the reward ad and the splash
     * permission check, and as the UI thread target in StartAds.
     */
    public static AppActivity MainApp;
    /**
     * Created in initData on ad init success and null until then, which loadVideo checks.
     */
    private static RewardVideoAd mRewardVideoAd;
    public void Appinit(AppActivity _main) {
        MainApp = _main;
    }

    public void init(Context _wxContext){
        Log.d(TAG, "init");
        myContext = _wxContext;
        WXApiHelper.register(_wxContext);
    }
    public static WXClass getInstance() {
        if (instance == null) {
            instance = new WXClass();
        }
        return instance;
    }
    public static void wxLogin() {

        WXApiHelper.login();
    }

    public static boolean isWeChatInstalled() {
        return WXApiHelper.isInstalled(myContext);
    }
    /**
     * On success, this reports AdsInit code 0, creates the reward video ad and then starts the
     * splash permission check. On failure it reports code 1. mRewardVideoAd exists only after that
     * success, so StartAds called earlier reports StartAds code 2.
     */
    public static void AdsInit(){
        Log.d(TAG, "AdsInit");
        boolean mIsDebug = true;
        InitParams initParams = new InitParams.Builder().setDebug(mIsDebug).build();
        MobAdManager.getInstance().init(MainApp, "YOUR_OPPO_AD_APP_ID", new IInitListener() {
            @Override
            public void onSuccess() {
                Log.d(TAG, " onSuccess"+"成功");
                MyApp.jsb_evalString("AdsInit", 0, "");
                initData();
                // The splash permission check runs only on this success path, so no splash ad is
                // built when ad init fails.
                OppoSplashADManager.getManager().checkAndRequestPermissions(MainApp);
            }

            @Override
            public void onFailed(String s) {
                Log.d(TAG, " onFailed=="+s);
                MyApp.jsb_evalString("AdsInit", 1, "广告初始化失败" );
            }
        });



    }

    public static void LoginInit(){
        // Reports code 0 right after calling init; this method sends no failure event.
        GameCenterSDK.init("YOUR_GAME_CENTER_APP_SECRET",Cocos2dxActivity.getContext());
        Log.d(TAG, "LoginInit");
        MyApp.jsb_evalString("LoginInit", 0, "" );
    }

    public static void StartLogin(){
        Log.d(TAG, "StartLogin");
        // On success the ssoid is reported with code 0; a parse error or an SDK failure is
        // reported with code 1.
        GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                try {
                    JSONObject jsonObject = new JSONObject(resultMsg);
                    // getString throws JSONException when "token" is missing, so a response
                    // without a token takes the code 1 branch; the token value itself is
                    // discarded.
                    jsonObject.getString("token");
                    String ssoid = jsonObject.getString("ssoid");
                    MyApp.jsb_evalString("StartLogin",0,ssoid);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyApp.jsb_evalString("StartLogin",1,e.getMessage());
                }

            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                // Example: message "x" with code 1004 gives "xcode:1004", with no separator
                // between the parts.
                String msg = resultMsg+"code:"+resultCode;
                Log.d(TAG, "StartLogin=="+msg);
                MyApp.jsb_evalString("StartLogin",1,msg);
            }
        });
    }

    public static void openMore(){
        GameCenterSDK.getInstance().jumpLeisureSubject();
        Log.d(TAG, "openMore");
    }
    
    public static void StartAds(){
        
        Log.d(TAG,"StartAds");
        // Posts loadVideo to the UI thread and returns at once; the outcome arrives later as
        // StartAds events from the reward listener.
        MainApp.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    loadVideo();
                }
            });
    }

    private static void initData() {
        // Maps ad events to StartAds codes: 0 when the reward is granted, 1 when the video or its
        // landing page closes, and 2 on any load or play failure.
        IRewardVideoAdListener rewardVideoAdListener = new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                Log.d(TAG, "播放视频广告成功.");
                // When the ad is not ready, nothing is shown and this callback sends no StartAds
                // event.
                if (mRewardVideoAd.isReady()) {
                    mRewardVideoAd.showAd();
                    Log.d(TAG, "播放视频广告.");
                }
            }

            @Override
            public void onAdFailed(String errMsg) {
                Log.d(TAG, "播放视频广告失败." + errMsg);
                MyApp.jsb_evalString("StartAds", 2, "播放失败");
            }

            @Override
            public void onVideoPlayStart() {
                Log.d(TAG, "onVideoPlayStart");
            }

            @Override
            public void onVideoPlayComplete() {
                Log.d(TAG, "onVideoPlayComplete");
            }

            @Override
            public void onReward(Object... args) {
                Log.d(TAG, "onReward");
                MyApp.jsb_evalString("StartAds", 0, "发放奖励");
            }

            @Override
            public void onVideoPlayClose(long currentPlayTime) {
                Log.d(TAG, "onVideoPlayClose");
                MyApp.jsb_evalString("StartAds", 1, "广告关闭");
            }

            @Override
            public void onVideoPlayError(String errMsg) {
                Log.d(TAG, "onVideoPlayError");
                MyApp.jsb_evalString("StartAds",2,"播放失败");
            }

            @Override
            public void onAdClick(long currentPlayTime) {
                Log.d(TAG, "onAdClick");
            }

            @Override
            public void onLandingPageOpen() {
                Log.d(TAG, "onLandingPageOpen");
            }

            @Override
            public void onLandingPageClose() {
                Log.d(TAG, "onLandingPageClose");
                MyApp.jsb_evalString("StartAds",1,"广告关闭");
            }

            @Override
            public void onAdFailed(int errCode, String msg) {
                Log.d(TAG, errCode + "播放视频广告失败." + msg);
                MyApp.jsb_evalString("StartAds",2,"播放失败");
            }
        };

        // Replaces any earlier reward ad; this runs once for each successful AdsInit.
        mRewardVideoAd = new RewardVideoAd(MainApp, "YOUR_REWARD_VIDEO_POS_ID", rewardVideoAdListener);

        Log.d(TAG, "初始化视频广告.");

    }
    private static void loadVideo() {

            // Null when AdsInit has not succeeded; reports code 2 instead of calling into a
            // missing ad.
            if (mRewardVideoAd == null) {
                MyApp.jsb_evalString("StartAds",2,"播放失败");
                return;
            }
            // 3000 ms fetch timeout, the same value as the splash FETCH_TIME_OUT but written here
            // as a literal.
            RewardVideoAdParams rewardVideoAdParam = new RewardVideoAdParams.Builder()
                    .setFetchTimeout(3000)
                    .build();
            // The result comes back through the initData listener: onAdSuccess shows the ad, and
            // either onAdFailed reports code 2.
            mRewardVideoAd.loadAd(rewardVideoAdParam);
            Log.d(TAG, "请求加载视频广告.");
    }
}
