/*
 * Represents a recently recharged number parsed from JSON, with display getters that show a
 * user-given name in place of, or next to, the formatted msisdn. The static setNames overloads
 * fill numberInfo from PrefsHelper entries keyed by the msisdn, optionally overridden by
 * OtherNumberBean names. Because the constructor forces the "55" prefix, those lookups use the
 * prefixed form.
 */
package br.com.bellalio.recarga.multi.bean;

import android.content.Context;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PrefsHelper;
import unnamed.PhoneFormatter;

public class RecentNumberBean implements Serializable {
	
	private static final long serialVersionUID = 5484014134386858717L;
	public String msisdn;
	public String carrier;
	public String numberInfo;
	
	/**
	 * Both msisdn and carrier are required here; getString throws JSONException when either is
	 * missing.
	 */
	public RecentNumberBean(JSONObject json) throws JSONException {
		if(json != null){
			msisdn = json.getString("msisdn");
			if (!msisdn.startsWith("55"))
				msisdn = "55"+msisdn; 
			carrier = json.getString("carrier");
		}
	}	
	
	/**
	 * getNumber and getNumberInfo work as a pair. With a name, getNumber returns the name and
	 * getNumberInfo returns the formatted msisdn. Without one, getNumber returns the formatted
	 * msisdn and getNumberInfo returns null.
	 */
	public String getNumber(){
		return (numberInfo != null && numberInfo.length() > 0) ?  numberInfo : PhoneFormatter.format(msisdn);
	}	
	
	public String getNumberInfo(){
		return (numberInfo != null && numberInfo.length() > 0) ?  PhoneFormatter.format(msisdn) : null;
	}	
	
	public String getCarrier(){
		return carrier;
	}
	
	
	/**
	 * The list must be non-null, because it is iterated without a check. Entries with no stored
	 * name keep their numberInfo.
	 */
	public static void setNames(Context ctx, List<RecentNumberBean> recentNumberList){
		for (RecentNumberBean recentNumber : recentNumberList) {
			String name = PrefsHelper.getString(ctx, recentNumber.msisdn, null);
			if(name != null) 
				recentNumber.numberInfo = name;
			}
	}
	
	/**
	 * Applies the same precedence as in QuickRechargeBean: an OtherNumberBean name for the msisdn
	 * replaces the preference value, and when neither exists numberInfo is unchanged.
	 */
	public static void setNames(Context ctx, List<RecentNumberBean> recentNumberList, List<OtherNumberBean> otherNumberList){
		Map<String, String> auxMap = new HashMap<String, String>();
			
		if(otherNumberList != null && otherNumberList.size() > 0){
			for (OtherNumberBean number : otherNumberList) {
				auxMap.put(number.msisdn, number.name);
			}				
		}
		
		if(recentNumberList != null && recentNumberList.size() > 0) {
			String name = null;
			for (RecentNumberBean recentNumber : recentNumberList) {
				name = PrefsHelper.getString(ctx, recentNumber.msisdn, null);
				if(auxMap != null && auxMap.size() > 0 && auxMap.get(recentNumber.msisdn) != null)
					name = auxMap.get(recentNumber.msisdn);
				
				if(name != null)
					recentNumber.numberInfo = name;
			}			
		}
	}
}
