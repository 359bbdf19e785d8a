/*
 * Reads an error's code, description and type from JSON; only code is required, the other two
 * default to empty strings, and the FATAL and NORMAL constants are there for comparing type.
 */
package br.com.bellalio.recarga.multi.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorBean {

	public static final String ERROR_TYPE_FATAL = "FATAL";
	public static final String ERROR_TYPE_NORMAL = "NORMAL";

	public long code;
	public String description;
	public String type;

	public ErrorBean(JSONObject json) throws JSONException {
		if (json != null) {

			this.code = json.getLong("code");
			this.description = json.optString("description");
			this.type = json.optString("type");
		}
	}

}
