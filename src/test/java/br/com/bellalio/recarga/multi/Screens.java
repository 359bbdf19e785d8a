package br.com.bellalio.recarga.multi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import br.com.bellalio.recarga.multi.bean.CreditCardBean;
import br.com.bellalio.recarga.multi.bean.HomeBean;
import br.com.bellalio.recarga.multi.bean.RechargeBean;
import stubserver.RechargeServer;
import unnamed.HttpHelper;
import unnamed.UserIdentifierHelper;

/**
 * Drives the app's screens in Robolectric and starts the stub server on the port the app names.
 */
public class Screens {

	private static final Map<Activity, Object[]> callers = new HashMap<Activity, Object[]>();
	private static final Map<Activity, ActivityController<?>> controllers = new HashMap<Activity, ActivityController<?>>();

	public static RechargeServer startServer() throws Exception {
		String url = RuntimeEnvironment.getApplication().getString(R.string.recargaMulti_conf_SERVER_URL);
		return new RechargeServer().start(URI.create(url).getPort());
	}

	/** Signs the customer in at the server, as the sign-in screens do, and saves his msisdn. */
	public static HomeBean signIn(RechargeServer server, String msisdn) throws Exception {
		HttpHelper.request("POST", HttpHelper.url(RuntimeEnvironment.getApplication(), "auth/pin", null), "{\"msisdn\":\"" + msisdn + "\"}");
		HttpHelper.request("POST", HttpHelper.url(RuntimeEnvironment.getApplication(), "auth/validate", null),
				"{\"msisdn\":\"" + msisdn + "\",\"pin\":\"" + server.lastPin(msisdn) + "\"}");
		UserIdentifierHelper.setUserIdentifier(RuntimeEnvironment.getApplication(), msisdn);
		return home(msisdn);
	}

	/** Recharges R$ 20 to the receiver with a new card at the server, as the recharge screens do; the home after it. */
	public static HomeBean rechargeWithNewCard(String msisdn, String receiver) throws Exception {
		RechargeBean recharge = new RechargeBean();
		recharge.creditReceiverMsisdn = receiver;
		recharge.amount = 20;
		recharge.creditCard = new CreditCardBean("VISA", null, false);
		recharge.creditCard.number = "4111111111111111";
		recharge.creditCard.month = "12";
		recharge.creditCard.year = "2030";
		recharge.creditCard.cvv = "123";
		HttpHelper.request("POST", HttpHelper.url(RuntimeEnvironment.getApplication(), "recharge", msisdn), recharge.getJson());
		return home(msisdn);
	}

	/** The customer's home as the server holds it now. */
	public static HomeBean home(String msisdn) throws Exception {
		return (HomeBean) new HomeBean().parse(HttpHelper.request("GET", HttpHelper.url(RuntimeEnvironment.getApplication(), "home", msisdn), null).body);
	}

	public static <T extends Activity> T start(Class<T> activity) {
		return start(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
	}

	public static <T extends Activity> T start(Class<T> activity, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
		T started = controller.get();
		controllers.put(started, controller);
		idle();
		return started;
	}

	/** Starts the activity that the app opened last, as Android would; null when it opened none. */
	@SuppressWarnings("unchecked")
	public static Activity follow(Activity from) throws Exception {
		ShadowActivity.IntentForResult forResult = shadowOf(from).getNextStartedActivityForResult();
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			return null;
		}
		Activity started = start((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
		if (forResult != null && forResult.requestCode >= 0) {
			callers.put(started, new Object[] {from, forResult.requestCode});
		}
		return started;
	}

	/** Pauses and stops an activity that another one covers, as Android does. */
	public static void cover(Activity activity) {
		controllers.get(activity).pause().stop();
	}

	/** Restarts and resumes an activity that shows again. */
	public static void uncover(Activity activity) {
		controllers.get(activity).restart().resume();
		idle();
	}

	/** Hands the result of a finished activity to the one that started it for a result. */
	public static void returnResult(Activity finished) {
		Object[] caller = callers.remove(finished);
		if (caller != null) {
			shadowOf((Activity) caller[0]).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
					shadowOf(finished).getResultIntent());
			idle();
		}
	}

	/** Creates and starts each service the app started, as Android would; their work runs on. */
	public static void runServices() throws Exception {
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
			Class<? extends Service> service = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
			Robolectric.buildService(service, intent).create().startCommand(0, 1);
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(10);
			idle();
		}
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** The error icon a field shows (its right compound drawable), or null. */
	public static Object errorIcon(Activity activity, int field) {
		return ((TextView) activity.findViewById(field)).getCompoundDrawables()[2];
	}

	/** Every text shown on the screen, one line each. */
	public static String texts(Activity activity) {
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		return texts.toString();
	}

	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
