/*
 * Inflates the welcome layout and wires its start button to open MyNumberActivity; the fragment
 * takes no arguments and keeps no state.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.MyNumberActivity;

/**
 * First screen of a new user: the welcome text and the way into the sign-in.
 */
public class WelcomeFragment extends Fragment {

	public static WelcomeFragment newInstance() {
		return new WelcomeFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recargamulti_fragment_welcome, container, false);
		view.findViewById(R.id.welcome_buttonStart).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A plain intent with no extras and no result awaited, so this screen stays under
				// the new one.
				startActivity(new Intent(getActivity(), MyNumberActivity.class));
			}
		});
		return view;
	}
}
