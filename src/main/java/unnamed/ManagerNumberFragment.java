package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.bellalio.recarga.multi.bean.HomeBean;

// SKELETON: to be completed by its screen issue.
public class ManagerNumberFragment extends Fragment {

	public static ManagerNumberFragment newInstance() {
		ManagerNumberFragment fragment = new ManagerNumberFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(getActivity());
		text.setText(getClass().getSimpleName() + " " + getArguments());
		return text;
	}
}
