package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Reports which screens are seen. The analytics service is not rebuilt: the screen goes to the log.
 */
public class AnalyticsStrategy {

	private final String trackingId;

	public AnalyticsStrategy(Context context, String trackingId) {
		this.trackingId = trackingId;
	}

	public void onActivityStart(Activity activity) {
		AppLog2.debug("Analytics", "inicio " + activity.getClass().getSimpleName() + " [" + trackingId + "]");
	}

	public void onActivityStop(Activity activity) {
		AppLog2.debug("Analytics", "fim " + activity.getClass().getSimpleName() + " [" + trackingId + "]");
	}
}
