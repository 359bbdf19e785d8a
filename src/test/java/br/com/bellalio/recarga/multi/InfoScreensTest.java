/*
 * Robolectric tests of the screens that need no sign-in, each run against a fresh stub server. The
 * FAQ is checked for questions grouped under categories with answers toggled by a tap, and for the
 * connection message when the server is down; About for its name and version; Preferences for
 * choices that survive the activity's destruction; and GenericActivity for hosting an empty
 * confirm screen with its menu.
 */
package br.com.bellalio.recarga.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import br.com.bellalio.recarga.multi.activity.AboutActivity;
import br.com.bellalio.recarga.multi.activity.FaqActivity;
import br.com.bellalio.recarga.multi.activity.GenericActivity;
import br.com.bellalio.recarga.multi.activity.PreferencesActivity;
import stubserver.RechargeServer;
import unnamed.ConfirmRechargeFragment;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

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
	public void faqListsQuestionsUnderCategoriesAndTogglesTheAnswer() throws Exception {
		final Activity faq = Screens.start(FaqActivity.class);
		Screens.waitFor(() -> Screens.texts(faq).contains("Como agendo uma recarga?"));
		String texts = Screens.texts(faq);
		// Category titles sit among the questions in order, and every answer stays hidden until
		// its row is tapped.
		assertTrue(texts, texts.contains("Recarga\nEm quanto tempo o crédito chega?\nPosso recarregar o celular de outra pessoa?\nCartões\nQuais cartões são aceitos?\n"));
		assertFalse(texts.contains("Visa"));
		LinearLayout list = (LinearLayout) faq.findViewById(R.id.faq_listQuestions);
		// Child 4 is the card question's row: a first tap shows its answer under it, and a second
		// tap hides it.
		list.getChildAt(4).performClick();
		assertTrue(Screens.texts(faq).contains("Quais cartões são aceitos?\nVisa, Mastercard, American Express, Diners Club e Elo.\n"));
		list.getChildAt(4).performClick();
		assertFalse(Screens.texts(faq).contains("Visa"));
	}

	@Test
	public void faqWithTheServerDownShowsTheMessage() throws Exception {
		server.stop();
		final Activity faq = Screens.start(FaqActivity.class);
		Screens.waitFor(() -> Screens.texts(faq).contains(faq.getString(R.string.error_connection)));
	}

	@Test
	public void aboutShowsNameAndVersion() {
		String texts = Screens.texts(Screens.start(AboutActivity.class));
		assertTrue(texts, texts.contains("Recarga Multi\nVersão 1.0\n"));
	}

	@Test
	public void preferencesClickedAreReadBackAfterTheScreenIsDestroyed() {
		// setup runs the activity up to resumed; the list holds four preference items.
		ActivityController<PreferencesActivity> controller = Robolectric.buildActivity(PreferencesActivity.class).setup();
		ListView list = controller.get().getListView();
		assertEquals(4, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 3, 3);
		// The screen is taken down to destroyed before reading, so the values must already be
		// stored, not just held by the screen.
		controller.pause().stop().destroy();
		// Each fallback is the opposite of the expected value, so a key never written fails its
		// check.
		assertFalse(PrefsHelper.getBoolean(RuntimeEnvironment.getApplication(), R.string.prefKey_notifications, true));
		assertTrue(PrefsHelper.getBoolean(RuntimeEnvironment.getApplication(), R.string.prefKey_remember_27, false));
		assertFalse(PrefsHelper.getBoolean(RuntimeEnvironment.getApplication(), R.string.prefKey_remember_1, true));
	}

	@Test
	public void genericOpensTheConfirmScreenEmptyWithItsMenu() {
		GenericActivity generic = Screens.start(GenericActivity.class);
		assertTrue(generic.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ConfirmRechargeFragment);
		// With no recharge passed in, the confirm button is not shown.
		assertFalse(generic.findViewById(R.id.confirmRecharge_buttonConfirm).isShown());
		assertNotNull(generic.findViewById(R.id.menu_root));
	}
}
