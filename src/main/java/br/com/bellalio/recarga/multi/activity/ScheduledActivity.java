/*
 * Places ScheduledFragment in the generic layout. On first creation the home bean is passed to it
 * when the intent carries one that is not null. start is the entry point that puts the home bean
 * into the intent. Back navigation adds nothing to the base class, so any routing away from this
 * screen comes from elsewhere.
 */
package br.com.bellalio.recarga.multi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.api.BaseActivity;
import br.com.bellalio.recarga.multi.bean.HomeBean;

import unnamed.CreditCardConstants;
import unnamed.ScheduledFragment;

public class ScheduledActivity extends BaseActivity {

	private HomeBean homeBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initActivity(savedInstanceState, R.layout.recargamulti_screen_generic);
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		// After recreation the bean is not read again and the restored fragment keeps its original
		// arguments.
		if (savedInstanceState == null) {
			if (getIntent().hasExtra(CreditCardConstants.BUNDLE_HOME_BEAN)) {
				homeBean = (HomeBean) getIntent().getSerializableExtra(CreditCardConstants.BUNDLE_HOME_BEAN);
			}
			Bundle bundle = new Bundle();
			if (homeBean != null) {
				bundle.putSerializable(CreditCardConstants.BUNDLE_HOME_BEAN, homeBean);
			}
			trans.add(R.id.content, ScheduledFragment.newInstance(bundle), "frag").commit();
		}
	}

	public static void start(Activity activity, HomeBean homeBean) {
		Intent startIntent = new Intent(activity, ScheduledActivity.class);
		startIntent.putExtra(CreditCardConstants.BUNDLE_HOME_BEAN, homeBean);
		activity.startActivity(startIntent);
	}
	
	@Override
	public void onBackPressed() {
		// Only delegates to the base class, unlike ScheduleRechargeActivity, which routes its back
		// key to this screen.
		super.onBackPressed();
	}
}
