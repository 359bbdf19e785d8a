/*
 * Writes a debug log line when a screen starts or stops, tagged with the screen's class name and
 * the tracking id.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * The analytics service is not rebuilt: the screen goes to the log.
 */
public class AnalyticsStrategyImpl implements AnalyticsStrategy {

	private final String trackingId;

	/**
	 * The context is not used; only the tracking id is kept.
	 */
	public AnalyticsStrategyImpl(Context context, String trackingId) {
		this.trackingId = trackingId;
	}

	@Override
	public void onActivityStart(Activity activity) {
		AppLog.debug("Analytics", "inicio " + activity.getClass().getSimpleName() + " [" + trackingId + "]");
	}

	@Override
	public void onActivityStop(Activity activity) {
		AppLog.debug("Analytics", "fim " + activity.getClass().getSimpleName() + " [" + trackingId + "]");
	}
}
