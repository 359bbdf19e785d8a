/*
 * Lists other numbers for a home bean passed in by intent. launch builds that intent, onCreate
 * forwards the bean to the fragment's factory inside a bundle, and back leads to HomeActivity.
 */
package br.com.bellalio.recarga.multi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.api.BaseActivity;
import br.com.bellalio.recarga.multi.bean.HomeBean;

import unnamed.CreditCardConstants;
import unnamed.OtherNumbersFragment;

public class OtherNumbersActivity extends BaseActivity {
	
	private HomeBean homeBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        this.initActivity(savedInstanceState, R.layout.recargamulti_screen_generic);

        FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		// The extra is read only on first creation; the restored fragment is kept as it is after
		// recreation.
		if (savedInstanceState == null) {
			if(getIntent().hasExtra(CreditCardConstants.EXTRA_HOME_BEAN)){
				homeBean = (HomeBean) getIntent().getSerializableExtra(CreditCardConstants.EXTRA_HOME_BEAN);
			}
			
	 		Bundle bundle = new Bundle();
	 		
			if(homeBean != null){
				bundle.putSerializable(CreditCardConstants.EXTRA_HOME_BEAN, homeBean);
			}
			
			// The bundle is empty when the intent carried no home bean.
			Fragment fragment = OtherNumbersFragment.newInstance(bundle);

			ft.add(R.id.content, fragment, "frag").commit();
		}
	}
	
	/**
	 * Puts the bean under the same key onCreate reads it from, so the bean reaches the fragment.
	 */
	public static void launch(Activity activity, HomeBean homeBean) {
		final Intent intent = new Intent(activity, OtherNumbersActivity.class);
		intent.putExtra(CreditCardConstants.EXTRA_HOME_BEAN, homeBean);
		activity.startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super finishes this activity first; returnToHome then starts HomeActivity anyway.
		returnToHome();
	}
	
	public void returnToHome() {
		final Intent intent = new Intent(this, HomeActivity.class);
		// CLEAR_TOP removes activities above an existing HomeActivity in the task instead of
		// creating a duplicate on top of them.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(intent);
	}
	
}
