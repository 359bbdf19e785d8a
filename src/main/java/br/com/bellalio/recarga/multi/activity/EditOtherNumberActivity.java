/*
 * Shows a fragment for editing one other-number bean, passed in through an intent extra. launch
 * builds that intent. The bean, when present, is forwarded to the fragment's factory inside a
 * bundle.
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
import br.com.bellalio.recarga.multi.bean.OtherNumberBean;

import unnamed.CreditCardConstants;
import unnamed.EditOtherNumberFragment;

public class EditOtherNumberActivity extends BaseActivity {
	
	private OtherNumberBean otherNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        this.initActivity(savedInstanceState, R.layout.recargamulti_screen_generic);

        FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		// The extra is read only on first creation; a recreated activity relies on the fragment
		// the manager restored.
		if (savedInstanceState == null) {
			
			if(getIntent().hasExtra(CreditCardConstants.EXTRA_OTHER_NUMBER)){
				otherNumber = (OtherNumberBean) getIntent().getSerializableExtra(CreditCardConstants.EXTRA_OTHER_NUMBER);
			}
			
	 		Bundle bundle = new Bundle();
	 		
			if(otherNumber != null){
				bundle.putSerializable(CreditCardConstants.EXTRA_OTHER_NUMBER, otherNumber);
			}
			
			// Here the bundle goes into the factory method instead of setArguments; it is empty
			// when the intent carried no bean.
			Fragment fragment = EditOtherNumberFragment.newInstance(bundle);

			ft.add(R.id.content, fragment, "frag").commit();
		}
	}
	
	/**
	 * Starts this activity from the given one, putting the bean under the same key onCreate reads
	 * it from.
	 */
	public static void launch(Activity activity, OtherNumberBean otherNumber) {
		final Intent intent = new Intent(activity, EditOtherNumberActivity.class);
		intent.putExtra(CreditCardConstants.EXTRA_OTHER_NUMBER, otherNumber);
		activity.startActivity(intent);
	}

	/**
	 * Only calls super, so back behaves as default and finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
}
