/*
 * Shows a sending text for the msisdn, posts {"msisdn": ...} to the auth URL's /pin path, and
 * replaces the text with a sent or an error message when the answer comes. The info view is kept
 * in a field so the asynchronous callback can update it after onCreateView has returned. The
 * button opens SignInCodeActivity with the same arguments under request code 2; when that screen
 * comes back with RESULT_OK, this one passes RESULT_OK up and closes too, so the whole sign-in
 * chain ends together.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.activity.SignInCodeActivity;
import br.com.bellalio.recarga.multi.bean.PinLogBean;
import br.com.bellalio.recarga.multi.bean.message.MipMessageBean;

/**
 * Sign-in, second step: asks the server to send the PIN by SMS, then opens the code screen and
 * hands its result back to the screen that started the sign-in.
 */
public class SignInSmsFragment extends Fragment {

	private static final String TAG = "SignInSmsFragment";
	private TextView info;

	/**
	 * Both sign-in screens read these two keys, and SignInCodeFragment reuses this bundle.
	 */
	public static SignInSmsFragment newInstance(String msisdn, String authUrl) {
		SignInSmsFragment fragment = new SignInSmsFragment();
		Bundle arguments = new Bundle();
		arguments.putString("br.com.bellalio.recarga.multi.EXTRA_SMS_MSISDN", msisdn);
		arguments.putString("br.com.bellalio.recarga.multi.EXTRA_REQUEST_SMS_AUTH_URL", authUrl);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recargamulti_fragment_sign_in_sms, container, false);
		final String msisdn = getArguments().getString("br.com.bellalio.recarga.multi.EXTRA_SMS_MSISDN");
		info = (TextView) view.findViewById(R.id.signInSms_textInfo);
		info.setText(getString(R.string.signInSms_sending, PhoneFormatter.format(msisdn)));
		view.findViewById(R.id.signInSms_buttonCode).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent code = new Intent(getActivity(), SignInCodeActivity.class);
				// The code screen gets the msisdn and the auth URL under the same keys.
				code.putExtras(getArguments());
				startActivityForResult(code, 2);
			}
		});
		// A null saved state means first creation; after a recreation such as a rotation the PIN
		// is not asked for again, so no second SMS is sent.
		if (savedInstanceState == null) {
			requestPin(msisdn);
		}
		return view;
	}

	private void requestPin(final String msisdn) {
		String url = getArguments().getString("br.com.bellalio.recarga.multi.EXTRA_REQUEST_SMS_AUTH_URL") + "/pin";
		HttpHelper.requestAsync(this, "POST", url, new Gson().toJson(Collections.singletonMap("msisdn", msisdn)), new HttpHelper.Callback() {
			@Override
			public void onResponse(HttpResponse response) {
				boolean sent = false;
				try {
					// Counted as sent only when a response came and its JSON has a success part; a
					// body that is not JSON is logged and counts as not sent.
					sent = response != null && new MipMessageBean(new JSONObject(response.body)).success != null;
				} catch (JSONException e) {
					AppLog.error(TAG, "Resposta inválida ao pedir o PIN", e);
				}
				AppLog.debug(TAG, new PinLogBean().setPinAction(PinLogBean.PinAction.REQUEST_PIN)
						.setActionStatus(sent ? PinLogBean.ActionStatus.FINISHED_SUCCESS : PinLogBean.ActionStatus.FINISHED_ERROR)
						.setHttpStatusCode(response != null ? String.valueOf(response.statusCode) : null)
						.setTypedMsisdn(msisdn).getJson());
				info.setText(sent ? getString(R.string.signInSms_sent, PhoneFormatter.format(msisdn))
						: HttpHelper.errorText(getActivity(), response));
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 2 matches the startActivityForResult above; a code screen closed without RESULT_OK
		// leaves this one open.
		if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		}
	}
}
