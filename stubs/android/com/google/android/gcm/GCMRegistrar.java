/*
 * Stand-in for the old GCM client: its servers cannot be had here, so no device is ever
 * registered and registering does nothing.
 */
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

    public static boolean isRegistered(Context context) {
        return false;
    }

    public static void checkDevice(Context context) {
    }

    public static void checkManifest(Context context) {
    }

    public static void register(Context context, String... senderIds) {
    }
}
