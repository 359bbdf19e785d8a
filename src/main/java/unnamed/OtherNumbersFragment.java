/*
 * Lists the customer's other numbers and opens the edit screen for one of them or for a new one.
 * Rows are first drawn from the home bean in the arguments. Each onResume fetches the home again
 * by the customer's msisdn and, on success, replaces homeBean and redraws, so changes made on the
 * edit screen show on return.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.EditOtherNumberActivity;
import br.com.bellalio.recarga.multi.bean.HomeBean;
import br.com.bellalio.recarga.multi.bean.OtherNumberBean;

/**
 * The other numbers the customer recharges, reloaded from his home each time the screen shows.
 */
public class OtherNumbersFragment extends Fragment {

	private HomeBean homeBean;
	private LinearLayout list;
	private TextView message;

	public static OtherNumbersFragment newInstance(Bundle arguments) {
		OtherNumbersFragment fragment = new OtherNumbersFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recargamulti_fragment_other_numbers, container, false);
		homeBean = (HomeBean) getArguments().getSerializable(CreditCardConstants.EXTRA_HOME_BEAN);
		list = (LinearLayout) view.findViewById(R.id.otherNumbers_listNumbers);
		message = (TextView) view.findViewById(R.id.otherNumbers_textMessage);
		view.findViewById(R.id.otherNumbers_buttonAdd).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditOtherNumberActivity.launch(getActivity(), new OtherNumberBean());
			}
		});
		// Draws from the argument home at once, so the list is filled while the onResume request
		// is still running.
		show();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		HttpHelper.requestAsync(this, "GET", HttpHelper.url(getActivity(), "home", homeBean.customer.msisdn), null, new HttpHelper.Callback() {
			@Override
			public void onResponse(HttpResponse response) {
				// A null response, a non-2xx status or a body that parse turns into null all lead
				// to the error text, and the current rows stay as they are.
				HomeBean home = response != null && response.isSuccess() ? (HomeBean) new HomeBean().parse(response.body) : null;
				if (home == null) {
					message.setText(HttpHelper.errorText(getActivity(), response));
					return;
				}
				homeBean = home;
				show();
			}
		});
	}

	private void show() {
		list.removeAllViews();
		// An empty string clears an earlier error once numbers exist.
		message.setText(homeBean.customer.otherNumberList.isEmpty() ? getString(R.string.otherNumbers_empty) : "");
		for (final OtherNumberBean number : homeBean.customer.otherNumberList) {
			String info = number.getNumberInfo();
			// The subtitle joins the number info and the carrier with " | ", or shows the carrier
			// alone when the info is empty; for example, info "Home" and carrier "X" give "Home |
			// X".
			ScreenViews.addRow(list, number.getNumber(), TextUtils.isEmpty(info) ? number.carrier : info + " | " + number.carrier, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EditOtherNumberActivity.launch(getActivity(), number);
				}
			});
		}
	}
}
