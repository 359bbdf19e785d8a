/*
 * Tests of the im-alive reports the app sends to the stub server, and of the receivers that start
 * them. trigger() broadcasts an action, lets the internal receiver start ImAliveIntentService,
 * then runs that service's work synchronously. The tests check that an app start is registered
 * only once and that notification triggers always send. They also check that a failure leaves a
 * pending mark, that system broadcasts map to trigger actions with one alarm set, and that
 * reminders appear only on days ticked in preferences.
 */
package br.com.bellalio.recarga.multi.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.Screens;
import br.com.bellalio.recarga.multi.activity.SplashActivity;
import br.com.bellalio.recarga.multi.imalive.ImAliveIntentService;
import br.com.bellalio.recarga.multi.imalive.ImAliveInternalReceiver;
import stubserver.RechargeServer;
import unnamed.ImAliveAction;
import unnamed.ImAliveStorage;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class ImAliveTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private RechargeServer server;

	@Before
	public void setUp() throws Exception {
		server = Screens.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * The preference flag set once an app start has been registered at the server.
	 */
	private boolean registered() {
		return PrefsHelper.getBoolean(app, R.string.prefKey_imAlreadyLive, false);
	}

	/** Broadcasts the trigger and runs the service it starts to its end. */
	private void trigger(ImAliveAction action) {
		ImAliveInternalReceiver.broadcastTriggerAction(app, action);
		Screens.idle();
		// The service is run here by hand, so its HTTP call finishes before trigger returns.
		Robolectric.buildIntentService(ImAliveIntentService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
	}

	@Test
	public void appStartRegistersOnceAndNotificationsAlwaysSend() throws Exception {
		Screens.start(SplashActivity.class);
		Screens.runServices();
		// The splash start reports ACTION_APP_START from a service, so the test waits for the
		// flag.
		Screens.waitFor(this::registered);
		assertEquals("ACTION_APP_START", server.imAlives.get(0).get("triggerAction").getAsString());
		trigger(ImAliveAction.ACTION_APP_START);
		// A second app start sends nothing once registered, so the count stays at 1.
		assertEquals(1, server.imAlives.size());
		trigger(ImAliveAction.ACTION_INTERNAL_NOTIFICATION);
		assertEquals("ACTION_INTERNAL_NOTIFICATION", server.imAlives.get(1).get("triggerAction").getAsString());
		// After a successful send nothing is left pending.
		assertFalse(ImAliveStorage.isPending(app));
	}

	@Test
	public void failureWithTheServerDownIsMarked() {
		// With the server stopped, the send fails. It is marked pending and the app is not marked
		// registered.
		server.stop();
		trigger(ImAliveAction.ACTION_APP_START);
		assertTrue(ImAliveStorage.isPending(app));
		assertFalse(registered());
	}

	@Test
	public void systemActionsMapToTriggersAndTheAlarmIsSetOnce() {
		String[][] actions = {{Intent.ACTION_BOOT_COMPLETED, "ACTION_BOOT_COMPLETED"},
				{Intent.ACTION_POWER_CONNECTED, "ACTION_POWER_CONNECTED"},
				{"android.net.conn.CONNECTIVITY_CHANGE", "ACTION_CONNECTIVITY_CHANGE"}};
		for (String[] action : actions) {
			app.sendBroadcast(new Intent(action[0]));
			Screens.idle();
			// Each system action starts the service with the matching trigger action name.
			assertEquals(action[1], shadowOf(app).getNextStartedService().getAction());
		}
		// Three broadcasts leave a single scheduled alarm.
		assertEquals(1, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
	}

	@Test
	public void reminderShowsOnlyOnATickedDay() {
		PrefsHelper.putPreference(app, R.string.prefKey_remember_1, true);
		PrefsHelper.putPreference(app, R.string.prefKey_remember_27, true);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Days 5 and 16 are not ticked (only 1 and 27 are), so these calls show nothing.
		AlarmReceiver.remind(app, 5);
		AlarmReceiver.remind(app, 16);
		assertEquals(0, shadowOf(manager).size());
		AlarmReceiver.remind(app, 27);
		Notification reminder = shadowOf(manager).getAllNotifications().get(0);
		// The reminder on day 27 has this title and opens SplashActivity.
		assertEquals("Hora de recarregar", shadowOf(reminder).getContentTitle());
		assertEquals(SplashActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
