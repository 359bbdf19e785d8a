/*
 * Shows a credit-card management fragment built from a home bean taken from the intent extras.
 * Pressing back finishes this screen and brings HomeActivity to the front.
 */
package br.com.bellalio.recarga.multi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.api.BaseActivity;
import br.com.bellalio.recarga.multi.bean.HomeBean;

import unnamed.CreditCardConstants;
import unnamed.ManagerCreditCardFragment;

public class ManagerCreditCardActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        this.initActivity(savedInstanceState, R.layout.recargamulti_screen_generic);

        // Runs on every creation, including recreation. The launching intent must carry extras,
        // because getExtras returns null otherwise and this call would throw.
        HomeBean homeBean = (HomeBean) getIntent().getExtras().getSerializable(
				CreditCardConstants.EXTRA_HOME_BEAN);

        FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		if (savedInstanceState == null) {
            Fragment fragment = ManagerCreditCardFragment.newInstance(homeBean);
			ft.add(R.id.content, fragment, "frag").commit();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super has finished this activity; the new intent still starts.
		returnToHome();
	}

	public void returnToHome() {
		final Intent intent = new Intent(this, HomeActivity.class);
		// With CLEAR_TOP, an existing HomeActivity in the task has the activities above it
		// removed, instead of having a second copy stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(intent);
	}


}
