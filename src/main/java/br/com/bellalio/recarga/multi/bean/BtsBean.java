package br.com.bellalio.recarga.multi.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class BtsBean {

	public Integer mcc; // Mobile Country Code to identify the carrier

	public Integer mnc; // Mobile Network Code to identify the sublevel carrier

	public Integer lac; // Location area code is the location area of the mobile

	public Integer cid; // The cell id of the BTS

	/**
	 * 
	 * @return a JSON string
	 */
	public String getJson() {
		// Gson writes the four cell fields by name and, by default, leaves out the null ones.
		Type type = new TypeToken<BtsBean>(){}.getType();
		Gson gson = new GsonBuilder().create();
		return gson.toJson(this, type);
	}

}
