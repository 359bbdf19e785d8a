package unnamed;

import android.content.Context;

/**
 * The same strategy as AnalyticsStrategy, under the name BaseActivity uses.
 */
public class AnalyticsStrategyImpl extends AnalyticsStrategy {

	public AnalyticsStrategyImpl(Context context, String trackingId) {
		super(context, trackingId);
	}
}
