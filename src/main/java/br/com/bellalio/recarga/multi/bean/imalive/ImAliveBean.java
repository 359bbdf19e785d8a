package br.com.bellalio.recarga.multi.bean.imalive;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * What the app tells the server when it says it is installed and alive.
 */
public class ImAliveBean {

	public String msisdn;
	public String appVersion;
	public String triggerAction;

	public void setTriggerAction(String triggerAction) {
		this.triggerAction = triggerAction;
	}

	public String getJson() {
		Type type = new TypeToken<ImAliveBean>(){}.getType();
		Gson gson = new GsonBuilder().create();
		return gson.toJson(this, type);
	}
}
