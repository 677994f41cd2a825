/*
 * Reports whether the device has a network connection. It checks the active network first, then
 * Wi-Fi, then mobile, and returns true if any of them is connected or connecting.
 */
package com.mellerix.javafile;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnection {
	public static boolean checkNetworkConnection(Context ctx) {
		ConnectivityManager connectivityMgr = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Check the active, wifi and mobile networks
		boolean mobile = false, wifi = false, internet = false;
		try {
			NetworkInfo activeInfo = connectivityMgr.getActiveNetworkInfo();
			if (activeInfo != null) {
				internet = activeInfo.isConnectedOrConnecting();
			} else {
				// With no active network the answer is false, and Wi-Fi and mobile are never
				// checked.
				return false;
			}
			NetworkInfo networkInfo = connectivityMgr
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (networkInfo != null) {

				wifi = networkInfo.isConnectedOrConnecting();
			} else {
				// If Wi-Fi or mobile info is missing, the result falls back to the flags gathered
				// so far.
				return internet;
			}
			networkInfo = connectivityMgr
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (networkInfo != null) {

				mobile = networkInfo.isConnectedOrConnecting();
			} else {

				return wifi || internet;
			}

		} catch (NullPointerException nullPointException) {
			// After a null pointer the message is printed, and the final test uses whichever flags
			// were already set.
			System.out.println(nullPointException.getMessage());
		}
		if (mobile || wifi || internet)
			return true;
		return false;
	}
}
