/*
 * End-to-end tests of the recharge screens against the stub server. They cover a full recharge
 * with a new card, a saved favourite card that needs its CVV, card-field validation, an unknown
 * customer and the card manager. Screens are started straight from intents built by intent() and
 * recharge(). Each step follows the activity the previous one opened, and the test then checks
 * shown text, error icons and the customer's home as the server now holds it. The static helpers
 * are package-visible so other tests in this package can reuse them.
 */
package br.com.bellalio.recarga.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import br.com.bellalio.recarga.multi.activity.*;
import br.com.bellalio.recarga.multi.bean.CreditCardBean;
import br.com.bellalio.recarga.multi.bean.HomeBean;
import br.com.bellalio.recarga.multi.bean.RechargeBean;
import stubserver.RechargeServer;
import unnamed.CreditCardConstants;
import unnamed.HttpHelper;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

	static final String ME = "5511987654321";
	private RechargeServer server;

	@Before
	public void setUp() throws Exception {
		server = Screens.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void rechargeWithNewCardRunsToTheResultAndBackHome() throws Exception {
		HomeBean home = Screens.signIn(server, ME);
		// recharge() with no receiver leaves creditReceiverMsisdn null, so the flow starts on the
		// screen that asks for the number.
		Activity screen = Screens.start(ManagerNumberActivity.class, intent(ManagerNumberActivity.class, home, recharge()));
		Screens.click(screen, R.id.managerNumber_buttonNext);
		// Next with an empty number marks the field and opens nothing.
		assertError(screen, R.id.managerNumber_editNumber, true);
		assertNull(shadowOf(screen).getNextStartedActivity());
		Screens.type(screen, R.id.managerNumber_editNumber, "21991234567");
		Screens.click(screen, R.id.managerNumber_buttonNext);
		screen = Screens.follow(screen);
		clickRow(screen, R.id.rechargeValues_listValues, "20 reais");
		screen = Screens.follow(screen);
		typeCard(screen, "4111111111111111");
		screen = Screens.follow(screen);
		// The typed "21991234567" is shown formatted as "(21) 99123-4567", along with its carrier
		// and the card brand.
		assertTrue(Screens.texts(screen).contains("Para: (21) 99123-4567 | Claro\nValor: R$ 20,00\nCartão: Visa"));
		Screens.click(screen, R.id.confirmRecharge_buttonConfirm);
		Activity result = next(screen);
		assertTrue(Screens.texts(result).contains("Recarga realizada\nRecarga de R$ 20 para (21) 99123-4567 realizada com sucesso."));
		HomeBean after = Screens.home(ME);
		// The server stores the receiver with the country code in front: "21991234567" becomes
		// "5521991234567", both in quick recharges and in recent numbers.
		assertEquals("5521991234567", after.customer.quickRechargeList.get(0).msisdn);
		// Value is a floating-point number, so it is compared with a delta of 0.
		assertEquals(20, after.customer.quickRechargeList.get(0).value, 0);
		assertEquals("5521991234567", after.customer.recentNumberList.get(0).msisdn);
		result.onBackPressed();
		assertTrue(Screens.follow(result) instanceof HomeActivity);
	}

	@Test
	public void savedCardIsTheFavouriteAndNeedsItsCvvWhereTheCarrierAsks() throws Exception {
		Screens.signIn(server, ME);
		addCard("5555666677778888");
		addCard("4111111111112222");
		HomeBean home = Screens.home(ME);
		// The list order is reversed before the screen gets it, so the 8888 check below cannot
		// rest on list position alone.
		Collections.reverse(home.customer.creditCardList);
		Activity values = Screens.start(RechargeValuesActivity.class, new Intent(RuntimeEnvironment.getApplication(), RechargeValuesActivity.class)
				.putExtra(CreditCardConstants.BUNDLE_HOME_BEAN, home).putExtra(CreditCardConstants.BUNDLE_RECHARGE_BEAN, recharge(ME)));
		// Values load after the screen starts, so the test polls. The 100 row shows "Indisponível"
		// under its title.
		Screens.waitFor(() -> Screens.texts(values).contains("100 reais\nIndisponível"));
		assertTrue(Screens.texts(values).contains("Alguns valores estão indisponíveis"));
		clickRow(values, R.id.rechargeValues_listValues, "100 reais");
		// Clicking an unavailable value opens no next screen.
		assertNull(Screens.follow(values));
		clickRow(values, R.id.rechargeValues_listValues, "30 reais");
		Activity confirm = Screens.follow(values);
		assertTrue(Screens.texts(confirm).contains("8888"));
		Screens.click(confirm, R.id.confirmRecharge_buttonConfirm);
		// With a saved card, confirming with an empty CVV for this receiver marks the CVV field
		// and starts nothing.
		assertError(confirm, R.id.confirmRecharge_editCvv, true);
		assertNull(shadowOf(confirm).getNextStartedActivity());
		Screens.type(confirm, R.id.confirmRecharge_editCvv, "123");
		Screens.click(confirm, R.id.confirmRecharge_buttonConfirm);
		// The receiver is the customer himself, ME, shown formatted.
		assertTrue(Screens.texts(next(confirm)).contains("Recarga de R$ 30 para (11) 98765-4321"));
	}

	@Test
	public void emptyCardFieldsShowErrorsAndACardTooShortIsRefused() throws Exception {
		RechargeBean bean = recharge(ME);
		// The test starts directly on the card form and skips the values screen, so the amount is
		// set by hand.
		bean.amount = 20;
		Activity form = Screens.start(CreditCardActivity.class, intent(CreditCardActivity.class, Screens.signIn(server, ME), bean));
		Screens.type(form, R.id.creditCard_editMonth, "12");
		Screens.click(form, R.id.creditCard_buttonNext);
		assertError(form, R.id.creditCard_editNumber, true);
		// Only the month was typed, so it alone has no error icon.
		assertError(form, R.id.creditCard_editMonth, false);
		assertError(form, R.id.creditCard_editYear, true);
		assertError(form, R.id.creditCard_editCvv, true);
		assertNull(shadowOf(form).getNextStartedActivity());
		// A four-digit number gets past the form, and the server refuses it at confirmation.
		typeCard(form, "4111");
		Activity confirm = Screens.follow(form);
		Screens.click(confirm, R.id.confirmRecharge_buttonConfirm);
		Activity result = next(confirm);
		assertTrue(Screens.texts(result).contains("Recarga não realizada\nDados do cartão inválidos"));
		// A card error offers no sign-in button, unlike the unknown-customer case below.
		assertFalse(Screens.texts(result).contains("Entrar novamente"));
		// A failed recharge adds no quick recharge.
		assertEquals(0, Screens.home(ME).customer.quickRechargeList.size());
	}

	@Test
	public void anUnknownCustomerIsOfferedSignIn() throws Exception {
		RechargeBean bean = recharge(ME);
		// Nobody signs in with this msisdn, so the server does not know the customer.
		bean.customerMsisdn = "5511900000000";
		bean.creditCard = new CreditCardBean("VISA", "1234", false);
		// The home bean is null; the confirm screen gets only the recharge bean.
		Activity confirm = Screens.start(ConfirmRechargeActivity.class, intent(ConfirmRechargeActivity.class, null, bean));
		Screens.click(confirm, R.id.confirmRecharge_buttonConfirm);
		Activity result = next(confirm);
		Screens.click(result, R.id.rechargeResult_buttonSignIn);
		assertTrue(Screens.follow(result) instanceof MyNumberActivity);
	}

	@Test
	public void cardAddedFromTheManagerIsListedNewestFirstWithTheFavouriteMarked() throws Exception {
		HomeBean home = Screens.signIn(server, ME);
		addCard("5555666677778888");
		// Built here rather than through Screens.start, so the test keeps the controller and can
		// pause and resume the list at 242.
		ActivityController<ManagerCreditCardActivity> cards = Robolectric.buildActivity(ManagerCreditCardActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ManagerCreditCardActivity.class).putExtra(CreditCardConstants.EXTRA_HOME_BEAN, home)).setup();
		Screens.click(cards.get(), R.id.managerCreditCard_buttonAdd);
		Activity form = Screens.follow(cards.get());
		typeCard(form, "4111");
		Screens.waitFor(() -> Screens.texts(form).contains("Dados do cartão inválidos"));
		// From the card manager the short number is refused on the form itself, which stays open.
		assertFalse(form.isFinishing());
		typeCard(form, "4111111111111111");
		Screens.waitFor(form::isFinishing);
		// After a pause and resume, the list is expected to show the new card, as the wait below
		// checks.
		cards.pause().resume();
		Screens.waitFor(() -> Screens.texts(cards.get()).contains("1111"));
		String texts = Screens.texts(cards.get());
		// The new Visa card comes before the older Mastercard, which carries the favourite star
		// and a masked number ending in 8888.
		assertTrue(texts.indexOf("Visa\n") < texts.indexOf("Mastercard ★ favorito\n• • • •   • • • •   • • • •   8888"));
	}

	static RechargeBean recharge(String... receiver) {
		RechargeBean bean = new RechargeBean();
		bean.customerMsisdn = ME;
		// The receiver is optional: none gives null, one argument gives its first value.
		bean.creditReceiverMsisdn = receiver.length > 0 ? receiver[0] : null;
		return bean;
	}

	static Intent intent(Class<?> activity, HomeBean home, RechargeBean bean) {
		// home may be null, as the unknown-customer test passes.
		return new Intent(RuntimeEnvironment.getApplication(), activity).putExtra(CreditCardConstants.EXTRA_HOME_BEAN, home)
				.putExtra(CreditCardConstants.EXTRA_RECHARGE_BEAN, bean);
	}

	static void typeCard(Activity form, String number) {
		Screens.type(form, R.id.creditCard_editNumber, number);
		Screens.type(form, R.id.creditCard_editMonth, "12");
		Screens.type(form, R.id.creditCard_editYear, "2030");
		Screens.type(form, R.id.creditCard_editCvv, "123");
		// Every field is filled before Next, so the form either moves on or shows the server's
		// refusal.
		Screens.click(form, R.id.creditCard_buttonNext);
	}

	static Activity next(Activity screen) throws Exception {
		// The next activity starts after background work, so the test polls until one is queued
		// and only then follows it.
		Screens.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		return Screens.follow(screen);
	}

	static void clickRow(Activity screen, int list, String text) throws Exception {
		ViewGroup rows = (ViewGroup) screen.findViewById(list);
		// Rows appear asynchronously, so the test waits for the text before scanning. Every row
		// whose title equals text exactly is clicked; if none matches, nothing is clicked.
		Screens.waitFor(() -> Screens.texts(screen).contains(text));
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (((TextView) rows.getChildAt(i).findViewById(R.id.row_textTitle)).getText().toString().equals(text)) {
				rows.getChildAt(i).performClick();
			}
		}
		Screens.idle();
	}

	static void assertError(Activity screen, int field, boolean shown) {
		// shown is true when the field's right compound drawable is set.
		assertEquals(shown, Screens.errorIcon(screen, field) != null);
	}

	private void addCard(String number) throws Exception {
		// Posts a card straight to the server for ME, skipping the screens. The label is always
		// MASTERCARD, whatever the number is.
		HttpHelper.request("POST", HttpHelper.url(RuntimeEnvironment.getApplication(), "cards", ME),
				"{\"label\":\"MASTERCARD\",\"number\":\"" + number + "\",\"month\":\"1\",\"year\":\"30\",\"cvv\":\"123\"}");
	}
}
