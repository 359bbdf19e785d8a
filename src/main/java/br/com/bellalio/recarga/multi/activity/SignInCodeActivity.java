/*
 * Places SignInCodeFragment in the generic layout and gives it the msisdn and the auth URL taken
 * from the intent extras. Both strings are read on every creation, but the fragment is added only
 * on first creation.
 */
package br.com.bellalio.recarga.multi.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.api.BaseActivity;

import unnamed.SignInCodeFragment;

public class SignInCodeActivity extends BaseActivity {
	private String msisdn;
    private String authUrl;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.initActivity(savedInstanceState, R.layout.recargamulti_screen_generic);
		// The intent must carry extras, because getExtras() returns null when there are none and
		// this call would throw.
		authUrl = getIntent().getExtras().getString("br.com.bellalio.recarga.multi.EXTRA_REQUEST_SMS_AUTH_URL");
		msisdn = getIntent().getExtras().getString("br.com.bellalio.recarga.multi.EXTRA_SMS_MSISDN");

		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		if(savedInstanceState == null){
			trans.add(R.id.content, SignInCodeFragment.newInstance(msisdn , authUrl), "Frag").commit();
		}
	}
}
