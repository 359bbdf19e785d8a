/*
 * Holds a recharge response split into an optional message, an optional updated quick recharge and
 * an optional other number. Each part is parsed by its own bean's constructor.
 */
package br.com.bellalio.recarga.multi.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeResultBean implements Serializable {

	private static final long serialVersionUID = 8577035202934159400L;
	
	public MessageBean message;
	public QuickRechargeBean quickRecharge;
	public OtherNumberBean otherNumber;
	
	public RechargeResultBean() {
		
	}
	
	/**
	 * Each key is optional, and an absent one leaves its field null. A key that is present but not
	 * a JSON object throws JSONException, as can any nested constructor.
	 */
	public RechargeResultBean(JSONObject json) throws JSONException {
		if(json != null){
			if(json.has("message")) {
				message = new MessageBean(json.getJSONObject("message"));
			}
			if(json.has("quickRecharge")) {
				quickRecharge = new QuickRechargeBean(json.getJSONObject("quickRecharge"));
			}
			if(json.has("otherNumber")) {
				otherNumber = new OtherNumberBean(json.getJSONObject("otherNumber"));
			}
		}
	}
}
