/*
 * Sends every message to the Android log under one app tag, with the caller's tag put in front of
 * the text.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * The app's log, over android.util.Log.
 */
public class AppLog {

	private static String appTag = "RecargaMulti";

	/**
	 * Until init runs, the fixed default tag is used; after it, the package name is used.
	 */
	public static void init(Context context) {
		appTag = context.getPackageName();
	}

	public static void debug(String tag, String msg) {
		Log.d(appTag, tag + ": " + msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(appTag, tag + ": " + msg);
	}

	public static void error(String tag, String msg) {
		Log.e(appTag, tag + ": " + msg);
	}

	public static void error(String tag, String msg, Throwable t) {
		Log.e(appTag, tag + ": " + msg, t);
	}
}
