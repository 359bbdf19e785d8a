/*
 * First sign-in screen: the customer types his number, and SignInSmsActivity is started for a
 * result with it and the auth URL. A successful result replaces the task with the home screen and
 * finishes the host activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.HomeActivity;
import br.com.bellalio.recarga.multi.activity.SignInSmsActivity;

/**
 * Sign-in, first step: the customer types his own number and gets a PIN by SMS.
 */
public class MyNumberFragment extends Fragment {

	public static MyNumberFragment newInstance() {
		return new MyNumberFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recargamulti_fragment_my_number, container, false);
		final EditText number = (EditText) view.findViewById(R.id.myNumber_editNumber);
		view.findViewById(R.id.myNumber_buttonNext).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String typed = ScreenViews.required(number);
				if (typed != null) {
					// Drops non-digits and always prefixes the country code 55, so "11 98765-4321"
					// becomes "5511987654321".
					SignInSmsActivity.startForResult(MyNumberFragment.this, "55" + typed.replaceAll("\\D", ""),
							HttpHelper.url(getActivity(), "auth", null));
				}
			}
		});
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 2 with RESULT_OK leads home; any other result leaves this screen as it
		// is.
		if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			// Home replaces the whole task: no sign-in screen, Welcome included, stays under it.
			startActivity(new Intent(getActivity(), HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
			getActivity().finish();
		}
	}
}
