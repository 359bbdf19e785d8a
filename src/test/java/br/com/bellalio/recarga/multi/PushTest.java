/*
 * Robolectric tests of the push path, run with the stub server up and a customer signed in before
 * each test. Each test broadcasts the intents a push service would send, using either the GCM or
 * the Nokia action prefix. A REGISTRATION broadcast should make the app post the registration id,
 * the msisdn and the app version to the server. A RECEIVE broadcast should make it send an
 * im-alive with the internal-notification trigger and, unless notifications are off in
 * preferences, show a notification that opens SplashActivity. The assertions read server state
 * only after waitFor has seen the expected entries arrive.
 */
package br.com.bellalio.recarga.multi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import br.com.bellalio.recarga.multi.activity.SplashActivity;
import stubserver.RechargeServer;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * Action prefixes: "REGISTRATION" or "RECEIVE" is appended to form the full action, so one
	 * helper covers both push services.
	 */
	private static final String GCM = "com.google.android.c2dm.intent.";
	private static final String NOKIA = "com.nokia.pushnotifications.intent.";
	private static final String MSISDN = "5511987654321";

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	private RechargeServer server;

	@Before
	public void setUp() throws Exception {
		server = Screens.startServer();
		Screens.signIn(server, MSISDN);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void gcmRegistersAndShowsMessage() throws Exception {
		registerAndReceive(GCM);
	}

	@Test
	public void nokiaRegistersAndShowsMessage() throws Exception {
		registerAndReceive(NOKIA);
	}

	@Test
	public void messageShowsNoNotificationWhenTurnedOff() throws Exception {
		// Notifications are off here, yet receive still asserts the im-alive. So the message is
		// handled and reported to the server even though nothing is shown.
		PrefsHelper.putPreference(app, R.string.prefKey_notifications, false);
		receive(GCM);
		assertEquals(0, notifications.size());
	}

	private void registerAndReceive(String service) throws Exception {
		push(service + "REGISTRATION", "registration_id", "reg-42");
		// The registration reaches the server from a service, so the test polls the server's list
		// rather than reading it at once.
		Screens.waitFor(() -> !server.pushRegistrations.isEmpty());
		JsonObject registration = server.pushRegistrations.get(0);
		assertEquals("reg-42", registration.get("registrationId").getAsString());
		assertEquals(MSISDN, registration.get("msisdn").getAsString());
		// The app version sent is expected to be "1.0".
		assertEquals("1.0", registration.get("appVersion").getAsString());

		receive(service);
		// get(0) is the first notification posted; it throws if receive posted none.
		Notification notification = notifications.getAllNotifications().get(0);
		assertEquals("Recarga de R$ 20 feita", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(SplashActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	/** A message arrives; it is handled once its im-alive reaches the server. */
	private void receive(String service) throws Exception {
		push(service + "RECEIVE", "message", "Recarga de R$ 20 feita");
		// Each poll runs any services started since the last poll, so work queued after the
		// broadcast still runs before the check.
		Screens.waitFor(() -> {
			Screens.runServices();
			return !server.imAlives.isEmpty();
		});
		// Only the first im-alive is read; each test sends one message, so it is the one caused by
		// this push.
		assertEquals("ACTION_INTERNAL_NOTIFICATION", server.imAlives.get(0).get("triggerAction").getAsString());
	}

	/** Sends the intent the phone's push service would send to this app. */
	private void push(String action, String key, String value) throws Exception {
		// setPackage limits delivery to this app's receivers; the package name is also added as a
		// category for receivers whose filters match on it.
		app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName()).putExtra(key, value));
		Screens.idle();
		Screens.runServices();
	}
}
