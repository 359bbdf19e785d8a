/*
 * Fetches the home data for the user's number on each resume and rebuilds the quick-recharge and
 * recent-number lists from it; a failed load shows the error text and keeps the last loaded data.
 * The loaded home bean feeds the recharge button, quick-recharge taps and the menu entries that
 * need it. These do nothing until a first load succeeds.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.AboutActivity;
import br.com.bellalio.recarga.multi.activity.FaqActivity;
import br.com.bellalio.recarga.multi.activity.ManagerCreditCardActivity;
import br.com.bellalio.recarga.multi.activity.ManagerNumberActivity;
import br.com.bellalio.recarga.multi.activity.OtherNumbersActivity;
import br.com.bellalio.recarga.multi.activity.PreferencesActivity;
import br.com.bellalio.recarga.multi.activity.ScheduledActivity;
import br.com.bellalio.recarga.multi.bean.CustomerBean;
import br.com.bellalio.recarga.multi.bean.HomeBean;
import br.com.bellalio.recarga.multi.bean.QuickRechargeBean;
import br.com.bellalio.recarga.multi.bean.RechargeBean;
import br.com.bellalio.recarga.multi.bean.RecentNumberBean;

/**
 * Home: the customer's quick recharges and recent numbers, the way to recharge and the menu to
 * every other screen. Reloaded from the server each time it shows.
 */
public class HomeFragment extends Fragment {

	/**
	 * Stays null until the first successful load; a later failed load does not clear it.
	 */
	private HomeBean homeBean;
	private TextView message;
	private LinearLayout quickRecharges;
	private LinearLayout recentNumbers;

	public static HomeFragment newInstance(Bundle arguments) {
		HomeFragment fragment = new HomeFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Needed so that onCreateOptionsMenu is called for this fragment.
		setHasOptionsMenu(true);
		View view = inflater.inflate(R.layout.recargamulti_fragment_home, container, false);
		message = (TextView) view.findViewById(R.id.home_textMessage);
		quickRecharges = (LinearLayout) view.findViewById(R.id.home_listQuickRecharges);
		recentNumbers = (LinearLayout) view.findViewById(R.id.home_listRecentNumbers);
		view.findViewById(R.id.home_buttonRecharge).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (homeBean == null) {
					return;
				}
				// A new recharge carries only the customer's number, taken from the user
				// identifier, into the number screen along with the home bean.
				RechargeBean recharge = new RechargeBean();
				recharge.customerMsisdn = UserIdentifierHelper.getUserIdentifier(getActivity());
				Intent intent = new Intent(getActivity(), ManagerNumberActivity.class);
				intent.putExtra(CreditCardConstants.EXTRA_HOME_BEAN, homeBean);
				intent.putExtra(CreditCardConstants.EXTRA_RECHARGE_BEAN, recharge);
				startActivity(intent);
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning from another screen shows fresh data.
		HttpHelper.requestAsync(this, "GET", HttpHelper.url(getActivity(), "home", UserIdentifierHelper.getUserIdentifier(getActivity())), null,
				new HttpHelper.Callback() {
					@Override
					public void onResponse(HttpResponse response) {
						// The body is parsed only for a successful answer; otherwise show gets
						// null and takes the error branch.
						show(response, response != null && response.isSuccess() ? (HomeBean) new HomeBean().parse(response.body) : null);
					}
				});
	}

	private void show(HttpResponse response, HomeBean home) {
		// Both lists are emptied first so a reload never duplicates rows; on failure they stay
		// empty.
		quickRecharges.removeAllViews();
		recentNumbers.removeAllViews();
		if (home == null) {
			message.setText(HttpHelper.errorText(getActivity(), response));
			message.setVisibility(View.VISIBLE);
			return;
		}
		homeBean = home;
		CustomerBean customer = home.customer;
		// These calls come before the rows are built, so the rows see whatever names they set.
		QuickRechargeBean.setNames(getActivity(), customer.quickRechargeList, customer.otherNumberList);
		RecentNumberBean.setNames(getActivity(), customer.recentNumberList, customer.otherNumberList);
		// The message view is reused: it shows the empty text only when there are no quick
		// recharges, and it shows error texts on failed loads.
		message.setText(R.string.home_empty);
		message.setVisibility(customer.quickRechargeList.isEmpty() ? View.VISIBLE : View.GONE);
		for (final QuickRechargeBean quickRecharge : customer.quickRechargeList) {
			ScreenViews.addRow(quickRecharges, quickRecharge.getLabel(),
					quickRecharge.getMsisdnCarrier() + " - R$ " + quickRecharge.getStrValue(), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							recharge(quickRecharge);
						}
					});
		}
		// Recent numbers get no click handler. Their detail is the number info and carrier, or
		// only the carrier when there is no info.
		for (RecentNumberBean recent : customer.recentNumberList) {
			ScreenViews.addRow(recentNumbers, recent.getNumber(),
					recent.getNumberInfo() != null ? recent.getNumberInfo() + " | " + recent.getCarrier() : recent.getCarrier(), null);
		}
	}

	/**
	 * Repeats a quick recharge with the favourite saved card; with no saved card, the card form first.
	 */
	private void recharge(QuickRechargeBean quickRecharge) {
		RechargeBean recharge = new RechargeBean();
		// Here the customer number comes from the loaded home bean, not from the user identifier
		// that the recharge button uses.
		recharge.customerMsisdn = homeBean.customer.msisdn;
		recharge.creditReceiverMsisdn = quickRecharge.msisdn;
		recharge.creditReceiverLabel = quickRecharge.label;
		recharge.creditReceiverCarrier = quickRecharge.carrier;
		recharge.amount = quickRecharge.value;
		recharge.cvvRequired = quickRecharge.cvvRequired;
		RechargeValuesFragment.confirmWithFavouriteCard(this, homeBean, recharge);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.generic, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Entries that need the home bean are consumed without action until it loads. FAQ, about
		// and preferences always open, and unknown ids go to the superclass.
		if (homeBean == null && (id == R.id.menu_other_numbers || id == R.id.menu_credit_cards || id == R.id.menu_scheduled)) {
			return true;
		} else if (id == R.id.menu_other_numbers) {
			OtherNumbersActivity.launch(getActivity(), homeBean);
		} else if (id == R.id.menu_credit_cards) {
			startActivity(new Intent(getActivity(), ManagerCreditCardActivity.class).putExtra(CreditCardConstants.EXTRA_HOME_BEAN, homeBean));
		} else if (id == R.id.menu_scheduled) {
			ScheduledActivity.start(getActivity(), homeBean);
		} else if (id == R.id.menu_faq) {
			startActivity(new Intent(getActivity(), FaqActivity.class));
		} else if (id == R.id.menu_about) {
			startActivity(new Intent(getActivity(), AboutActivity.class));
		} else if (id == R.id.menu_preferences) {
			startActivity(new Intent(getActivity(), PreferencesActivity.class));
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
}
