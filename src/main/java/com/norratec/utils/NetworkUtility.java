/*
 * Reports from the system's active network whether the screens can call the services.
 */
package com.norratec.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtility {

	/**
	 * True when the device has an active, connected network.
	 */
	public static boolean isNetworkConnectionAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// null when no network is active, and that counts as offline.
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}
}
