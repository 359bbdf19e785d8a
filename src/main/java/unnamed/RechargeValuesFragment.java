/*
 * Fetches the recharge values for the chosen receiver once, in onCreateView, and lists them,
 * showing disabled values greyed and inert. Picking an enabled value stores its amount and the
 * answer's cvvRequired flag in the recharge bean. confirmWithFavouriteCard then chooses a card and
 * opens either the confirm screen or, when there is no saved card, the card form.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.ConfirmRechargeActivity;
import br.com.bellalio.recarga.multi.activity.CreditCardActivity;
import br.com.bellalio.recarga.multi.bean.CreditCardBean;
import br.com.bellalio.recarga.multi.bean.HomeBean;
import br.com.bellalio.recarga.multi.bean.RechargeBean;
import br.com.bellalio.recarga.multi.bean.RechargeValueBean;
import br.com.bellalio.recarga.multi.bean.RechargeValueListBean;

/**
 * The values the receiver's carrier offers; a choice goes on to the card.
 */
public class RechargeValuesFragment extends Fragment {

	private HomeBean homeBean;
	private RechargeBean rechargeBean;
	private TextView message;
	private LinearLayout list;

	/**
	 * Sets no arguments; the home and recharge beans must be supplied under the BUNDLE_ keys
	 * before the view is created.
	 */
	public static RechargeValuesFragment newInstance() {
		RechargeValuesFragment fragment = new RechargeValuesFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recargamulti_fragment_recharge_values, container, false);
		homeBean = (HomeBean) getArguments().getSerializable(CreditCardConstants.BUNDLE_HOME_BEAN);
		rechargeBean = (RechargeBean) getArguments().getSerializable(CreditCardConstants.BUNDLE_RECHARGE_BEAN);
		message = (TextView) view.findViewById(R.id.rechargeValues_textMessage);
		list = (LinearLayout) view.findViewById(R.id.rechargeValues_listValues);
		// The customer's msisdn goes through HttpHelper.url, and the receiver's msisdn is appended
		// as a receiver parameter.
		String url = HttpHelper.url(getActivity(), "values", rechargeBean.customerMsisdn) + "&receiver=" + rechargeBean.creditReceiverMsisdn;
		HttpHelper.requestAsync(this, "GET", url, null, new HttpHelper.Callback() {
			@Override
			public void onResponse(HttpResponse response) {
				// Only a 2xx body is parsed; otherwise show gets null values and shows the error
				// text.
				show(response, response != null && response.isSuccess()
						? (RechargeValueListBean) new RechargeValueListBean().parse(response.body) : null);
			}
		});
		return view;
	}

	private void show(HttpResponse response, final RechargeValueListBean values) {
		// A parse that yields no list is treated like a failed request.
		if (values == null || values.rechargeValueList == null) {
			message.setText(HttpHelper.errorText(getActivity(), response));
			return;
		}
		// The carrier in the answer overwrites whatever the number screen set.
		rechargeBean.creditReceiverCarrier = values.carrier;
		if (RechargeValueListBean.hasDisableValue(values.rechargeValueList)) {
			message.setText(R.string.rechargeValues_disabledNotice);
		}
		for (final RechargeValueBean value : values.rechargeValueList) {
			String title = value.getValue() + " " + value.getCurrency();
			if (!value.enabled) {
				// A disabled value gets a row with the disabled label, no listener and
				// setEnabled(false).
				ScreenViews.addRow(list, title, getString(R.string.rechargeValues_disabled), null).setEnabled(false);
				continue;
			}
			ScreenViews.addRow(list, title, null, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					rechargeBean.amount = value.value;
					// cvvRequired comes from the whole answer, not from the chosen value.
					rechargeBean.cvvRequired = values.cvvRequired;
					confirmWithFavouriteCard(RechargeValuesFragment.this, homeBean, rechargeBean);
				}
			});
		}
	}

	/**
	 * Goes on with the customer's favourite saved card to the confirm screen; with no saved card,
	 * to the card form first.
	 */
	static void confirmWithFavouriteCard(Fragment from, HomeBean homeBean, RechargeBean rechargeBean) {
		List<CreditCardBean> cards = homeBean.customer.creditCardList;
		Intent intent = new Intent(from.getActivity(), cards.isEmpty() ? CreditCardActivity.class : ConfirmRechargeActivity.class);
		if (!cards.isEmpty()) {
			// Starts with the first card, then the loop takes each favourite in turn, so the last
			// favourite wins: cards A, B (favourite), C (favourite) give C, and with no favourite
			// the result is A.
			rechargeBean.creditCard = cards.get(0);
			for (CreditCardBean card : cards) {
				if (card.isFavourite()) {
					rechargeBean.creditCard = card;
				}
			}
		}
		intent.putExtra(CreditCardConstants.EXTRA_HOME_BEAN, homeBean);
		intent.putExtra(CreditCardConstants.EXTRA_RECHARGE_BEAN, rechargeBean);
		from.startActivity(intent);
	}
}
