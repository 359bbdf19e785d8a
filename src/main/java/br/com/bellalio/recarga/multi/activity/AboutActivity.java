/*
 * Opens the generic content screen with its action bar hidden and places an about fragment in the
 * content container.
 */
package br.com.bellalio.recarga.multi.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.api.BaseActivity;

import unnamed.AboutFragment;

public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        this.initActivity(savedInstanceState, R.layout.recargamulti_screen_generic);

        FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		// The fragment is added only on first creation; after recreation the fragment manager
		// restores it, and adding it again would stack a duplicate.
		if (savedInstanceState == null) {
            Fragment fragSelecionados = AboutFragment.newInstance();
			ft.add(R.id.content, fragSelecionados, "Frag").commit();
		}
		getSupportActionBar().hide();
	}
}
