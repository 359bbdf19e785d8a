/*
 * Shows the outcome of a recharge by placing a result fragment in the generic screen layout. A
 * caller uses start to put the home bean, the recharge bean, the result bean and an integer result
 * code into the intent. On first creation, onCreate copies each of these that is present and not
 * null into a bundle, and that bundle builds the fragment. The back key and the action-bar home
 * button both end by starting HomeActivity with CLEAR_TOP, so the recharge flow is closed rather
 * than revisited.
 */
package br.com.bellalio.recarga.multi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.api.BaseActivity;
import br.com.bellalio.recarga.multi.bean.HomeBean;
import br.com.bellalio.recarga.multi.bean.RechargeBean;
import br.com.bellalio.recarga.multi.bean.RechargeResultBean;

import unnamed.CreditCardConstants;
import unnamed.RechargeResultFragment;
import unnamed.AnalyticsStrategyImpl;

public class RechargeResultActivity extends BaseActivity {

	private HomeBean homeBean;
	private RechargeBean rechargeBean;
	private RechargeResultBean rechargeResultBean;
	/**
	 * Starts at 500 and keeps that value when the intent has no "rechargeResult" extra, so the
	 * fragment bundle always gets a code.
	 */
	private int rechargeResult = 500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initActivity(savedInstanceState, R.layout.recargamulti_screen_generic);
		// The analytics strategy is set up on every creation, including after recreation, unlike
		// the bean fields, which are filled only inside the first-creation branch.
		analyticsStrategy = new AnalyticsStrategyImpl(this, null);
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		// Only on first creation: after recreation the fragment manager restores the existing
		// fragment with its own arguments, so adding it again would stack a second copy. The bean
		// fields stay null in that case.
		if(savedInstanceState == null){
			if (getIntent().hasExtra(CreditCardConstants.BUNDLE_HOME_BEAN)) {
				homeBean = (HomeBean) getIntent().getSerializableExtra(CreditCardConstants.BUNDLE_HOME_BEAN);
			}
			if (getIntent().hasExtra(CreditCardConstants.BUNDLE_RECHARGE_BEAN)) {
				rechargeBean = (RechargeBean) getIntent().getSerializableExtra(CreditCardConstants.BUNDLE_RECHARGE_BEAN);
			}
			if (getIntent().hasExtra(CreditCardConstants.BUNDLE_RECHARGE_RESULT_BEAN)) {
				rechargeResultBean = (RechargeResultBean) getIntent().getSerializableExtra(CreditCardConstants.BUNDLE_RECHARGE_RESULT_BEAN);
			}
			if (getIntent().hasExtra("rechargeResult")) {
				rechargeResult = getIntent().getIntExtra("rechargeResult", 500);
			}
			Bundle bundle = new Bundle();
			// A null bean is left out of the bundle, so the fragment finds that key absent rather
			// than mapped to null.
			if(homeBean != null){
				bundle.putSerializable(CreditCardConstants.BUNDLE_HOME_BEAN, homeBean);
			}
			if(rechargeBean != null){
				bundle.putSerializable(CreditCardConstants.BUNDLE_RECHARGE_BEAN, rechargeBean);
			}
			if(rechargeResultBean != null){
				bundle.putSerializable(CreditCardConstants.BUNDLE_RECHARGE_RESULT_BEAN, rechargeResultBean);
			}
			// The int is autoboxed into an Integer and stored as a Serializable, not with putInt.
			bundle.putSerializable("rechargeResult", rechargeResult);
			trans.add(R.id.content, RechargeResultFragment.newInstance(bundle), "teste").commit();
		}
	}

	/**
	 * All four values are put unconditionally, so a null bean still leaves its key in the extras.
	 * hasExtra in onCreate is then true, the field is set to null, and the null checks drop it
	 * from the bundle.
	 */
	public static void start(Activity activity, HomeBean homeBean, RechargeBean rechargeBean,
							 int rechargeResult, RechargeResultBean rechargeResultBean) {
		Intent startIntent = new Intent(activity, RechargeResultActivity.class);
		startIntent.putExtra(CreditCardConstants.BUNDLE_HOME_BEAN, homeBean);
		startIntent.putExtra(CreditCardConstants.BUNDLE_RECHARGE_BEAN, rechargeBean);
		startIntent.putExtra("rechargeResult", rechargeResult);
		startIntent.putExtra(CreditCardConstants.BUNDLE_RECHARGE_RESULT_BEAN, rechargeResultBean);
		activity.startActivity(startIntent);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed runs first, then goHome starts HomeActivity on top of that.
		super.onBackPressed();
		goHome();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The home button triggers goHome but still falls through to super, so the return value is
		// whatever the base class returns.
		if (id == android.R.id.home) {
			goHome();
		}
		return super.onOptionsItemSelected(item);
	}

	public void goHome() {
		Intent iHome = new Intent(this, HomeActivity.class);
		// CLEAR_TOP closes every activity above an existing HomeActivity in the task, so the
		// result screen and the screens before it are not left on the back stack.
		iHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(iHome);
	}

}
