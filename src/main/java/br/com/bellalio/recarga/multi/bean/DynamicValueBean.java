/*
 * Holds a key/value pair tied to a screen name, read from JSON where all three keys are required;
 * a null object leaves every field null.
 */
package br.com.bellalio.recarga.multi.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicValueBean implements Serializable {

	private static final long serialVersionUID = -5505615389493139306L;

	public String screen;
	public String key;
	public String value;

	public DynamicValueBean(JSONObject json) throws JSONException {
		if (json != null) {
			this.key = json.getString("key");
			this.value = json.getString("value");
			this.screen = json.getString("screen");
		}
	}

}
