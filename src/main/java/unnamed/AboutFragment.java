/*
 * Shows the about screen, with the installed package's version name filled into the version text.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.bellalio.recarga.multi.R;

/**
 * The app's name and the version of its package.
 */
public class AboutFragment extends Fragment {

	public static AboutFragment newInstance() {
		return new AboutFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recargamulti_fragment_about, container, false);
		// The version comes from the package manager for this app's own package; if it is not
		// found, the error is logged and the version text keeps what the layout holds.
		try {
			String version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
			((TextView) view.findViewById(R.id.about_textVersion)).setText(getString(R.string.about_version, version));
		} catch (PackageManager.NameNotFoundException e) {
			AppLog.error("AboutFragment", "versão não encontrada", e);
		}
		return view;
	}
}
