/*
 * True on API level 11 (Honeycomb) and later, where action bars exist.
 */
package unnamed;

import android.os.Build;

public class VersionUtils {

	public static boolean supportsActionBar() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
