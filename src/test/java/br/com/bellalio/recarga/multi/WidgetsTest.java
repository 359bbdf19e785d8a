/*
 * Tests of the custom views and of the account authenticator, without the stub server. The
 * countdown is driven by the Robolectric main looper's clock. The spinner's saved state is checked
 * through a real Parcel round trip. The welcome layout is inflated to check the font cache and the
 * title component, and the authenticator is checked to bind and to point account creation at the
 * sign-in screen.
 */
package br.com.bellalio.recarga.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.bellalio.android.spinnercountdown.MainActivity;
import br.com.bellalio.android.spinnercountdown.SpinnerProgress;
import br.com.bellalio.recarga.multi.activity.MyNumberActivity;
import br.com.bellalio.recarga.multi.authenticator.AuthenticationService;
import br.com.bellalio.recarga.multi.customviews.CompTitle;
import br.com.bellalio.recarga.multi.customviews.CustomTextView;
import unnamed.AccountAuthenticator;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void countdownRunsTheSpinnerDownToZero() {
		SpinnerProgress spinner = (SpinnerProgress) Screens.start(MainActivity.class).findViewById(R.id.spinnerCountdown1);
		// The maximum is 30000, counted down as the looper clock advances in milliseconds.
		assertEquals(30000, spinner.getMax());
		shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
		// After 10 seconds about 20000 of 30000 is left; the range allows for up to a second of
		// tick lag.
		assertTrue(spinner.getProgress() > 19000 && spinner.getProgress() <= 20000);
		shadowOf(Looper.getMainLooper()).idleFor(21, TimeUnit.SECONDS);
		// 31 seconds in all passes the 30000 maximum, so progress stops at 0.
		assertEquals(0, spinner.getProgress());
	}

	@Test
	public void spinnerStateSurvivesAParcel() {
		SpinnerProgress spinner = new SpinnerProgress(app);
		spinner.setMax(30000);
		spinner.setProgress(12345);
		Parcel parcel = Parcel.obtain();
		parcel.writeParcelable(spinner.onSaveInstanceState(), 0);
		// The parcel is rewound before reading. The SpinnerProgress class loader is passed so its
		// state class can be found.
		parcel.setDataPosition(0);
		Parcelable state = parcel.readParcelable(SpinnerProgress.class.getClassLoader());
		SpinnerProgress restored = new SpinnerProgress(app);
		restored.onRestoreInstanceState(state);
		assertEquals(30000, restored.getMax());
		assertEquals(12345, restored.getProgress());
	}

	@Test
	public void layoutViewsCarryFontTitleAndLine() {
		ViewGroup welcome = (ViewGroup) LayoutInflater.from(app).inflate(R.layout.recargamulti_fragment_welcome, null);
		// In the welcome layout, child 0 is the title component and child 1 the text view.
		CustomTextView text = (CustomTextView) welcome.getChildAt(1);
		assertNotNull(CompTitle.typefaces.get("DejaVuSans.ttf"));
		// The typeface is taken from a static cache keyed by font file name, so the view holds the
		// same instance.
		assertSame(CompTitle.typefaces.get("DejaVuSans.ttf"), text.getTypeface());

		CompTitle title = (CompTitle) welcome.getChildAt(0);
		TextView titleText = (TextView) title.findViewById(R.id.compTitle_textTitle);
		assertEquals(app.getString(R.string.welcome_title), titleText.getText().toString());
		// 20sp is converted to pixels with scaledDensity; the tolerance absorbs float rounding.
		assertEquals(20f * app.getResources().getDisplayMetrics().scaledDensity, titleText.getTextSize(), 0.01f);
		assertEquals(app.getResources().getColor(R.color.recargamulti_line),
				((ColorDrawable) title.findViewById(R.id.compTitle_line).getBackground()).getColor());
	}

	@Test
	public void addingAnAccountOpensTheSignIn() throws Exception {
		// The service must return a binder for the authenticator intent.
		assertNotNull(Robolectric.buildService(AuthenticationService.class).create().get()
				.onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
		// Only the account type is passed; the returned bundle's KEY_INTENT is the intent that
		// opens sign-in.
		Intent intent = new AccountAuthenticator(app).addAccount(null, app.getPackageName(), null, null, null)
				.getParcelable(AccountManager.KEY_INTENT);
		assertEquals(MyNumberActivity.class.getName(), intent.getComponent().getClassName());
	}
}
