/*
 * Places the recharge-values fragment in the generic layout and forwards to it the home and
 * recharge beans from the intent. On first creation, each bean that is present and not null is
 * copied into a bundle that becomes the fragment's arguments. After recreation nothing is read or
 * added, because the fragment manager restores the existing fragment, so both fields stay null
 * then.
 */
package br.com.bellalio.recarga.multi.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.api.BaseActivity;
import br.com.bellalio.recarga.multi.bean.HomeBean;
import br.com.bellalio.recarga.multi.bean.RechargeBean;

import unnamed.CreditCardConstants;
import unnamed.RechargeValuesFragment;

public class RechargeValuesActivity extends BaseActivity {

	private HomeBean homeBean;
	private RechargeBean rechargeBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initActivity(savedInstanceState, R.layout.recargamulti_screen_generic);
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		if (savedInstanceState == null) {
			if (getIntent().hasExtra(CreditCardConstants.BUNDLE_HOME_BEAN)) {
				homeBean = (HomeBean) getIntent().getSerializableExtra(CreditCardConstants.BUNDLE_HOME_BEAN);
			}
			if (getIntent().hasExtra(CreditCardConstants.BUNDLE_RECHARGE_BEAN)) {
				rechargeBean = (RechargeBean) getIntent().getSerializableExtra(CreditCardConstants.BUNDLE_RECHARGE_BEAN);
			}
			// Here the fragment is created empty and its arguments are attached afterwards with
			// setArguments. They must be set before the commit below, while the fragment is not
			// yet added.
			RechargeValuesFragment fragment = RechargeValuesFragment.newInstance();
			Bundle bundle = new Bundle();
			if(homeBean != null){
				bundle.putSerializable(CreditCardConstants.BUNDLE_HOME_BEAN, homeBean);
			}
			if(rechargeBean != null){
				bundle.putSerializable(CreditCardConstants.BUNDLE_RECHARGE_BEAN, rechargeBean);
			}
			fragment.setArguments(bundle);
			trans.add(R.id.content, fragment, "teste").commit();
		}
	}

}
