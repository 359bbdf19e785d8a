/*
 * Handles an incoming push intent. If the notifications preference is on, or was never set, the
 * message extra is shown as a notification that opens the splash screen. In either case an
 * internal im-alive trigger is broadcast.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.SplashActivity;
import br.com.bellalio.recarga.multi.imalive.ImAliveInternalReceiver;

/**
 * Shows a push message as a notification, unless the customer turned them off, and sends an
 * im-alive for it.
 */
public class PushMessageHandler {

	public static final String EXTRA_MESSAGE = "message";
	/**
	 * Every push message uses this id, so a new one replaces the one still showing.
	 */
	private static final int NOTIFICATION_ID = 1;

	public static void handleMessage(Context context, Intent intent) {
		if (PrefsHelper.getBoolean(context, R.string.prefKey_notifications, true)) {
			String text = intent.getStringExtra(EXTRA_MESSAGE);
			showNotification(context, NOTIFICATION_ID, context.getString(R.string.app_name), text);
		}
		// Sits outside the preference check, so the im-alive goes out even with notifications off.
		ImAliveInternalReceiver.broadcastTriggerAction(context, ImAliveAction.ACTION_INTERNAL_NOTIFICATION);
	}

	/**
	 * A notification that opens the app at its splash.
	 */
	public static void showNotification(Context context, int id, String title, String text) {
		// The id doubles as the request code, and FLAG_UPDATE_CURRENT reuses a matching pending
		// intent instead of creating another.
		PendingIntent open = PendingIntent.getActivity(context, id, new Intent(context, SplashActivity.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.recargamulti_ic_notification)
				.setContentTitle(title)
				.setContentText(text)
				.setContentIntent(open)
				.setAutoCancel(true);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(id, builder.build());
	}
}
