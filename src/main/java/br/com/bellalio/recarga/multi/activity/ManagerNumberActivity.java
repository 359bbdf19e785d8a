/*
 * Copies an optional home bean and recharge bean from the launching intent into the arguments of a
 * new number-management fragment, then adds it to the generic content screen under the tag
 * "teste".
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
import unnamed.ManagerNumberFragment;

public class ManagerNumberActivity extends BaseActivity {

	private HomeBean homeBean;
	private RechargeBean rechargeBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        this.initActivity(savedInstanceState, R.layout.recargamulti_screen_generic);

        FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		// Extras are read only on first creation; when recreated, the restored fragment already
		// holds its arguments and these fields stay null.
		if (savedInstanceState == null) {
			if(getIntent().hasExtra(CreditCardConstants.EXTRA_HOME_BEAN)){
				homeBean = (HomeBean) getIntent().getSerializableExtra(CreditCardConstants.EXTRA_HOME_BEAN);
			}
			
			if(getIntent().hasExtra(CreditCardConstants.EXTRA_RECHARGE_BEAN)){
				rechargeBean = (RechargeBean) getIntent().getSerializableExtra(CreditCardConstants.EXTRA_RECHARGE_BEAN);
			}
			

            // The fragment is typed as its own class, but it receives arguments through the
            // generic setArguments, as in the confirm-recharge screen.
            ManagerNumberFragment fragment = ManagerNumberFragment.newInstance();
	 		Bundle bundle = new Bundle();
	 		
			// Missing beans are left out, so the fragment's arguments can hold zero, one or two
			// entries.
			if(homeBean != null){
				bundle.putSerializable(CreditCardConstants.EXTRA_HOME_BEAN, homeBean);
			}
			
			if(rechargeBean != null){
				bundle.putSerializable(CreditCardConstants.EXTRA_RECHARGE_BEAN, rechargeBean);
			}
			
			fragment.setArguments(bundle);
			
			ft.add(R.id.content, fragment, "teste").commit();
		}
	}
	
}
