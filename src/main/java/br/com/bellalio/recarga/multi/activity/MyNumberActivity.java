/*
 * Shows the my-number fragment in the generic content screen with the action bar hidden.
 */
package br.com.bellalio.recarga.multi.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.api.BaseActivity;

import unnamed.MyNumberFragment;

public class MyNumberActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        this.initActivity(savedInstanceState, R.layout.recargamulti_screen_generic);

        FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		// Added only on first creation, so a recreated activity does not stack a second copy over
		// the restored one.
		if (savedInstanceState == null) {
            Fragment fragSelecionados = MyNumberFragment.newInstance();
			ft.add(R.id.content, fragSelecionados, "teste").commit();
		}
		
		// Hidden on every creation, including recreation.
		getSupportActionBar().hide();
	}

}
