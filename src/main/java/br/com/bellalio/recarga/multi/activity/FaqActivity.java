/*
 * Shows the FAQ fragment in the generic content screen and suppresses the options menu.
 */
package br.com.bellalio.recarga.multi.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.api.BaseActivity;

import unnamed.FaqFragment;

public class FaqActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        this.initActivity(savedInstanceState, R.layout.recargamulti_screen_generic);

        FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		// Added only on first creation to avoid a duplicate after the manager restores the
		// fragment.
		if (savedInstanceState == null) {
            Fragment fragSelecionados = FaqFragment.newInstance();
			ft.add(R.id.content, fragSelecionados, "frag").commit();
		}	
	}

	/**
	 * Returning false means no options menu is shown for this activity.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

}
