// Stand-in for the OPPO Game Center SDK, which no registry reached here serves: no sign-in service.
// The signed-in player is the device's account of type ACCOUNT_TYPE.
package com.nearme.game.sdk;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

public class GameCenterSDK {
    public static final String ACCOUNT_TYPE = "com.nearme.game.account";
    public static final int CODE_NOT_INITIALISED = 1001;
    public static final int CODE_NOT_SIGNED_IN = 1004;
    private static final String TAG = "GameCenterSDK";
    private static final GameCenterSDK INSTANCE = new GameCenterSDK();
    private Context mContext;

    public static void init(String appSecret, Context context) {
        INSTANCE.mContext = context;
    }

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    /** Answers {"token": a fresh token, "ssoid": the player's account name}. */
    public void doGetTokenAndSsoid(ApiCallback callback) {
        if (mContext == null) {
            callback.onFailure("not initialised", CODE_NOT_INITIALISED);
            return;
        }
        Account[] accounts = AccountManager.get(mContext).getAccountsByType(ACCOUNT_TYPE);
        if (accounts.length == 0) {
            callback.onFailure("no player signed in", CODE_NOT_SIGNED_IN);
            return;
        }
        String token = UUID.randomUUID().toString();
        callback.onSuccess(new JSONObject(Map.of("token", token, "ssoid", accounts[0].name)).toString());
    }

    /** Opens the more-games page, which for the stand-in is a line in the log. */
    public void jumpLeisureSubject() {
        Log.i(TAG, "more games page opened");
    }
}
