/*
 * Lists the customer's scheduled recharges, fetched again by his msisdn on each onResume. It opens
 * the schedule screen to edit one of them, or to create one from a quick recharge. Both show and
 * pickQuickRecharge name the quick recharges against the customer's other numbers before building
 * labels. Editing and creating both go through ScheduleRechargeActivity.start with the home bean.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.ScheduleRechargeActivity;
import br.com.bellalio.recarga.multi.bean.HomeBean;
import br.com.bellalio.recarga.multi.bean.QuickRechargeBean;
import br.com.bellalio.recarga.multi.bean.ScheduledRechargeBean;
import br.com.bellalio.recarga.multi.bean.ScheduledRechargeListBean;

/**
 * The customer's scheduled recharges, and the way to schedule one of his quick recharges.
 */
public class ScheduledFragment extends Fragment {

	private static final String TAG = "ScheduledFragment";

	private HomeBean homeBean;
	private LinearLayout list;
	private TextView message;

	public static ScheduledFragment newInstance(Bundle arguments) {
		ScheduledFragment fragment = new ScheduledFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recargamulti_fragment_scheduled, container, false);
		homeBean = (HomeBean) getArguments().getSerializable(CreditCardConstants.BUNDLE_HOME_BEAN);
		list = (LinearLayout) view.findViewById(R.id.scheduled_listSchedules);
		message = (TextView) view.findViewById(R.id.scheduled_textMessage);
		view.findViewById(R.id.scheduled_buttonSchedule).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickQuickRecharge();
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		HttpHelper.requestAsync(this, "GET", HttpHelper.url(getActivity(), "schedules", homeBean.customer.msisdn), null, new HttpHelper.Callback() {
			@Override
			public void onResponse(HttpResponse response) {
				show(response);
			}
		});
	}

	private void show(HttpResponse response) {
		// Rows are cleared first, so a failed reload leaves only the error text.
		list.removeAllViews();
		ScheduledRechargeListBean schedules = null;
		try {
			// A null response, a non-2xx status or malformed JSON all leave schedules null; the
			// JSON error is also logged.
			if (response != null && response.isSuccess()) {
				schedules = new ScheduledRechargeListBean(new JSONArray(response.body));
			}
		} catch (JSONException e) {
			AppLog.error(TAG, "Erro ao ler os agendamentos", e);
		}
		if (schedules == null) {
			message.setText(HttpHelper.errorText(getActivity(), response));
			return;
		}
		// The quick recharges inside the schedules are collected so that setNames gets them in one
		// call, with the customer's other numbers, before any row is built.
		List<QuickRechargeBean> quickRecharges = new ArrayList<QuickRechargeBean>();
		for (ScheduledRechargeBean schedule : schedules.scheduledRecgargeList) {
			quickRecharges.add(schedule.quickRecharge);
		}
		QuickRechargeBean.setNames(getActivity(), quickRecharges, homeBean.customer.otherNumberList);
		// quickRecharges holds one entry per schedule, so it is empty exactly when there are no
		// schedules.
		message.setText(quickRecharges.isEmpty() ? getString(R.string.scheduled_empty) : "");
		for (final ScheduledRechargeBean schedule : schedules.scheduledRecgargeList) {
			// The row subtitle joins info, value and date with " | ", and the info part is dropped
			// when it is null.
			String info = schedule.getNumberInfo() != null ? schedule.getNumberInfo() + " | " : "";
			ScreenViews.addRow(list, schedule.getNumber(), info + schedule.getStrValue() + " | " + schedule.getStrDate(), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ScheduleRechargeActivity.start(getActivity(), schedule, homeBean, true);
				}
			});
		}
	}

	private void pickQuickRecharge() {
		final List<QuickRechargeBean> quickRecharges = homeBean.customer.quickRechargeList;
		// With no quick recharges the message says so and no dialog opens.
		if (quickRecharges.isEmpty()) {
			message.setText(R.string.scheduled_noQuickRecharge);
			return;
		}
		QuickRechargeBean.setNames(getActivity(), quickRecharges, homeBean.customer.otherNumberList);
		String[] items = new String[quickRecharges.size()];
		for (int i = 0; i < items.length; i++) {
			// Each item reads the label, then " | R$ " and the value. Item i matches
			// quickRecharges index i, which the click handler relies on.
			items[i] = quickRecharges.get(i).getLabel() + " | R$ " + quickRecharges.get(i).getStrValue();
		}
		new AlertDialog.Builder(getActivity()).setTitle(R.string.scheduled_pick).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				QuickRechargeBean quickRecharge = quickRecharges.get(which);
				// A new schedule bean is built from the chosen quick recharge and its value.
				ScheduleRechargeActivity.start(getActivity(), new ScheduledRechargeBean(quickRecharge.value, quickRecharge), homeBean, true);
			}
		}).show();
	}
}
