/*
 * Reads an error entry. code is required and throws JSONException when absent, while description
 * and type fall back to optString's default. Null input leaves all fields unset.
 */
package br.com.bellalio.recarga.multi.bean.message;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorBean {
	
	public static final String ERROR_TYPE_NORMAL = "NORMAL";
	public static final String ERROR_TYPE_FATAL = "FATAL";
	public String description;
	public String type;
	public long code;

	
	public ErrorBean(JSONObject jsonObject) throws JSONException {
		if(jsonObject != null){
			this.code = jsonObject.getLong("code");
			this.description = jsonObject.optString("description");
			this.type = jsonObject.optString("type");
		}
	}
}
