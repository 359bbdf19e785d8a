/*
 * On its own thread, sleeps for the splash's delayMillis, then on the UI thread opens HomeActivity
 * when the splash holds startupInfo, else WelcomeActivity, and finishes the splash.
 */
package unnamed;

import android.content.Intent;

import br.com.bellalio.recarga.multi.activity.HomeActivity;
import br.com.bellalio.recarga.multi.activity.SplashActivity;
import br.com.bellalio.recarga.multi.activity.WelcomeActivity;

/**
 * Waits the splash's delay, then opens home for a signed-in customer, else the welcome screen.
 */
public class SplashTimerThread extends Thread {

	private final SplashActivity splash;

	public SplashTimerThread(SplashActivity splash) {
		this.splash = splash;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(splash.delayMillis);
		} catch (InterruptedException e) {
			// An interrupt during the wait ends the thread without opening any screen.
			return;
		}
		splash.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Read after the wait, so a flag cleared in the meantime still stops the move.
				if (!splash.canProceed) {
					return;
				}
				Class<?> next = splash.startupInfo != null ? HomeActivity.class : WelcomeActivity.class;
				splash.startActivity(new Intent(splash, next));
				splash.finish();
			}
		});
	}
}
