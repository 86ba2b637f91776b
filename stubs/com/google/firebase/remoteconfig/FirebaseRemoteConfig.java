// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here).
// There is no server: a fetch fails, nothing is ever activated and every value is the empty default.
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig instance;
    private final FirebaseRemoteConfigInfo info = new FirebaseRemoteConfigInfo();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        info.settings = settings;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return info;
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        Log.i(TAG, "fetch (cache expiration " + cacheExpirationSeconds + " s): no server");
        return new Task<Void>(null, new Exception("Remote Config has no server here"));
    }

    public boolean activateFetched() {
        return false;
    }

    public long getLong(String key) {
        return 0L;
    }
}
