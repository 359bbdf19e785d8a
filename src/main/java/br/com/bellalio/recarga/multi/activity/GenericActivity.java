/*
 * Shows a confirm-recharge fragment with no arguments in the generic content screen and fills the
 * options menu from the generic menu resource.
 */
package br.com.bellalio.recarga.multi.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.api.BaseActivity;

import unnamed.ConfirmRechargeFragment;

public class GenericActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        this.initActivity(savedInstanceState, R.layout.recargamulti_screen_generic);

        FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		// The fragment gets no beans, unlike the one built by the confirm-recharge activity.
		if (savedInstanceState == null) {
            Fragment frag = ConfirmRechargeFragment.newInstance();
			ft.add(R.id.content, frag , "teste").commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true after inflating makes the menu visible.
        this.getMenuInflater().inflate(R.menu.generic,  menu);
        return true;
	}

}
