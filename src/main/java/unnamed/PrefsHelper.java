/*
 * Wraps the default shared preferences. The boolean accessors take a string resource id and
 * resolve it to the key; the string accessors take the key itself.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences.
 */
public class PrefsHelper {

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean getBoolean(Context context, int keyRes, boolean defaultValue) {
		return prefs(context).getBoolean(context.getString(keyRes), defaultValue);
	}

	public static void putPreference(Context context, int keyRes, boolean value) {
		// commit writes before returning, so a read right after sees the new value.
		prefs(context).edit().putBoolean(context.getString(keyRes), value).commit();
	}

	public static String getString(Context context, String key, String defaultValue) {
		return prefs(context).getString(key, defaultValue);
	}

	public static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}
}
