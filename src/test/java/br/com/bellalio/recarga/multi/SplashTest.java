package br.com.bellalio.recarga.multi;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.bellalio.recarga.multi.activity.SplashActivity;
import br.com.bellalio.recarga.multi.activity.WelcomeActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void splashOpensWelcomeWhenNobodyIsSignedIn() throws Exception {
		SplashActivity splash = Screens.start(SplashActivity.class);
		Screens.waitFor(splash::isFinishing);
		Activity welcome = Screens.follow(splash);
		assertTrue(welcome instanceof WelcomeActivity);
		assertTrue(Screens.texts(welcome).contains("Bem-vindo"));
	}
}
