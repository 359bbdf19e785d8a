package br.com.bellalio.recarga.multi.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import br.com.bellalio.recarga.multi.activity.api.BaseActivity;

import unnamed.LayoutResources;
import unnamed.MyNumberFragment;
import unnamed.ViewIds;

public class MyNumberActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        this.initActivity(savedInstanceState, LayoutResources.recargamulti_screen_generic);

        FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		// The fragment manager restores the fragment on recreation, so it is added only once.
		if (savedInstanceState == null) {
            Fragment fragSelecionados = MyNumberFragment.newInstance();
			ft.add(ViewIds.content, fragSelecionados, "teste").commit();
		}
		
		// Outside the check, so the action bar is hidden after each recreation too.
		getSupportActionBar().hide();
	}

}
