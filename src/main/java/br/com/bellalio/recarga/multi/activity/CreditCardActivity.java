/*
 * Builds the credit card fragment for the generic content screen. It forwards an optional home
 * bean and recharge bean from the launching intent, plus a from-manager flag, as fragment
 * arguments under the same keys.
 */
package br.com.bellalio.recarga.multi.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.api.BaseActivity;
import br.com.bellalio.recarga.multi.bean.HomeBean;
import br.com.bellalio.recarga.multi.bean.RechargeBean;

import unnamed.CreditCardConstants;
import unnamed.CreditCardFragment;

public class CreditCardActivity extends BaseActivity {

	private HomeBean homeBean;
	private RechargeBean rechargeBean;
	private boolean fromManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        this.initActivity(savedInstanceState, R.layout.recargamulti_screen_generic);

        FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		// All extras are read only on first creation; after recreation the restored fragment keeps
		// its arguments, and these fields stay at their defaults.
		if (savedInstanceState == null) {
			if(getIntent().hasExtra(CreditCardConstants.EXTRA_HOME_BEAN)){
				homeBean = (HomeBean) getIntent().getSerializableExtra(CreditCardConstants.EXTRA_HOME_BEAN);
			}
			
			if(getIntent().hasExtra(CreditCardConstants.EXTRA_RECHARGE_BEAN)){
				rechargeBean = (RechargeBean) getIntent().getSerializableExtra(CreditCardConstants.EXTRA_RECHARGE_BEAN);
			}

			// Defaults to false when the intent lacks the extra.
			fromManager = getIntent().getBooleanExtra("br.com.bellalio.recarga.multi.EXTRA_CREDIT_CARD_FROM_MANAGER", false);
			
			CreditCardFragment fragCartao = CreditCardFragment.newInstance();
			Bundle bundle = new Bundle();
	 		
			if(homeBean != null){
				bundle.putSerializable(CreditCardConstants.EXTRA_HOME_BEAN, homeBean);
			}
			
			if(rechargeBean != null){
				bundle.putSerializable(CreditCardConstants.EXTRA_RECHARGE_BEAN, rechargeBean);
			}
			
			// Unlike the beans, the flag is always written, so the fragment always finds a value,
			// false when none was supplied.
			bundle.putBoolean("br.com.bellalio.recarga.multi.EXTRA_CREDIT_CARD_FROM_MANAGER", fromManager);
			
			fragCartao.setArguments(bundle);
			
			ft.add(R.id.content, fragCartao, "frag").commit();
		}
	}
	
}
