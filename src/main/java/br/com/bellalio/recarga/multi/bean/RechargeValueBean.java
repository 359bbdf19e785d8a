/*
 * Represents one selectable recharge amount with an enabled flag and a currency label, which is
 * "reais" unless the two-argument constructor sets another.
 */
package br.com.bellalio.recarga.multi.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PhoneFormatter;

public class RechargeValueBean implements Serializable {

	private static final long serialVersionUID = -3141398556632400899L;
	
	public double value;
	public String currency = "reais";	
	public boolean enabled;
	
	public RechargeValueBean() {}
	
	/**
	 * Both value and enabled are required, and currency keeps its default.
	 */
	public RechargeValueBean(JSONObject json) throws JSONException {
		if(json != null){
			value = json.getDouble("value");
			enabled = json.getBoolean("enabled");
		}
	}
	
	/**
	 * value is unboxed from Double, so a null argument throws NullPointerException.
	 */
	public RechargeValueBean(Double value, String currency) {
		super();
		this.value = value;
		this.currency = currency;
	}

	/**
	 * Returns the amount as a formatted string, not the raw double.
	 */
	public String getValue(){
		return PhoneFormatter.format(value, "", "#,##0");
	}
	
	public String getCurrency(){
		return currency;
	}

}
