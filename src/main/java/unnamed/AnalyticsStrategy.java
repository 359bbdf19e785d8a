package unnamed;

import android.app.Activity;

/**
 * Reports which screens are seen.
 */
public interface AnalyticsStrategy {

	void onActivityStart(Activity activity);

	void onActivityStop(Activity activity);
}
