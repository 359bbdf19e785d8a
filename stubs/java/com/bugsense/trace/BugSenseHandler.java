/*
 * Stand-in for the BugSense crash-reporting SDK (the service is not rebuilt): it logs what the
 * app would report and sends nothing.
 */
package com.bugsense.trace;

import android.content.Context;
import android.util.Log;

public class BugSenseHandler {

	private static final String TAG = "BugSense";

	public static void initAndStartSession(Context context, String apiKey) {
		Log.d(TAG, "session started for " + context.getPackageName());
	}

	public static void setUserIdentifier(String userIdentifier) {
		Log.d(TAG, "user " + userIdentifier);
	}

	public static void sendDataOverWiFiOnly() {
		Log.d(TAG, "data over Wi-Fi only");
	}

	public static void sendEvent(String event) {
		Log.i(TAG, "event: " + event);
	}

	public static void sendExceptionMessage(String key, String value, Exception exception) {
		Log.e(TAG, key + ": " + value, exception);
	}
}
