package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.bellalio.recarga.multi.bean.HomeBean;

// SKELETON: to be completed by its screen issue.
public class SignInCodeFragment extends Fragment {

	public static SignInCodeFragment newInstance(String msisdn, String authUrl) {
		SignInCodeFragment fragment = new SignInCodeFragment();
		Bundle arguments = new Bundle();
		arguments.putString("msisdn", msisdn);
		arguments.putString("authUrl", authUrl);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(getActivity());
		text.setText(getClass().getSimpleName() + " " + getArguments());
		return text;
	}
}
