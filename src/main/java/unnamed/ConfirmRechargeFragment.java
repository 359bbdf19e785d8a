/*
 * Shows the recharge from the arguments (receiver, carrier, formatted amount and card) and, on
 * confirm, posts it to the server's recharge path for the customer's number. A parseable answer,
 * whatever its status code, opens the result screen with that status. Anything else leaves an
 * error text under the button. The CVV field is shown and required only for some cards.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.RechargeResultActivity;
import br.com.bellalio.recarga.multi.bean.CreditCardBean;
import br.com.bellalio.recarga.multi.bean.HomeBean;
import br.com.bellalio.recarga.multi.bean.RechargeBean;
import br.com.bellalio.recarga.multi.bean.RechargeResultBean;

/**
 * The recharge to confirm: receiver, value and card; confirming sends it and opens the result.
 */
public class ConfirmRechargeFragment extends Fragment {

	private HomeBean homeBean;
	private RechargeBean rechargeBean;

	public static ConfirmRechargeFragment newInstance() {
		ConfirmRechargeFragment fragment = new ConfirmRechargeFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recargamulti_fragment_confirm_recharge, container, false);
		final EditText cvv = (EditText) view.findViewById(R.id.confirmRecharge_editCvv);
		View button = view.findViewById(R.id.confirmRecharge_buttonConfirm);
		// Without arguments or without a recharge bean, the CVV field and the confirm button are
		// hidden and the screen stays without data.
		if (getArguments() != null) {
			homeBean = (HomeBean) getArguments().getSerializable(CreditCardConstants.EXTRA_HOME_BEAN);
			rechargeBean = (RechargeBean) getArguments().getSerializable(CreditCardConstants.EXTRA_RECHARGE_BEAN);
		}
		if (rechargeBean == null) {
			cvv.setVisibility(View.GONE);
			button.setVisibility(View.GONE);
			return view;
		}
		final CreditCardBean card = rechargeBean.creditCard;
		// A saved label names the receiver; without one, the formatted number is shown.
		String receiver = rechargeBean.creditReceiverLabel != null ? rechargeBean.creditReceiverLabel : PhoneFormatter.format(rechargeBean.creditReceiverMsisdn);
		((TextView) view.findViewById(R.id.confirmRecharge_textReceiver)).setText(getString(R.string.confirmRecharge_receiver,
				receiver + " | " + rechargeBean.creditReceiverCarrier));
		((TextView) view.findViewById(R.id.confirmRecharge_textValue)).setText(getString(R.string.confirmRecharge_value,
				PhoneFormatter.format(rechargeBean.amount, "", "#,##0.00")));
		((TextView) view.findViewById(R.id.confirmRecharge_textCard)).setText(getString(R.string.confirmRecharge_card,
				card.getLabelForUi(), card.getLastNumbers()));
		// The CVV is asked for only when the card's id is nonzero and the recharge says a CVV is
		// required; otherwise the request carries whatever cvv the card already holds.
		final boolean askCvv = card.id != 0 && rechargeBean.cvvRequired;
		cvv.setVisibility(askCvv ? View.VISIBLE : View.GONE);
		final TextView message = (TextView) view.findViewById(R.id.confirmRecharge_textMessage);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (askCvv) {
					// A null from ScreenViews.required stops the send, so nothing is posted
					// without a CVV.
					card.cvv = ScreenViews.required(cvv);
					if (card.cvv == null) {
						return;
					}
				}
				// The previous error is cleared before the new request.
				message.setText(null);
				String url = HttpHelper.url(getActivity(), "recharge", rechargeBean.customerMsisdn);
				HttpHelper.requestAsync(ConfirmRechargeFragment.this, "POST", url, rechargeBean.getJson(), new HttpHelper.Callback() {
					@Override
					public void onResponse(HttpResponse response) {
						showResult(response, message);
					}
				});
			}
		});
		return view;
	}

	private void showResult(HttpResponse response, TextView message) {
		try {
			// A null response, or a body that is not JSON, falls through to the error text. For a
			// non-JSON body, errorText also fails to parse it and gives the connection error.
			if (response != null) {
				RechargeResultActivity.start(getActivity(), homeBean, rechargeBean, response.statusCode,
						new RechargeResultBean(new JSONObject(response.body)));
				return;
			}
		} catch (JSONException e) {
			AppLog.error("ConfirmRechargeFragment", "Resposta inválida", e);
		}
		message.setText(HttpHelper.errorText(getActivity(), response));
	}
}
