/*
 * Reminds the customer to recharge on the 1st, 5th and 27th of the month when he has ticked that
 * day in the preferences. schedule sets a daily alarm at about 10:00 that broadcasts back to this
 * receiver. Each broadcast passes today's day of month to remind, which reads the matching
 * preference and shows a notification.
 */
package br.com.bellalio.recarga.multi.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import br.com.bellalio.recarga.multi.R;

import unnamed.PrefsHelper;
import unnamed.PushMessageHandler;

/**
 * A daily alarm that reminds the customer to recharge on the days he ticked in the preferences.
 */
public class AlarmReceiver extends BroadcastReceiver {

	private static final int NOTIFICATION_ID = 2;

	/**
	 * Sets the daily alarm; the same pending intent each time, so a new call replaces the last.
	 */
	public static void schedule(Context context) {
		PendingIntent alarm = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Calendar first = Calendar.getInstance();
		first.set(Calendar.HOUR_OF_DAY, 10);
		first.set(Calendar.MINUTE, 0);
		first.set(Calendar.SECOND, 0);
		// If 10:00 has already passed today, the first alarm moves to tomorrow: called at 11:30 on
		// the 4th, it first fires at 10:00 on the 5th.
		if (first.before(Calendar.getInstance())) {
			first.add(Calendar.DAY_OF_MONTH, 1);
		}
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, first.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarm);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		remind(context, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
	}

	static void remind(Context context, int day) {
		// Days other than 1, 5 and 27 map to 0, which skips the preference read, so no
		// notification is shown.
		int key = day == 1 ? R.string.prefKey_remember_1 : day == 5 ? R.string.prefKey_remember_5
				: day == 27 ? R.string.prefKey_remember_27 : 0;
		if (key != 0 && PrefsHelper.getBoolean(context, key, false)) {
			PushMessageHandler.showNotification(context, NOTIFICATION_ID, context.getString(R.string.reminder_title),
					context.getString(R.string.reminder_text));
		}
	}
}
