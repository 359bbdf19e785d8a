/*
 * Entry screen that forwards a home id from the launching intent to a new home fragment in the
 * generic content screen, and keeps the options menu in a field it inherits.
 */
package br.com.bellalio.recarga.multi.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.api.BaseActivity;

import unnamed.CreditCardConstants;
import unnamed.HomeFragment;

public class HomeActivity extends BaseActivity {

	private long homeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // Passes false for the up-toggle setting, unlike the other screens, which call
        // initActivity.
        this.initActivityWithUpToggle(savedInstanceState, R.layout.recargamulti_screen_generic, false);

        FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		if (savedInstanceState == null) {
			// Defaults to 0L when the extra is missing, and is forwarded to the fragment anyway.
			homeId = getIntent().getLongExtra(CreditCardConstants.EXTRA_HOME_ID, 0L);
			Bundle bundle = new Bundle();
			bundle.putLong(CreditCardConstants.EXTRA_HOME_ID, homeId);
            Fragment frag = HomeFragment.newInstance(bundle);
			ft.add(R.id.content, frag, "fragment").commit();
		}
	}
	
	 @Override
     public boolean onCreateOptionsMenu(Menu menu) {
		 // Stores the menu in the inherited field without inflating anything; returning true still
		 // lets it be shown.
		 this.menu = menu;
     	return true;
     }

}
