/*
 * Builds the map of msisdn and installed version name that is sent with a push registration.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The customer's msisdn and the app's version, sent with a push registration.
 */
public class PushParams {

	public static Map<String, String> getParams(Context context) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("msisdn", UserIdentifierHelper.getUserIdentifier(context));
		try {
			params.put("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			AppLog.error("PushParams", "Versão do app não encontrada", e);
		}
		return params;
	}
}
