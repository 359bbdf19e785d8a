/*
 * Parses the home payload, in which the customer object is required and is built by CustomerBean.
 * The optional dynamicValueList and configurationList arrays become lists of DynamicValueBean and
 * AppConfiguration. parse is the Parseable entry point that turns raw JSON text into a new
 * HomeBean.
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

public class HomeBean implements Serializable, Parseable {
	
	private static final long serialVersionUID = 2616561275773286531L;

	private static final String TAG = "HomeBean";
	
	public CustomerBean customer;
	public List<DynamicValueBean> dynamicValueList;
	public List<AppConfiguration> appConfigurationList;
	
	public HomeBean() {
	}
	
	public HomeBean(JSONObject json) throws JSONException {
		if (json != null) {
			this.customer = new CustomerBean(json.getJSONObject("customer"));
			
			// Unlike CustomerBean, an absent array leaves its list null rather than empty, so
			// callers must check before iterating.
			if (json.has("dynamicValueList")) {
				JSONArray jsonDynamicValueList = json.getJSONArray("dynamicValueList");
				this.dynamicValueList = new ArrayList<DynamicValueBean>(jsonDynamicValueList.length());
				for (int i = 0; i < jsonDynamicValueList.length(); i++) {
					this.dynamicValueList.add(new DynamicValueBean(jsonDynamicValueList.getJSONObject(i)));
				}
			}
			
			// The JSON key is configurationList, although the field is named appConfigurationList.
			if (json.has("configurationList")) {
				JSONArray jsonAppConfigurationList = json.getJSONArray("configurationList");
				this.appConfigurationList = new ArrayList<AppConfiguration>(jsonAppConfigurationList.length());
				for (int i = 0; i < jsonAppConfigurationList.length(); i++) {
					this.appConfigurationList.add(new AppConfiguration(jsonAppConfigurationList.getJSONObject(i)));
				}
			}
		}
	}
	
	@Override
	public Parseable parse(String params) {
		Parseable parsed = null;
		try {
			JSONObject json = new JSONObject(params);
			parsed = new HomeBean(json);
		} catch (JSONException e) {
			AppLog.error(TAG, "Erro ao parsear HomeBean", e);
		}
		
		return parsed;
	}

}
