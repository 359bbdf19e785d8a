/*
 * Builds a card from the form. Depending on an argument flag, it either posts the card to the
 * customer's card list and closes the screen on success, or attaches it to the recharge under way
 * and opens the confirmation with both beans. The spinner shows the display names of the card
 * labels, and the chosen position is turned back into the server's label code.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.ConfirmRechargeActivity;
import br.com.bellalio.recarga.multi.bean.CreditCardBean;
import br.com.bellalio.recarga.multi.bean.HomeBean;
import br.com.bellalio.recarga.multi.bean.RechargeBean;

/**
 * A new card: for the recharge under way, or saved to the customer's cards from the card list.
 */
public class CreditCardFragment extends Fragment {

	/**
	 * Keys are in the same order as the spinner's display names, since UI_LABELS keeps insertion
	 * order; position 2 gives AMEX.
	 */
	private static final List<String> LABELS = new ArrayList<String>(CreditCardConstants.UI_LABELS.keySet());

	private HomeBean homeBean;
	private RechargeBean rechargeBean;
	private boolean fromManager;
	private View view;

	public static CreditCardFragment newInstance() {
		CreditCardFragment fragment = new CreditCardFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.recargamulti_fragment_credit_card, container, false);
		// Arguments must be set, because they are read without a null check.
		homeBean = (HomeBean) getArguments().getSerializable(CreditCardConstants.EXTRA_HOME_BEAN);
		rechargeBean = (RechargeBean) getArguments().getSerializable(CreditCardConstants.EXTRA_RECHARGE_BEAN);
		fromManager = getArguments().getBoolean("br.com.bellalio.recarga.multi.EXTRA_CREDIT_CARD_FROM_MANAGER");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
				new ArrayList<String>(CreditCardConstants.UI_LABELS.values()));
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		((Spinner) view.findViewById(R.id.creditCard_spinnerLabel)).setAdapter(adapter);
		Button button = (Button) view.findViewById(R.id.creditCard_buttonNext);
		// When the screen is opened from the card list, the same button saves instead of going on.
		if (fromManager) {
			button.setText(R.string.creditCard_buttonSave);
		}
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CreditCardBean card = card();
				if (card != null && fromManager) {
					save(card);
				} else if (card != null) {
					rechargeBean.creditCard = card;
					Intent intent = new Intent(getActivity(), ConfirmRechargeActivity.class);
					intent.putExtra(CreditCardConstants.EXTRA_HOME_BEAN, homeBean);
					intent.putExtra(CreditCardConstants.EXTRA_RECHARGE_BEAN, rechargeBean);
					startActivity(intent);
				}
			}
		});
		return view;
	}

	private CreditCardBean card() {
		CreditCardBean card = new CreditCardBean();
		card.label = LABELS.get(((Spinner) view.findViewById(R.id.creditCard_spinnerLabel)).getSelectedItemPosition());
		card.cvv = ScreenViews.required((EditText) view.findViewById(R.id.creditCard_editCvv));
		card.year = ScreenViews.required((EditText) view.findViewById(R.id.creditCard_editYear));
		card.month = ScreenViews.required((EditText) view.findViewById(R.id.creditCard_editMonth));
		card.number = ScreenViews.required((EditText) view.findViewById(R.id.creditCard_editNumber));
		// All four fields pass through ScreenViews.required before this check, so none is skipped
		// when an earlier one is empty; any null rejects the card.
		if (card.number == null || card.month == null || card.year == null || card.cvv == null) {
			return null;
		}
		// Keeps the last four characters: 16 digits ending in 1234 give 1234. A number shorter
		// than four is kept whole, because Math.max stops the start index from going negative.
		card.lastNumbers = card.number.substring(Math.max(0, card.number.length() - 4));
		return card;
	}

	/**
	 * Posts to the cards path for the number in homeBean, so this path needs the home bean in the
	 * arguments. On failure, the server's message or the connection error is shown.
	 */
	private void save(CreditCardBean card) {
		final TextView message = (TextView) view.findViewById(R.id.creditCard_textMessage);
		String url = HttpHelper.url(getActivity(), "cards", homeBean.customer.msisdn);
		HttpHelper.requestAsync(this, "POST", url, card.getJsonToAddCreditCard(), new HttpHelper.Callback() {
			@Override
			public void onResponse(HttpResponse response) {
				if (response != null && response.isSuccess()) {
					getActivity().finish();
					return;
				}
				message.setText(HttpHelper.errorText(getActivity(), response));
			}
		});
	}
}
