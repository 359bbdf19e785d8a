/*
 * Robolectric tests of the other-numbers and scheduled-recharge screens, run against a fresh stub
 * server with MSISDN signed in; the screens get that customer's home bean as an extra. One test
 * adds a number and then renames it through the same edit screen; one schedules a recharge from a
 * quick recharge and updates it, checking on the way the back button of a recreated form; one
 * checks that the form refuses an empty day and a bad date. Helpers type into an edit screen,
 * save, wait for it to finish, then go back to the list.
 */
package br.com.bellalio.recarga.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import br.com.bellalio.recarga.multi.activity.OtherNumbersActivity;
import br.com.bellalio.recarga.multi.activity.ScheduleRechargeActivity;
import br.com.bellalio.recarga.multi.activity.ScheduledActivity;
import br.com.bellalio.recarga.multi.bean.HomeBean;
import br.com.bellalio.recarga.multi.bean.ScheduledRechargeBean;
import stubserver.RechargeServer;
import unnamed.CreditCardConstants;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class NumbersAndSchedulesTest {

	private static final String MSISDN = "5511987654321";
	private static final String OTHER = "5511976543210";
	private RechargeServer server;
	private HomeBean home;

	@Before
	public void setUp() throws Exception {
		server = Screens.startServer();
		// Kept because the screens under test read it from their intent.
		home = Screens.signIn(server, MSISDN);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void numberAddedThenRenamedShowsItsNewName() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherNumbersActivity.class).putExtra(CreditCardConstants.EXTRA_HOME_BEAN, home);
		ActivityController<OtherNumbersActivity> list = Robolectric.buildActivity(OtherNumbersActivity.class, intent).setup();
		Screens.click(list.get(), R.id.otherNumbers_buttonAdd);
		// follow hands back the edit screen that the add button opened.
		saveNumber(Screens.follow(list.get()), "Mãe", "(11) 97654-3210", list);
		Screens.waitFor(() -> Screens.texts(list.get()).contains("Mãe\n(11) 97654-3210 | Oi"));
		((LinearLayout) list.get().findViewById(R.id.otherNumbers_listNumbers)).getChildAt(0).performClick();
		// The same number typed without punctuation renames the entry instead of adding one, and
		// still shows as (11) 97654-3210.
		saveNumber(Screens.follow(list.get()), "Tia Ana", "11976543210", list);
		Screens.waitFor(() -> Screens.texts(list.get()).contains("Tia Ana\n(11) 97654-3210 | Oi"));
		assertFalse(Screens.texts(list.get()).contains("Mãe"));
		// One number on the server, and the name stored under OTHER, the 55-prefixed form of the
		// typed 11976543210.
		assertEquals(1, Screens.home(MSISDN).customer.otherNumberList.size());
		assertEquals("Tia Ana", PrefsHelper.getString(RuntimeEnvironment.getApplication(), OTHER, null));
	}

	private void saveNumber(Activity edit, String name, String number, ActivityController<?> list) throws Exception {
		Screens.type(edit, R.id.editOtherNumber_editName, name);
		Screens.type(edit, R.id.editOtherNumber_editNumber, number);
		Screens.click(edit, R.id.editOtherNumber_buttonSave);
		// Saving is done once the edit screen finishes; pause and resume then take the list
		// through a return to it, as when the user comes back.
		Screens.waitFor(edit::isFinishing);
		list.pause().resume();
	}

	@Test
	public void scheduleCreatedFromQuickRechargeIsListedThenUpdated() throws Exception {
		// The recharge to OTHER leaves a quick recharge, which the schedule dialog offers as item
		// 0.
		home = Screens.rechargeWithNewCard(MSISDN, OTHER);
		Activity list = Screens.start(ScheduledActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScheduledActivity.class).putExtra(CreditCardConstants.BUNDLE_HOME_BEAN, home));
		Screens.waitFor(() -> Screens.texts(list).contains("Nenhuma recarga agendada."));
		Screens.click(list, R.id.scheduled_buttonSchedule);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// Day 15, month 12 and not recurrent, which the list shows as 15/12 after R$ 20.
		Activity listed = saveSchedule(Screens.follow(list), "15", "12", false);
		Screens.waitFor(() -> Screens.texts(listed).contains("(11) 97654-3210\nR$ 20 | 15/12"));
		((LinearLayout) listed.findViewById(R.id.scheduled_listSchedules)).getChildAt(0).performClick();
		Activity form = Screens.follow(listed);
		// Tapping the row reopens the form filled with the saved day and month.
		assertTrue(Screens.texts(form).contains("15\n12\n"));
		// Rebuilds the form from its own intent and recreates it; back must still start the list
		// with the home bean.
		ActivityController<ScheduleRechargeActivity> rotated = Robolectric.buildActivity(ScheduleRechargeActivity.class, form.getIntent()).setup().recreate();
		rotated.get().onBackPressed();
		Intent back = shadowOf(rotated.get()).getNextStartedActivity();
		assertEquals(ScheduledActivity.class.getName(), back.getComponent().getClassName());
		assertNotNull(back.getSerializableExtra(CreditCardConstants.BUNDLE_HOME_BEAN));
		// Saving on the first form as recurrent day 1 replaces the entry, which the list then
		// shows as dia 01 with no date.
		Activity updated = saveSchedule(form, "1", "1", true);
		Screens.waitFor(() -> Screens.texts(updated).contains("R$ 20 | dia 01"));
		assertFalse(Screens.texts(updated).contains("15/12"));
	}

	private Activity saveSchedule(Activity form, String day, String month, boolean recurrent) throws Exception {
		Screens.type(form, R.id.scheduleRecharge_editDay, day);
		Screens.type(form, R.id.scheduleRecharge_editMonth, month);
		((CheckBox) form.findViewById(R.id.scheduleRecharge_checkRecurrent)).setChecked(recurrent);
		Screens.click(form, R.id.scheduleRecharge_buttonSave);
		Screens.waitFor(form::isFinishing);
		// The list that the form started as it finished becomes the screen to check.
		return Screens.follow(form);
	}

	@Test
	public void emptyDayOrBadDateIsRefused() throws Exception {
		home = Screens.rechargeWithNewCard(MSISDN, OTHER);
		// Built from the first quick recharge, it gives the form a recharge to schedule.
		ScheduledRechargeBean schedule = new ScheduledRechargeBean(20, home.customer.quickRechargeList.get(0));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleRechargeActivity.class)
				.putExtra(CreditCardConstants.BUNDLE_SCHEDULE_RECHARGE_BEAN, schedule).putExtra(CreditCardConstants.BUNDLE_HOME_BEAN, home);
		Activity form = Screens.start(ScheduleRechargeActivity.class, intent);
		Screens.type(form, R.id.scheduleRecharge_editMonth, "12");
		Screens.click(form, R.id.scheduleRecharge_buttonSave);
		// Month alone fails the required check on the day, which puts the error icon on that
		// field.
		assertNotNull(Screens.errorIcon(form, R.id.scheduleRecharge_editDay));
		Screens.type(form, R.id.scheduleRecharge_editDay, "32");
		Screens.click(form, R.id.scheduleRecharge_buttonSave);
		// Day 32 passes the required check but not the date check, so the message shows and the
		// form stays open.
		Screens.waitFor(() -> Screens.texts(form).contains("Data de agendamento inválida."));
		assertFalse(form.isFinishing());
	}
}
