/*
 * A process-wide singleton that writes the push token into the private preferences file named
 * after the app's package.
 */
package com.dk.sakshieducation.fcm;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the push token in the preferences where SplashActivity reads FCM_TOKEN.
 */
public class SharedPrefManager {

    private static SharedPrefManager mInstance;
    private Context mContext;

    private SharedPrefManager(Context context) {
        mContext = context;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The first caller's
     * context is kept, and later contexts are ignored.
     */
    public static synchronized SharedPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context);
        }
        return mInstance;
    }

    public void saveDeviceToken(String token) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("FCM_TOKEN", token);
        // The write is synchronous and finishes before this method returns.
        editor.commit();
    }
}
