/*
 * Parses a message that may hold an error, a success, both or neither. Each field stays null
 * unless its key is present.
 */
package br.com.bellalio.recarga.multi.bean.message;

import org.json.JSONException;
import org.json.JSONObject;

public class MipMessageBean {
	public ErrorBean error;
	public SuccessBean success;
	
	
	public MipMessageBean(JSONObject jsonObject) throws JSONException {
		if(jsonObject != null){
			if(jsonObject.has("error")){
				error = new ErrorBean(jsonObject.getJSONObject("error"));
			}
			if(jsonObject.has("success")){
				success = new SuccessBean(jsonObject.getJSONObject("success"));
			}
		}
	}
}
