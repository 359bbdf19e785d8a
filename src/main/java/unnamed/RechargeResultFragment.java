/*
 * Shows the outcome of a recharge from its arguments: an HTTP status under "rechargeResult" and a
 * result bean whose message supplies title and text. A sign-in button appears only for the
 * wallet-invalid-msisdn message. The home button asks the host, which must be a
 * RechargeResultActivity, to go home.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.MyNumberActivity;
import br.com.bellalio.recarga.multi.activity.RechargeResultActivity;
import br.com.bellalio.recarga.multi.bean.MessageBean;
import br.com.bellalio.recarga.multi.bean.RechargeResultBean;

/**
 * The server's answer to a recharge: done or refused, with its message, and the way back home.
 */
public class RechargeResultFragment extends Fragment {

	public static RechargeResultFragment newInstance(Bundle arguments) {
		RechargeResultFragment fragment = new RechargeResultFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recargamulti_fragment_recharge_result, container, false);
		// getInt returns 0 when the key is absent, which falls outside 200–299 and so picks the
		// refused title.
		int status = getArguments().getInt("rechargeResult");
		RechargeResultBean result = (RechargeResultBean) getArguments().getSerializable(CreditCardConstants.BUNDLE_RECHARGE_RESULT_BEAN);
		MessageBean message = result != null ? result.message : null;
		String title = message != null ? message.dialogTitle : null;
		// The server's dialog title wins. A null or empty one is replaced by the success title for
		// a 2xx status, or by the refused title otherwise.
		if (title == null || title.length() == 0) {
			title = getString(status >= 200 && status < 300 ? R.string.rechargeResult_success : R.string.rechargeResult_refused);
		}
		((TextView) view.findViewById(R.id.rechargeResult_textTitle)).setText(title);
		((TextView) view.findViewById(R.id.rechargeResult_textMessage)).setText(message != null ? message.text : null);
		View signIn = view.findViewById(R.id.rechargeResult_buttonSignIn);
		// GONE removes the button from the layout when it isn't needed; the listener is set either
		// way.
		signIn.setVisibility(message != null && message.isWalletInvalidMsisdn() ? View.VISIBLE : View.GONE);
		signIn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), MyNumberActivity.class));
			}
		});
		view.findViewById(R.id.rechargeResult_buttonHome).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((RechargeResultActivity) getActivity()).goHome();
			}
		});
		return view;
	}
}
