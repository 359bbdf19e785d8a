/*
 * Edits a scheduled recharge that comes in the arguments with the home bean, starting from a form
 * prefilled from the schedule. Save checks day and month, copies the fields into the same schedule
 * bean and sends it to the customer's schedules URL. A new schedule goes by POST with the create
 * JSON, any other by PUT with the update JSON. On success the host activity navigates back and
 * finishes; on failure the error text is shown and the form stays.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.ScheduleRechargeActivity;
import br.com.bellalio.recarga.multi.bean.HomeBean;
import br.com.bellalio.recarga.multi.bean.ScheduledRechargeBean;

/**
 * Creates or changes a scheduled recharge: its day, month, whether it repeats and whether it is on.
 */
public class ScheduleRechargeFragment extends Fragment {

	private ScheduledRechargeBean schedule;
	private HomeBean homeBean;
	private EditText dayField;
	private EditText monthField;
	private CheckBox recurrentBox;
	private CheckBox activeBox;
	private TextView message;

	public static ScheduleRechargeFragment newInstance(Bundle arguments) {
		ScheduleRechargeFragment fragment = new ScheduleRechargeFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recargamulti_fragment_schedule_recharge, container, false);
		schedule = (ScheduledRechargeBean) getArguments().getSerializable(CreditCardConstants.BUNDLE_SCHEDULE_RECHARGE_BEAN);
		homeBean = (HomeBean) getArguments().getSerializable(CreditCardConstants.BUNDLE_HOME_BEAN);
		dayField = (EditText) view.findViewById(R.id.scheduleRecharge_editDay);
		monthField = (EditText) view.findViewById(R.id.scheduleRecharge_editMonth);
		recurrentBox = (CheckBox) view.findViewById(R.id.scheduleRecharge_checkRecurrent);
		activeBox = (CheckBox) view.findViewById(R.id.scheduleRecharge_checkActive);
		message = (TextView) view.findViewById(R.id.scheduleRecharge_textMessage);
		// The summary reads the number, the optional info, then the value, joined by " | ".
		String info = schedule.getNumberInfo() != null ? " | " + schedule.getNumberInfo() : "";
		((TextView) view.findViewById(R.id.scheduleRecharge_textRecharge)).setText(schedule.getNumber() + info + " | " + schedule.getStrValue());
		// Day and month are prefilled only when the day is positive; a day of 0 leaves both fields
		// empty.
		if (schedule.rechargeDay > 0) {
			dayField.setText(String.valueOf(schedule.rechargeDay));
			monthField.setText(String.valueOf(schedule.rechargeMonth));
		}
		recurrentBox.setChecked(schedule.recurrent);
		activeBox.setChecked(schedule.active);
		view.findViewById(R.id.scheduleRecharge_buttonSave).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
		return view;
	}

	private void save() {
		String month = ScreenViews.required(monthField);
		String day = ScreenViews.required(dayField);
		// Nothing is sent unless both fields hold text.
		if (day == null || month == null) {
			return;
		}
		schedule.rechargeDay = Integer.parseInt(day);
		schedule.rechargeMonth = Integer.parseInt(month);
		schedule.recurrent = recurrentBox.isChecked();
		schedule.active = activeBox.isChecked();
		// The schedule's quick recharge takes the current customer from the home bean before the
		// JSON is built.
		schedule.quickRecharge.customer = homeBean.customer;
		// An id of 0 selects creation; any other id updates that schedule.
		boolean create = schedule.id == 0;
		String url = HttpHelper.url(getActivity(), "schedules", homeBean.customer.msisdn);
		// The bean is changed before the request, so after a failure it keeps the typed values and
		// another Save sends them again.
		String json = create ? schedule.getCreateScheduleJson() : schedule.getUpdateScheduleJson();
		HttpHelper.requestAsync(this, create ? "POST" : "PUT", url, json, new HttpHelper.Callback() {
			@Override
			public void onResponse(HttpResponse response) {
				if (response == null || !response.isSuccess()) {
					message.setText(HttpHelper.errorText(getActivity(), response));
					return;
				}
				((ScheduleRechargeActivity) getActivity()).navigateBack();
				getActivity().finish();
			}
		});
	}
}
