/*
 * Lets the customer pick the phone to recharge and moves on to the value screen. onCreateView
 * builds one row for his own msisdn, then one per other number and one per recent number. Each
 * row's listener, like the Next button for a typed number, calls choose, which fills the recharge
 * bean with the receiver and starts RechargeValuesActivity with both beans.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.RechargeValuesActivity;
import br.com.bellalio.recarga.multi.bean.CustomerBean;
import br.com.bellalio.recarga.multi.bean.HomeBean;
import br.com.bellalio.recarga.multi.bean.OtherNumberBean;
import br.com.bellalio.recarga.multi.bean.RechargeBean;
import br.com.bellalio.recarga.multi.bean.RecentNumberBean;

/**
 * Whose phone to recharge: the customer's own, one of his other or recent numbers, or a typed one.
 */
public class ManagerNumberFragment extends Fragment {

	private HomeBean homeBean;
	private RechargeBean rechargeBean;

	/**
	 * Sets no arguments, yet onCreateView reads the home and recharge beans from them, so the
	 * caller has to supply them before the view is created.
	 */
	public static ManagerNumberFragment newInstance() {
		ManagerNumberFragment fragment = new ManagerNumberFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recargamulti_fragment_manager_number, container, false);
		homeBean = (HomeBean) getArguments().getSerializable(CreditCardConstants.EXTRA_HOME_BEAN);
		rechargeBean = (RechargeBean) getArguments().getSerializable(CreditCardConstants.EXTRA_RECHARGE_BEAN);
		CustomerBean customer = homeBean.customer;
		LinearLayout list = (LinearLayout) view.findViewById(R.id.managerNumber_listNumbers);
		// The own number gets no label, so choose shows it formatted, and no other-number bean is
		// attached.
		ScreenViews.addRow(list, getString(R.string.managerNumber_own), PhoneFormatter.format(customer.msisdn), choice(customer.msisdn, null, customer.carrier, null));
		for (OtherNumberBean number : customer.otherNumberList) {
			ScreenViews.addRow(list, number.getNumber(), number.getNumberInfo(), choice(number.msisdn, number.getNumber(), number.carrier, number));
		}
		// Names the recent numbers against the other-number list before their rows read getNumber
		// and getNumberInfo.
		RecentNumberBean.setNames(getActivity(), customer.recentNumberList, customer.otherNumberList);
		for (RecentNumberBean number : customer.recentNumberList) {
			ScreenViews.addRow(list, number.getNumber(), number.getNumberInfo(), choice(number.msisdn, number.getNumber(), number.carrier, null));
		}
		final EditText field = (EditText) view.findViewById(R.id.managerNumber_editNumber);
		view.findViewById(R.id.managerNumber_buttonNext).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String typed = ScreenViews.required(field);
				if (typed != null) {
					// Strips every non-digit. Up to 11 digits get the country code 55 in front;
					// more are taken as already carrying it. For example, "(11) 98765-4321" gives
					// 11 digits and becomes "5511987654321".
					String digits = typed.replaceAll("\\D", "");
					choose(digits.length() > 11 ? digits : "55" + digits, null, null, null);
				}
			}
		});
		return view;
	}

	private View.OnClickListener choice(final String msisdn, final String label, final String carrier, final OtherNumberBean otherNumber) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choose(msisdn, label, carrier, otherNumber);
			}
		};
	}

	private void choose(String msisdn, String label, String carrier, OtherNumberBean otherNumber) {
		rechargeBean.creditReceiverMsisdn = msisdn;
		// A null label falls back to the formatted msisdn, e.g. "5511987654321" shows as "(11)
		// 98765-4321".
		rechargeBean.creditReceiverLabel = label != null ? label : PhoneFormatter.format(msisdn);
		rechargeBean.creditReceiverCarrier = carrier;
		rechargeBean.otherNumber = otherNumber;
		Intent intent = new Intent(getActivity(), RechargeValuesActivity.class);
		intent.putExtra(CreditCardConstants.BUNDLE_HOME_BEAN, homeBean);
		intent.putExtra(CreditCardConstants.BUNDLE_RECHARGE_BEAN, rechargeBean);
		startActivity(intent);
	}
}
