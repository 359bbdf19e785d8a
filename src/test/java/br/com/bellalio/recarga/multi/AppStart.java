package br.com.bellalio.recarga.multi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.RechargeServer;

/**
 * Not a test: the host that starts the app as a user would (see README). It starts the stub
 * server, launches the launcher activity (or -Dapp.activity), plays Android's part for the
 * activities and services the app starts, runs the -Dapp.steps a user would do
 * ("type:id=text;click:id;row:listId=n;dialog:n;menu:id;back;restart", ids by their resource
 * names, row taps the n-th row of a list, dialog the n-th item of the open dialog; the text {pin} is
 * the PIN of the last SMS the server sent, as the user reads it), and prints each
 * screen's texts and writes its PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	private RechargeServer server;
	private final Deque<Activity> stack = new ArrayDeque<Activity>();
	private int shot;
	private String shown = "";
	private String file;

	@Test
	public void run() throws Exception {
		server = Screens.startServer();
		try {
			Activity current = launch();
			for (String step : System.getProperty("app.steps", "").split(";")) {
				if (step.trim().isEmpty()) {
					continue;
				}
				System.out.println("== passo: " + step);
				current = step(current, step.trim());
			}
		} finally {
			server.stop();
		}
	}

	private Activity launch() throws Exception {
		String name = System.getProperty("app.activity", "");
		Intent intent = name.isEmpty()
				? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
				: new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
		@SuppressWarnings("unchecked")
		Class<Activity> activity = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		return settle(show(Screens.start(activity, intent)));
	}

	private Activity step(Activity current, String step) throws Exception {
		String[] parts = step.split(":", 2);
		String arg = parts.length > 1 ? parts[1] : "";
		if (parts[0].equals("type")) {
			String text = arg.substring(arg.indexOf('=') + 1);
			if (text.equals("{pin}")) {
				String sms = server.outbox.get(server.outbox.size() - 1);
				text = server.lastPin(sms.substring(0, sms.indexOf(':')));
			}
			Screens.type(current, id(arg.substring(0, arg.indexOf('='))), text);
		} else if (parts[0].equals("click")) {
			Screens.click(current, id(arg));
		} else if (parts[0].equals("row")) {
			((ViewGroup) current.findViewById(id(arg.substring(0, arg.indexOf('='))))).getChildAt(Integer.parseInt(arg.substring(arg.indexOf('=') + 1))).performClick();
		} else if (parts[0].equals("dialog")) {
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Integer.parseInt(arg));
		} else if (parts[0].equals("menu")) {
			shadowOf(current).clickMenuItem(id(arg));
		} else if (parts[0].equals("back")) {
			current.onBackPressed();
		} else if (parts[0].equals("restart")) {
			stack.clear();
			return launch();
		}
		return settle(current);
	}

	/**
	 * Lets the app work until it rests, its clock running with the real one, following each screen it opens and each service it starts;
	 * a screen that finishes hands its result back and uncovers the one below.
	 */
	private Activity settle(Activity current) throws Exception {
		long quietSince = System.currentTimeMillis();
		while (System.currentTimeMillis() - quietSince < 2500) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Screens.runServices();
			Activity next = Screens.follow(current);
			if (next != null) {
				if (!current.isFinishing()) {
					Screens.cover(current);
				}
				stack.push(current);
				if ((next.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
					clearTop(next.getClass());
				}
				if ((next.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
					while (!stack.isEmpty()) {
						stack.pop().finish();
					}
				}
				current = show(next);
				quietSince = System.currentTimeMillis();
			} else if (current.isFinishing() && !stack.isEmpty()) {
				Screens.returnResult(current);
				current = stack.pop();
				if (!current.isFinishing()) {
					Screens.uncover(current);
				}
				current = show(current);
				quietSince = System.currentTimeMillis();
			}
			Thread.sleep(20);
		}
		return show(current);
	}

	/** FLAG_ACTIVITY_CLEAR_TOP: the screens above an open one of that class, and that one, finish. */
	private void clearTop(Class<?> activity) {
		for (Activity below : stack) {
			if (below.getClass() == activity) {
				while (!stack.isEmpty()) {
					Activity above = stack.pop();
					above.finish();
					if (above == below) {
						return;
					}
				}
			}
		}
	}

	private Activity show(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		String texts = activity + Screens.texts(activity);
		if (!texts.equals(shown)) {
			shown = texts;
			file = String.format("target/screens/%02d-%s.png", ++shot, activity.getClass().getSimpleName());
			System.out.println("== tela " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (fechada)" : "") + " -> " + file);
			System.out.print(Screens.texts(activity));
		}
		if (root.getWidth() > 0) {
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			new File("target/screens").mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
		return activity;
	}

	private static int id(String name) {
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
	}
}
