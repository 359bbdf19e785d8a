/*
 * Holds one saved quick-recharge entry parsed from a server JSON object, plus display helpers that
 * choose between a user label, the formatted msisdn and the carrier. The label is not read from
 * JSON; the static setNames overloads fill it in afterwards from names stored through PrefsHelper
 * under the msisdn key, optionally overridden by a list of OtherNumberBean names. The constructor
 * normalizes msisdn to begin with "55", which is the key those lookups use, so setNames must run
 * on parsed beans.
 */
package br.com.bellalio.recarga.multi.bean;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PrefsHelper;
import unnamed.PhoneFormatter;

public class QuickRechargeBean implements Serializable {

	private static final long serialVersionUID = -5505615389493139306L;

	public long id;
	public String msisdn;
	public String label;
	public double value;
	public boolean cvvRequired;
	public String carrier;
	public CustomerBean customer;
	
	/**
	 * A null json leaves every field at its Java default, so cvvRequired is false. When json is
	 * given, a missing id, msisdn or value throws JSONException. A missing carrier becomes "", and
	 * a missing cvvValidationRequired defaults to true.
	 */
	public QuickRechargeBean(JSONObject json) throws JSONException {
		if(json != null){
			id = json.getLong("id");
			msisdn = json.getString("msisdn");
			// For example, "11…" becomes "5511…". A number that already begins with 55 is kept
			// unchanged.
			if (!msisdn.startsWith("55"))
				msisdn = "55"+msisdn; 
			value = json.getDouble("value");
			carrier = json.optString("carrier");
			cvvRequired = json.optBoolean("cvvValidationRequired", true);
		}
	}

	public String getLabel() {
		return (label != null && label.length() != 0) ? label : PhoneFormatter.format(msisdn);
	}
	
	/**
	 * Unlike getLabel, this has no msisdn fallback: with a null or empty label it returns only the
	 * carrier, otherwise "label | carrier".
	 */
	public String getLabelAndCarrierOrOnlyCarrier() {
		return !TextUtils.isEmpty(this.label) ? this.label + " | " + this.carrier : this.carrier;
	}
	
	public String getLabelAndCarrier() {
		// The label, or the formatted msisdn when there is none, then the carrier.
		return ((label != null && label.length() != 0) ? label : PhoneFormatter.format(msisdn)) + " | " + carrier;
	}
	
	/**
	 * With a label, returns "formatted msisdn | carrier". Without one, returns only the carrier.
	 */
	public String getMsisdnCarrier(){
		return (label != null && label.length() > 0) ? PhoneFormatter.format(msisdn) + " | " + carrier : carrier;
	}
	
	public String getMsisdn(){
		return PhoneFormatter.format(msisdn);
	}	
	
	/**
	 * Formats value with the "#,##0" pattern, which has no decimal digits.
	 */
	public String getStrValue(){
		return PhoneFormatter.format(value, "", "#,##0");
	}
	
	/**
	 * A null or empty list is a no-op. An entry with no stored name keeps its current label.
	 */
	public static void setNames(Context ctx, List<QuickRechargeBean> quickRechargeList){
		if(quickRechargeList != null && quickRechargeList.size() > 0) {
			String name = null;
			for (QuickRechargeBean quickRecharge : quickRechargeList) {
				name = PrefsHelper.getString(ctx, quickRecharge.msisdn, null);
				if(name != null) 
					quickRecharge.label = name;
			}
		}
	}
	
	/**
	 * Later entries in otherNumberList overwrite earlier ones with the same msisdn. For each quick
	 * recharge, a name found in that map wins over the preference value; if neither source has a
	 * name, the label is left untouched.
	 */
	public static void setNames(Context ctx, List<QuickRechargeBean> quickRechargeList, List<OtherNumberBean> otherNumberList) {
		Map<String, String> auxMap = new HashMap<String, String>();
		if(otherNumberList != null && otherNumberList.size() > 0){
			for (OtherNumberBean number : otherNumberList) {
				auxMap.put(number.msisdn, number.name);
			}				
		}
		
		if(quickRechargeList != null && quickRechargeList.size() > 0){
			String name = null;
			for (QuickRechargeBean quickRecharge : quickRechargeList) {
				name = PrefsHelper.getString(ctx, quickRecharge.msisdn, null);
				if(auxMap != null && auxMap.size() > 0 && auxMap.get(quickRecharge.msisdn) != null)
					name = auxMap.get(quickRecharge.msisdn);
				
				if(name != null) 
					quickRecharge.label = name;
			}			
		}
	}
}
