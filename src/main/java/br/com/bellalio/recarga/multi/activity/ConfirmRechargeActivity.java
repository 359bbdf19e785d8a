/*
 * Copies a home bean and a recharge bean from the launching intent into the arguments of a new
 * confirm-recharge fragment, then adds that fragment to the generic content screen. The beans keep
 * the same extra keys, so the fragment reads them under the names the intent used.
 */
package br.com.bellalio.recarga.multi.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.api.BaseActivity;
import br.com.bellalio.recarga.multi.bean.HomeBean;
import br.com.bellalio.recarga.multi.bean.RechargeBean;

import unnamed.ConfirmRechargeFragment;
import unnamed.CreditCardConstants;

public class ConfirmRechargeActivity extends  BaseActivity{

	private HomeBean homeBean;
	private RechargeBean rechargeBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        this.initActivity(savedInstanceState, R.layout.recargamulti_screen_generic);

        FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		// Extras are read only on first creation. After recreation the restored fragment keeps its
		// own arguments, so the bean fields stay null.
		if (savedInstanceState == null) {
			if(getIntent().hasExtra(CreditCardConstants.EXTRA_HOME_BEAN)){
				homeBean = (HomeBean) getIntent().getSerializableExtra(CreditCardConstants.EXTRA_HOME_BEAN);
			}
			
			if(getIntent().hasExtra(CreditCardConstants.EXTRA_RECHARGE_BEAN)){
				rechargeBean = (RechargeBean) getIntent().getSerializableExtra(CreditCardConstants.EXTRA_RECHARGE_BEAN);
			}
			
            Fragment fragment = ConfirmRechargeFragment.newInstance();
	 		Bundle bundle = new Bundle();
	 		
			// Only beans that are present are put in the arguments, so the fragment may receive
			// neither, one or both.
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
