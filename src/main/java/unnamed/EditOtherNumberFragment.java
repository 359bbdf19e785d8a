/*
 * Edits an other-number bean taken from the arguments, filling the fields with its name and
 * number. Saving posts the bean to the server's numbers path for the user, then stores the name on
 * the phone keyed by the full number and closes the screen.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.bean.OtherNumberBean;

/**
 * Adds or renames one of the customer's other numbers and keeps its name on the phone.
 */
public class EditOtherNumberFragment extends Fragment {

	private OtherNumberBean number;
	private EditText nameField;
	private EditText numberField;
	private TextView message;

	public static EditOtherNumberFragment newInstance(Bundle arguments) {
		EditOtherNumberFragment fragment = new EditOtherNumberFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recargamulti_fragment_edit_other_number, container, false);
		number = (OtherNumberBean) getArguments().getSerializable(CreditCardConstants.EXTRA_OTHER_NUMBER);
		nameField = (EditText) view.findViewById(R.id.editOtherNumber_editName);
		numberField = (EditText) view.findViewById(R.id.editOtherNumber_editNumber);
		message = (TextView) view.findViewById(R.id.editOtherNumber_textMessage);
		nameField.setText(number.name);
		// The first two characters are dropped; they are the 55 that save puts in front.
		if (number.msisdn != null) {
			numberField.setText(number.msisdn.substring(2));
		}
		view.findViewById(R.id.editOtherNumber_buttonSave).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
		return view;
	}

	private void save() {
		// Only the number is required; an empty name is accepted.
		String digits = ScreenViews.required(numberField);
		if (digits == null) {
			return;
		}
		// The bean is changed before the request, so after a failed save it still holds the new
		// values.
		number.name = nameField.getText().toString().trim();
		// Non-digits are removed and 55 is put in front: (11) 98765-4321 becomes 5511987654321.
		number.msisdn = "55" + digits.replaceAll("\\D", "");
		String url = HttpHelper.url(getActivity(), "numbers", UserIdentifierHelper.getUserIdentifier(getActivity()));
		HttpHelper.requestAsync(this, "POST", url, number.getJson(), new HttpHelper.Callback() {
			@Override
			public void onResponse(HttpResponse response) {
				if (response == null || !response.isSuccess()) {
					message.setText(HttpHelper.errorText(getActivity(), response));
					return;
				}
				// Only a successful answer writes the name to the preferences.
				PrefsHelper.putString(getActivity(), number.msisdn, number.name);
				getActivity().finish();
			}
		});
	}
}
