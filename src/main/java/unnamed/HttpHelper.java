package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.bean.MessageBean;

/**
 * JSON requests to the recharge server, whose address is the string recargaMulti_conf_SERVER_URL.
 */
public class HttpHelper {

	/**
	 * Gets the answer on the main thread; a null response means the server could not be reached.
	 */
	public interface Callback {
		void onResponse(HttpResponse response);
	}

	public static String url(Context context, String path, String msisdn) {
		String url = context.getString(R.string.recargaMulti_conf_SERVER_URL) + path;
		return msisdn != null ? url + "?msisdn=" + msisdn : url;
	}

	public static HttpResponse request(String method, String url, String json) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod(method);
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			connection.setRequestProperty("Accept", "application/json");
			if (json != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream out = connection.getOutputStream();
				out.write(json.getBytes("UTF-8"));
				out.close();
			}
			HttpResponse response = new HttpResponse();
			response.statusCode = connection.getResponseCode();
			for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
				if (header.getKey() != null && !header.getValue().isEmpty()) {
					response.headers.put(header.getKey(), header.getValue().get(0));
				}
			}
			InputStream in = response.statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
			response.body = in != null ? read(in) : "";
			return response;
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * Runs the request on its own thread and hands the answer to the callback on the main thread,
	 * while the fragment that asked is still on its screen.
	 */
	public static void requestAsync(final Fragment fragment, final String method, final String url, final String json, final Callback callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpResponse response = null;
				try {
					response = request(method, url, json);
				} catch (IOException e) {
					AppLog.error("HttpHelper", method + " " + url + " falhou", e);
				}
				final HttpResponse answer = response;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (fragment.isAdded()) {
							callback.onResponse(answer);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * The text of the message in the server's answer, or the connection error when there is none.
	 */
	public static String errorText(Context context, HttpResponse response) {
		try {
			if (response != null) {
				return new MessageBean(new JSONObject(response.body).getJSONObject("message")).text;
			}
		} catch (JSONException e) {
			AppLog.error("HttpHelper", "resposta inesperada: " + response.body, e);
		}
		return context.getString(R.string.error_connection);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
