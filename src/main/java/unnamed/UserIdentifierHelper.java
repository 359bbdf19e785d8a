/*
 * Saves and reads the msisdn in preferences under one fixed key; reading passes null as the
 * fallback for a key never written.
 */
package unnamed;

import android.content.Context;

/**
 * The customer's msisdn, saved when the sign-in finishes.
 */
public class UserIdentifierHelper {

	private static final String KEY = "recargaMulti_userIdentifier";

	public static String getUserIdentifier(Context context) {
		return PrefsHelper.getString(context, KEY, null);
	}

	public static void setUserIdentifier(Context context, String msisdn) {
		PrefsHelper.putString(context, KEY, msisdn);
	}
}
