/*
 * Builds the im-alive payload from the user identifier and the installed version name. Two flags
 * live in the default shared preferences: a registered flag under a string-resource key, and a
 * pending flag under a fixed key.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.bean.imalive.ImAliveBean;

/**
 * What the im-alive sends and what the app remembers of its attempts.
 */
public class ImAliveStorage {

	private static final String KEY_PENDING = "recargaMulti_imAlivePending";

	/**
	 * Throws NameNotFoundException when the package manager can't find this package, and then no
	 * bean is returned.
	 */
	public static ImAliveBean loadBean(Context context) throws PackageManager.NameNotFoundException {
		ImAliveBean bean = new ImAliveBean();
		bean.msisdn = UserIdentifierHelper.getUserIdentifier(context);
		bean.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		return bean;
	}

	public static void markRegistered(Context context) {
		PrefsHelper.putPreference(context, R.string.prefKey_imAlreadyLive, true);
	}

	public static void markFailed(Context context) {
		setPending(context, true);
	}

	public static void clearPending(Context context) {
		setPending(context, false);
	}

	/**
	 * Stays false until markFailed stores true, and clearPending sets it back to false.
	 */
	public static boolean isPending(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_PENDING, false);
	}

	private static void setPending(Context context, boolean pending) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_PENDING, pending).commit();
	}
}
