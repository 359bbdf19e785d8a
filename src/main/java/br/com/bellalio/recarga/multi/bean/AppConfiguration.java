/*
 * Holds one key/value configuration pair read from a JSON object; a null object leaves both fields
 * null, while a missing key makes the constructor throw JSONException.
 */
package br.com.bellalio.recarga.multi.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Application Configuration object
 */
public class AppConfiguration implements Serializable {

	private static final long serialVersionUID = -5812325060023986205L;
	
	public String key;
	public String value;

	public AppConfiguration(JSONObject json) throws JSONException {
		if (json != null) {
			this.key = json.getString("key");
			this.value = json.getString("value");			
		}
	}

}
