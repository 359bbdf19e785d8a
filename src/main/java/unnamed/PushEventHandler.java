package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * What the push services do with the events of the phone's push service.
 */
public class PushEventHandler {

	private final String tag;

	public PushEventHandler(String tag) {
		this.tag = tag;
	}

	/**
	 * Sends the registration id with the params to the server. Runs on the service's own thread.
	 */
	public void handleRegistered(Context context, String registrationId, Map<String, String> params) {
		AppLog.debug(tag, "registrado: " + registrationId);
		Map<String, String> body = new HashMap<String, String>(params);
		body.put("registrationId", registrationId);
		try {
			HttpResponse response = HttpHelper.request("POST", HttpHelper.url(context, "push", null), new Gson().toJson(body));
			AppLog.debug(tag, "registro enviado: " + response.statusCode);
		} catch (IOException e) {
			AppLog.error(tag, "falha ao enviar o registro", e);
		}
	}

	public void handleUnregistered(Context context, String registrationId) {
		AppLog.debug(tag, "registro removido: " + registrationId);
	}

	public void handleRecoverableError(Context context, String errorId) {
		AppLog.warn(tag, "erro recuperável: " + errorId);
	}

	public void handleError(Context context, String errorId) {
		AppLog.error(tag, "erro: " + errorId);
	}

	public void handleMessage() {
		AppLog.debug(tag, "mensagem recebida");
	}
}
