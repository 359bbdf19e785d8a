/*
 * Places WelcomeFragment in the generic layout, adding it only on first creation, and hides the
 * action bar.
 */
package br.com.bellalio.recarga.multi.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.api.BaseActivity;

import unnamed.WelcomeFragment;

public class WelcomeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initActivity(savedInstanceState, R.layout.recargamulti_screen_generic);
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		if (savedInstanceState == null) {
            trans.add(R.id.content, WelcomeFragment.newInstance(), "Frag").commit();
		}
		// This sits outside the first-creation check, so the action bar is hidden again each time
		// the activity is recreated.
		getSupportActionBar().hide();
	}

}
