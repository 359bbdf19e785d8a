/*
 * Tests of sign-in against the stub server. The first test walks the whole path from the splash
 * screen through welcome, number entry, the SMS screen and code entry to Home. It hands results
 * back along the for-result chain with Screens.returnResult, then checks that a later start goes
 * straight to Home. The second test checks the refusals: an empty number, a number the server
 * rejects, and an empty or wrong PIN. In those cases the activity stays open and no identifier is
 * saved.
 */
package br.com.bellalio.recarga.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.bellalio.recarga.multi.activity.HomeActivity;
import br.com.bellalio.recarga.multi.activity.MyNumberActivity;
import br.com.bellalio.recarga.multi.activity.SignInCodeActivity;
import br.com.bellalio.recarga.multi.activity.SplashActivity;
import stubserver.RechargeServer;
import unnamed.HttpHelper;
import unnamed.UserIdentifierHelper;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	private static final String MSISDN = "5511987654321";
	private RechargeServer server;

	@Before
	public void startServer() throws Exception {
		server = Screens.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void newUserSignsInWithTheSmsPinAndTheNextStartGoesHome() throws Exception {
		Activity splash = Screens.start(SplashActivity.class);
		// The splash finishes on its own after choosing where to go, so the test waits before
		// following it.
		Screens.waitFor(splash::isFinishing);
		Activity welcome = Screens.follow(splash);
		Screens.click(welcome, R.id.welcome_buttonStart);
		Activity myNumber = Screens.follow(welcome);
		Screens.type(myNumber, R.id.myNumber_editNumber, "11987654321");
		Screens.click(myNumber, R.id.myNumber_buttonNext);
		Activity sms = Screens.follow(myNumber);
		Screens.waitFor(() -> Screens.texts(sms).contains("Enviamos um SMS com o seu código para (11) 98765-4321."));
		Screens.click(sms, R.id.signInSms_buttonCode);
		Activity code = Screens.follow(sms);
		// The PIN comes from the stub server, which records the last one it issued for the msisdn.
		Screens.type(code, R.id.signInCode_editCode, server.lastPin(MSISDN));
		Screens.click(code, R.id.signInCode_buttonConfirm);
		Screens.waitFor(code::isFinishing);
		// Results must go back in order: the code screen's result to the SMS screen, then the SMS
		// screen's result to the number screen, which then opens Home.
		Screens.returnResult(code);
		Screens.returnResult(sms);
		Activity home = Screens.follow(myNumber);
		assertTrue(home instanceof HomeActivity);
		int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
		// Both flags must be set, so the sign-in screens are cleared from the task.
		assertEquals("nothing of the sign-in stays under Home", newTask, home.getIntent().getFlags() & newTask);
		assertTrue(myNumber.isFinishing());
		assertEquals(MSISDN, UserIdentifierHelper.getUserIdentifier(RuntimeEnvironment.getApplication()));

		// The msisdn saved above makes a fresh splash go straight to Home.
		Activity again = Screens.start(SplashActivity.class);
		Screens.waitFor(again::isFinishing);
		assertTrue(Screens.follow(again) instanceof HomeActivity);
	}

	@Test
	public void emptyNumberAndWrongPinAreRefusedOnTheirFieldsAndABadNumberShowsTheServersText() throws Exception {
		Activity myNumber = Screens.start(MyNumberActivity.class);
		Screens.click(myNumber, R.id.myNumber_buttonNext);
		assertNotNull(Screens.errorIcon(myNumber, R.id.myNumber_editNumber));
		assertNull(Screens.follow(myNumber));
		// "123" passes the local empty check. The server refuses it, and the SMS screen shows the
		// server's text.
		Screens.type(myNumber, R.id.myNumber_editNumber, "123");
		Screens.click(myNumber, R.id.myNumber_buttonNext);
		Activity sms = Screens.follow(myNumber);
		Screens.waitFor(() -> Screens.texts(sms).contains("Número de celular inválido."));

		// The code screen is opened directly with the extras the SMS screen would pass.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInCodeActivity.class)
				.putExtra("br.com.bellalio.recarga.multi.EXTRA_SMS_MSISDN", MSISDN)
				.putExtra("br.com.bellalio.recarga.multi.EXTRA_REQUEST_SMS_AUTH_URL", HttpHelper.url(RuntimeEnvironment.getApplication(), "auth", null));
		Activity code = Screens.start(SignInCodeActivity.class, intent);
		Screens.click(code, R.id.signInCode_buttonConfirm);
		assertNotNull(Screens.errorIcon(code, R.id.signInCode_editCode));
		// No PIN was issued for this test, so "0000" is refused and the error icon comes back
		// after the server replies.
		Screens.type(code, R.id.signInCode_editCode, "0000");
		Screens.click(code, R.id.signInCode_buttonConfirm);
		Screens.waitFor(() -> Screens.errorIcon(code, R.id.signInCode_editCode) != null);
		assertFalse(code.isFinishing());
		assertNull(UserIdentifierHelper.getUserIdentifier(RuntimeEnvironment.getApplication()));
	}
}
