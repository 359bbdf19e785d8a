/*
 * Places the fragment for a scheduled recharge and decides where back navigation leads. start
 * packs the scheduled-recharge bean, the home bean and the scheduled flag into the intent.
 * onCreate reads the home bean and the flag on every creation, but builds the fragment bundle only
 * on first creation. navigateBack goes to ScheduledActivity, carrying the home bean, when the flag
 * is true, and to HomeActivity otherwise; both intents use CLEAR_TOP.
 */
package br.com.bellalio.recarga.multi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.api.BaseActivity;
import br.com.bellalio.recarga.multi.bean.HomeBean;
import br.com.bellalio.recarga.multi.bean.ScheduledRechargeBean;

import unnamed.CreditCardConstants;
import unnamed.ScheduleRechargeFragment;

public class ScheduleRechargeActivity extends BaseActivity {

	private ScheduledRechargeBean scheduledRechargeBean;
	private HomeBean homeBean;
	/**
	 * Decides where back navigation leads. Read from the intent on every creation, with homeBean,
	 * so it holds after recreation too.
	 */
	private boolean scheduled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initActivity(savedInstanceState, R.layout.recargamulti_screen_generic);
		// Read outside the first-creation check, so navigateBack has both values after recreation.
		// A missing extra gives null for the bean and false for the flag.
		homeBean = (HomeBean) getIntent().getSerializableExtra(CreditCardConstants.BUNDLE_HOME_BEAN);
		scheduled = getIntent().getBooleanExtra(CreditCardConstants.BUNDLE_SCHEDULED, false);
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		if (savedInstanceState == null) {
			Bundle bundle = new Bundle();
			// The scheduled-recharge bean is read only here, so after recreation the field stays
			// null.
			if (getIntent().hasExtra(CreditCardConstants.BUNDLE_SCHEDULE_RECHARGE_BEAN)) {
				scheduledRechargeBean = (ScheduledRechargeBean) getIntent().getSerializableExtra(CreditCardConstants.BUNDLE_SCHEDULE_RECHARGE_BEAN);
				bundle.putSerializable(CreditCardConstants.BUNDLE_SCHEDULE_RECHARGE_BEAN, scheduledRechargeBean);
			}
			
			// This tests whether the key is present, not whether the value is null. A null home
			// bean put by start is therefore forwarded as a null entry, unlike the null checks
			// used by the other screens.
			if (getIntent().hasExtra(CreditCardConstants.BUNDLE_HOME_BEAN)) {
				bundle.putSerializable(CreditCardConstants.BUNDLE_HOME_BEAN, homeBean);
			}
			
			// The flag is always passed on, defaulting to false, so the fragment sees the same
			// value that navigateBack uses.
			bundle.putBoolean(CreditCardConstants.BUNDLE_SCHEDULED, scheduled);
			
			trans.add(R.id.content, ScheduleRechargeFragment.newInstance(bundle), "recharge").commit();
		}
	}

	public static void start(Activity activity, ScheduledRechargeBean scheduledRechargeBean, HomeBean homeBean, boolean scheduled) {
		Intent startIntent = new Intent(activity, ScheduleRechargeActivity.class);
		startIntent.putExtra(CreditCardConstants.BUNDLE_SCHEDULE_RECHARGE_BEAN, scheduledRechargeBean);
		startIntent.putExtra(CreditCardConstants.BUNDLE_HOME_BEAN, homeBean);
		startIntent.putExtra(CreditCardConstants.BUNDLE_SCHEDULED, scheduled);
		activity.startActivity(startIntent);
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed runs first, then navigateBack starts the chosen screen.
		super.onBackPressed();
		navigateBack();
	}
	
	public void navigateBack() {
		if(scheduled) {
			Intent scheduledActivity = new Intent(this, ScheduledActivity.class);
			// The home bean is sent again because ScheduledActivity builds its fragment bundle
			// from its own intent.
			scheduledActivity.putExtra(CreditCardConstants.BUNDLE_HOME_BEAN , homeBean);
			scheduledActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(scheduledActivity);
		} else {
			Intent iHome = new Intent(this, HomeActivity.class);
			iHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(iHome);
		}
	}
}
