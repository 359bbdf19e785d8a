/*
 * Robolectric tests of the home screen against the stub recharge server, each starting with a
 * fresh server and a signed-in customer. One test seeds a recharge and a saved name, then checks
 * the lists and the repeat of a quick recharge; one checks that the recharge button and every menu
 * entry start the right activity with the home bean; one stops the server and checks that only the
 * FAQ opens.
 */
package br.com.bellalio.recarga.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.bellalio.recarga.multi.activity.AboutActivity;
import br.com.bellalio.recarga.multi.activity.ConfirmRechargeActivity;
import br.com.bellalio.recarga.multi.activity.FaqActivity;
import br.com.bellalio.recarga.multi.activity.HomeActivity;
import br.com.bellalio.recarga.multi.activity.ManagerCreditCardActivity;
import br.com.bellalio.recarga.multi.activity.ManagerNumberActivity;
import br.com.bellalio.recarga.multi.activity.OtherNumbersActivity;
import br.com.bellalio.recarga.multi.activity.PreferencesActivity;
import br.com.bellalio.recarga.multi.activity.ScheduledActivity;
import br.com.bellalio.recarga.multi.bean.RechargeBean;
import stubserver.RechargeServer;
import unnamed.CreditCardConstants;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private static final String MSISDN = "5511987654321";
	private RechargeServer server;

	@Before
	public void startServer() throws Exception {
		server = Screens.startServer();
		// Signs MSISDN in before each test, so the home screen loads that customer.
		Screens.signIn(server, MSISDN);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void homeListsWhatTheServerHoldsWithSavedNamesAndRepeatsAQuickRecharge() throws Exception {
		// Leaves on the server a recharge from MSISDN to the other number, which becomes the only
		// recent number and the first quick recharge.
		Screens.rechargeWithNewCard(MSISDN, "5521976543210");
		// Names live in preferences keyed by the msisdn, and the home must show this one.
		PrefsHelper.putString(RuntimeEnvironment.getApplication(), "5521976543210", "Mãe");

		Activity home = Screens.start(HomeActivity.class);
		// The home loads asynchronously, so the test waits; 5521976543210 shows as (21)
		// 97654-3210, then its carrier and R$ 20.
		Screens.waitFor(() -> Screens.texts(home).contains("(21) 97654-3210 | " + RechargeServer.carrierOf("5521976543210") + " - R$ 20"));
		assertTrue(Screens.texts(home).contains("Mãe"));
		assertEquals(1, ((LinearLayout) home.findViewById(R.id.home_listRecentNumbers)).getChildCount());

		((LinearLayout) home.findViewById(R.id.home_listQuickRecharges)).getChildAt(0).performClick();
		// Tapping the first quick-recharge row must start the confirm screen with a RechargeBean
		// that copies the receiver, the amount and the card ending 1111.
		Intent confirm = shadowOf(home).getNextStartedActivity();
		assertEquals(ConfirmRechargeActivity.class.getName(), confirm.getComponent().getClassName());
		RechargeBean repeated = (RechargeBean) confirm.getSerializableExtra(CreditCardConstants.EXTRA_RECHARGE_BEAN);
		assertEquals("5521976543210", repeated.creditReceiverMsisdn);
		assertEquals(20.0, repeated.amount, 0);
		assertEquals("1111", repeated.creditCard.lastNumbers);
	}

	@Test
	public void buttonAndMenuOpenEveryScreenWithTheExtrasTheyRead() throws Exception {
		Activity home = Screens.start(HomeActivity.class);
		// The message view turning visible marks the home data as arrived; before that the button
		// opens nothing, as the last test shows.
		Screens.waitFor(() -> home.findViewById(R.id.home_textMessage).getVisibility() == View.VISIBLE);
		Screens.click(home, R.id.home_buttonRecharge);
		Intent recharge = shadowOf(home).getNextStartedActivity();
		assertEquals(ManagerNumberActivity.class.getName(), recharge.getComponent().getClassName());
		assertEquals(MSISDN, ((RechargeBean) recharge.getSerializableExtra(CreditCardConstants.EXTRA_RECHARGE_BEAN)).customerMsisdn);

		// The activity must consume the menu key and return true.
		assertTrue(home.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
		int[] items = {R.id.menu_other_numbers, R.id.menu_credit_cards, R.id.menu_scheduled, R.id.menu_faq, R.id.menu_about, R.id.menu_preferences};
		Class<?>[] screens = {OtherNumbersActivity.class, ManagerCreditCardActivity.class, ScheduledActivity.class, FaqActivity.class,
				AboutActivity.class, PreferencesActivity.class};
		for (int i = 0; i < items.length; i++) {
			assertTrue(shadowOf(home).clickMenuItem(items[i]));
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// Only the first three screens need the home bean; index 2, ScheduledActivity, reads
			// it under BUNDLE_HOME_BEAN and the other two under EXTRA_HOME_BEAN.
			if (i < 3) {
				assertNotNull(started.getSerializableExtra(i == 2 ? CreditCardConstants.BUNDLE_HOME_BEAN : CreditCardConstants.EXTRA_HOME_BEAN));
			}
		}
	}

	@Test
	public void serverDownShowsTheMessageAndOpensOnlyWhatNeedsNoHome() throws Exception {
		// Stopped before the home starts, so its first load fails with the connection message.
		server.stop();
		Activity home = Screens.start(HomeActivity.class);
		String message = home.getString(R.string.error_connection);
		Screens.waitFor(() -> Screens.texts(home).contains(message));
		Screens.click(home, R.id.home_buttonRecharge);
		for (int item : new int[] {R.id.menu_other_numbers, R.id.menu_credit_cards, R.id.menu_scheduled}) {
			shadowOf(home).clickMenuItem(item);
		}
		// getNextStartedActivity gives null when nothing was started since the last call, so
		// neither the button nor the three menu items opened anything.
		assertNull("nothing opens before the home is known", shadowOf(home).getNextStartedActivity());
		shadowOf(home).clickMenuItem(R.id.menu_faq);
		assertEquals(FaqActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// A new server lets the @After stop call find a running one.
		server = Screens.startServer();
	}
}
