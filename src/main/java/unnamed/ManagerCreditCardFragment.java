/*
 * Lists the customer's saved credit cards and opens the card form to add one. The home bean comes
 * from the fragment arguments. Each onResume fetches the cards for the customer's msisdn, and show
 * rebuilds the rows from that answer, so a card added in the form appears on return.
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

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.CreditCardActivity;
import br.com.bellalio.recarga.multi.bean.CreditCardBean;
import br.com.bellalio.recarga.multi.bean.CreditCardListBean;
import br.com.bellalio.recarga.multi.bean.HomeBean;

/**
 * The customer's saved cards, reloaded each time the screen shows, and the way to add one.
 */
public class ManagerCreditCardFragment extends Fragment {

	private HomeBean homeBean;
	private TextView message;
	private LinearLayout list;

	public static ManagerCreditCardFragment newInstance(HomeBean homeBean) {
		ManagerCreditCardFragment fragment = new ManagerCreditCardFragment();
		Bundle arguments = new Bundle();
		arguments.putSerializable(CreditCardConstants.EXTRA_HOME_BEAN, homeBean);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recargamulti_fragment_manager_credit_card, container, false);
		homeBean = (HomeBean) getArguments().getSerializable(CreditCardConstants.EXTRA_HOME_BEAN);
		message = (TextView) view.findViewById(R.id.managerCreditCard_textMessage);
		list = (LinearLayout) view.findViewById(R.id.managerCreditCard_listCards);
		view.findViewById(R.id.managerCreditCard_buttonAdd).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), CreditCardActivity.class);
				intent.putExtra(CreditCardConstants.EXTRA_HOME_BEAN, homeBean);
				intent.putExtra("br.com.bellalio.recarga.multi.EXTRA_CREDIT_CARD_FROM_MANAGER", true);
				startActivity(intent);
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The URL is keyed by the msisdn in homeBean, so onCreateView must have read the arguments
		// before this runs, which the fragment lifecycle ensures.
		HttpHelper.requestAsync(this, "GET", HttpHelper.url(getActivity(), "cards", homeBean.customer.msisdn), null, new HttpHelper.Callback() {
			@Override
			public void onResponse(HttpResponse response) {
				show(response);
			}
		});
	}

	private void show(HttpResponse response) {
		// Old rows are cleared first, so neither an error nor a reload leaves the previous list on
		// screen.
		list.removeAllViews();
		// A null or non-2xx response shows the helper's error text and no rows.
		if (response == null || !response.isSuccess()) {
			message.setText(HttpHelper.errorText(getActivity(), response));
			return;
		}
		try {
			CreditCardListBean cards = new CreditCardListBean(new JSONArray(response.body));
			Collections.sort(cards.creditCardList);
			for (CreditCardBean card : cards.creditCardList) {
				String label = card.getLabelForUi();
				// A favourite card's label is passed through the managerCreditCard_favourite
				// format string; the others show the plain label. No row gets a click listener.
				ScreenViews.addRow(list, card.isFavourite() ? getString(R.string.managerCreditCard_favourite, label) : label,
						card.getLastNumbers(), null);
			}
			// Zero cards show the empty text; otherwise null clears any earlier error.
			message.setText(cards.creditCardList.isEmpty() ? getString(R.string.managerCreditCard_empty) : null);
		} catch (JSONException e) {
			// Malformed JSON is logged and shown as the generic connection error.
			AppLog.error("ManagerCreditCardFragment", "Cartões inválidos", e);
			message.setText(R.string.error_connection);
		}
	}
}
