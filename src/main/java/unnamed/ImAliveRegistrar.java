/*
 * Posts an im-alive bean's JSON to the server's imalive endpoint and returns the answer; a network
 * failure reaches the caller as IOException.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;

import br.com.bellalio.recarga.multi.bean.imalive.ImAliveBean;

/**
 * Sends the im-alive to the server.
 */
public class ImAliveRegistrar {

	private final Context context;

	public ImAliveRegistrar(Context context) {
		this.context = context;
	}

	public HttpResponse send(ImAliveBean bean) throws IOException {
		return HttpHelper.request("POST", HttpHelper.url(context, "imalive", null), bean.getJson());
	}
}
