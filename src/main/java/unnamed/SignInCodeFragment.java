/*
 * Takes the PIN the customer typed, posts it with the msisdn as JSON to the auth URL's /validate
 * path, and closes the host activity with RESULT_OK when the server answers with a success part.
 * The msisdn and URL come from the argument keys that SignInSmsFragment writes, so both sign-in
 * screens read one bundle shape. On any other answer the outcome is logged through a PinLogBean
 * and shown as an error on the code field, and the screen stays open for another try.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.bean.PinLogBean;
import br.com.bellalio.recarga.multi.bean.message.MipMessageBean;

/**
 * Sign-in, last step: the PIN typed is checked at the server; a valid one signs the customer in.
 */
public class SignInCodeFragment extends Fragment {

	private static final String TAG = "SignInCodeFragment";

	public static SignInCodeFragment newInstance(String msisdn, String authUrl) {
		SignInCodeFragment fragment = new SignInCodeFragment();
		// Borrows the bundle built by SignInSmsFragment.newInstance, so the two key names are
		// written in one place only.
		fragment.setArguments(SignInSmsFragment.newInstance(msisdn, authUrl).getArguments());
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recargamulti_fragment_sign_in_code, container, false);
		final String msisdn = getArguments().getString("br.com.bellalio.recarga.multi.EXTRA_SMS_MSISDN");
		final EditText code = (EditText) view.findViewById(R.id.signInCode_editCode);
		((TextView) view.findViewById(R.id.signInCode_textInfo)).setText(getString(R.string.signInCode_text, PhoneFormatter.format(msisdn)));
		view.findViewById(R.id.signInCode_buttonConfirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// required returns null, and shows the error itself, for a blank or space-only
				// entry, so nothing is sent then.
				String pin = ScreenViews.required(code);
				if (pin != null) {
					validate(msisdn, pin, code);
				}
			}
		});
		return view;
	}

	private void validate(final String msisdn, final String pin, final EditText code) {
		Map<String, String> request = new HashMap<String, String>();
		request.put("msisdn", msisdn);
		request.put("pin", pin);
		// The stored URL is a base: a base of x makes the call go to x/validate.
		String url = getArguments().getString("br.com.bellalio.recarga.multi.EXTRA_REQUEST_SMS_AUTH_URL") + "/validate";
		HttpHelper.requestAsync(this, "POST", url, new Gson().toJson(request), new HttpHelper.Callback() {
			@Override
			public void onResponse(HttpResponse response) {
				MipMessageBean message = null;
				try {
					// A null response or a body that is not JSON leaves message null, which falls
					// through to the error branch below.
					message = response != null ? new MipMessageBean(new JSONObject(response.body)) : null;
				} catch (JSONException e) {
					AppLog.error(TAG, "Resposta inválida ao validar o PIN", e);
				}
				PinLogBean log = new PinLogBean().setPinAction(PinLogBean.PinAction.VALIDATE_PIN).setTypedMsisdn(msisdn)
						.setPinTypedByUser(pin).setHttpStatusCode(response != null ? String.valueOf(response.statusCode) : null);
				// Only a present success part counts; the msisdn is saved as the user identifier
				// before the activity closes, and the return skips the error logging.
				if (message != null && message.success != null) {
					UserIdentifierHelper.setUserIdentifier(getActivity().getApplicationContext(), msisdn);
					AppLog.debug(TAG, log.setActionStatus(PinLogBean.ActionStatus.FINISHED_SUCCESS).getJson());
					getActivity().setResult(Activity.RESULT_OK);
					getActivity().finish();
					return;
				}
				if (message != null && message.error != null) {
					log.setErrorCode(String.valueOf(message.error.code)).setErrorMessage(message.error.description);
				}
				AppLog.debug(TAG, log.setActionStatus(PinLogBean.ActionStatus.FINISHED_ERROR).getJson());
				// The server's own error description wins; without one, HttpHelper.errorText
				// builds the text from the response, which may be null here.
				ScreenViews.showError(code, message != null && message.error != null ? message.error.description
						: HttpHelper.errorText(getActivity(), response));
			}
		});
	}
}
