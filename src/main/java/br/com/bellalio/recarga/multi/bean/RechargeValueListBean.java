/*
 * Parses the recharge amounts offered for a carrier, together with whether CVV is required.
 * Through Parseable, parse turns a raw response string into a new bean. hasDisableValue is a
 * static check over a value list.
 */
package br.com.bellalio.recarga.multi.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLog;
import unnamed.Parseable;

public class RechargeValueListBean implements Serializable, Parseable {

	private static final String TAG = "RechargeValueListBean";
	
	private static final long serialVersionUID = -3141398556632400899L;
	public String carrier;	
	public boolean cvvRequired;
	public List<RechargeValueBean> rechargeValueList;

	public RechargeValueListBean() {}
	
	/**
	 * A missing creditReceiverCarrier gives "", and a missing cvvValidationRequired gives true.
	 * Without a rechargeValueList key the list stays null rather than empty. Each element must
	 * carry value and enabled, or JSONException propagates.
	 */
	public RechargeValueListBean(JSONObject json) throws JSONException {
		if(json != null){
			carrier = json.optString("creditReceiverCarrier");
			cvvRequired = json.optBoolean("cvvValidationRequired", true);	
			if(json.has("rechargeValueList")) {
				JSONArray rechargeValueArray =  json.getJSONArray("rechargeValueList");
				rechargeValueList = new ArrayList<RechargeValueBean>(rechargeValueArray.length());
				for (int i = 0; i < rechargeValueArray.length(); i++) {
					rechargeValueList.add(new RechargeValueBean(rechargeValueArray.getJSONObject(i)));
				}
			}	
		} 
	}

	/**
	 * Returns true as soon as one disabled entry is found, and false for a null or empty list.
	 */
	public static boolean hasDisableValue(List<RechargeValueBean> rechargeValueList){
		boolean hasDisableValue = false;
		if(rechargeValueList != null && rechargeValueList.size() != 0) {
			for (RechargeValueBean rechargeValue : rechargeValueList) {
				if(!rechargeValue.enabled) {
					hasDisableValue = true;
					break;
				}
			}
		}
		return hasDisableValue;
	}	

	/**
	 * Ignores this instance's fields and returns a fresh bean. Malformed JSON or a missing
	 * required element field is logged and yields null, so callers must check for null.
	 */
	@Override
	public Parseable parse(String response) {
		RechargeValueListBean bean = null;
		try {
			JSONObject json = new JSONObject(response);
			bean = new RechargeValueListBean(json);
		} catch (JSONException e) {
			AppLog.error(TAG, "Erro ao parsear RechargeValueListBean", e);
			bean = null;
		}

		return bean;
	}		
}
