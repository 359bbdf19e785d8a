/*
 * Places the SMS sign-in fragment, giving it the msisdn and auth URL from the intent.
 * startForResult launches this screen from a fragment, with request code 2, using the same extra
 * keys that onCreate reads. When that fragment is null, it sends a BugSense event and launches
 * nothing.
 */
package br.com.bellalio.recarga.multi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.api.BaseActivity;

import com.bugsense.trace.BugSenseHandler;

import unnamed.SignInSmsFragment;

public class SignInSmsActivity extends BaseActivity {
	private String msisdn;
	private String authUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.initActivity(savedInstanceState, R.layout.recargamulti_screen_generic);
		// getExtras() is null when the intent has no extras, so this screen depends on being
		// started through startForResult or with the same keys.
		msisdn = getIntent().getExtras().getString("br.com.bellalio.recarga.multi.EXTRA_SMS_MSISDN");
		authUrl = getIntent().getExtras().getString("br.com.bellalio.recarga.multi.EXTRA_REQUEST_SMS_AUTH_URL");
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		if(savedInstanceState == null){
			trans.add(R.id.content, SignInSmsFragment.newInstance(msisdn, authUrl) , "Frag").commit();
		}
	}

	public static void startForResult(Fragment fragment, String msisdn, String authUrl) {
		if(fragment == null) {
			// With a null fragment there is no activity to build the intent from, so the event is
			// the only outcome and the caller gets no result.
			BugSenseHandler.sendEvent("Fragment nulo ao tentar chamar a SignInSmsActivity");
		} else {
			Intent dialog = new Intent(fragment.getActivity(), SignInSmsActivity.class);
			dialog.putExtra("br.com.bellalio.recarga.multi.EXTRA_SMS_MSISDN" , msisdn);
			dialog.putExtra("br.com.bellalio.recarga.multi.EXTRA_REQUEST_SMS_AUTH_URL", authUrl);
			// Started from the fragment rather than its activity, so the result with request code
			// 2 comes back to that fragment's onActivityResult.
			fragment.startActivityForResult(dialog, 2);
		}
	}
	
}
