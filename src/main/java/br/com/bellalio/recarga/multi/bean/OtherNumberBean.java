/*
 * Represents a saved number with an optional name and a carrier, built either from server JSON or
 * from display strings, and serialised with Gson.
 */
package br.com.bellalio.recarga.multi.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PhoneFormatter;

public class OtherNumberBean implements Serializable {


	private static final long serialVersionUID = 2616561275773286531L;

	@SuppressWarnings( "unused" )
	private static final String TAG = "CustomerBean";

	public  Long id;
	public  String name;
	public  String msisdn;
	public  String carrier;

	public OtherNumberBean (){
		super();
	};


	/**
	 * Arguments map number to msisdn and numberInfo to name, so id stays null.
	 */
	public OtherNumberBean(String number, String numberInfo, String carrier) {

		this.msisdn = number;
		this.name = numberInfo;
		this.carrier = carrier;
	}

	/**
	 * id, msisdn and carrier are required keys; name becomes an empty string when it is absent.
	 */
	public OtherNumberBean(JSONObject json) throws JSONException {
		if (json != null) {
			this.id = json.getLong("id");
			this.msisdn = json.getString("msisdn");
			this.name = json.optString("name");
			this.carrier = json.getString("carrier");


		}
	}

	/**
	 * Shows the name when it is non-empty, otherwise the formatted msisdn; getNumberInfo gives the
	 * formatted msisdn only when a name exists, and otherwise returns that same null or empty
	 * name.
	 */
	public String getNumber(){
		return name != null && name.length()  > 0 ? name: PhoneFormatter.format(msisdn);
	} 

	public String getNumberInfo(){
		return name != null && name.length() > 0 ? PhoneFormatter.format(msisdn) : name;
	} 

	/**
	 * 
	 * @return a JSON string
	 */
	public String getJson() {
		// Gson's default settings omit null fields such as an unset id.
		Type type = new TypeToken<OtherNumberBean>(){}.getType();
		Gson gson = new GsonBuilder().create();

		return gson.toJson(this, type);
	}


}
