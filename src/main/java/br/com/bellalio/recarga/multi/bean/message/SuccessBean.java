/*
 * Reads a success entry whose code is a string and whose description is a number. Both keys are
 * required, and either one missing throws JSONException.
 */
package br.com.bellalio.recarga.multi.bean.message;

import org.json.JSONException;
import org.json.JSONObject;

public class SuccessBean {
	public String code;
	public long description;

	
	public SuccessBean(JSONObject jsonObject) throws JSONException {
		if(jsonObject != null){
			this.code = jsonObject.getString("code");
			this.description = jsonObject.getLong("description");
		}
	}
}
