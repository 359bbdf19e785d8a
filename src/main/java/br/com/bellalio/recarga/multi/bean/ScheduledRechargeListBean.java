/*
 * Turns a JSON array of schedule objects into a list of ScheduledRechargeBean, one per element and
 * in array order. A null array leaves the list empty. An element that is not an object, or that
 * lacks a key, stops the whole parse with JSONException.
 */
package br.com.bellalio.recarga.multi.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduledRechargeListBean implements Serializable {

	private static final long serialVersionUID = -3141398556632400899L;
	private static final String TAG = "ScheduledRechargeListBean";
	public List<ScheduledRechargeBean> scheduledRecgargeList = new ArrayList<ScheduledRechargeBean>();

	public ScheduledRechargeListBean() {

	}

	public ScheduledRechargeListBean(JSONArray jsonArray)
			throws JSONException {
		if (jsonArray != null) {
			this.scheduledRecgargeList = new ArrayList<ScheduledRechargeBean>(
					jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObjectScheduledRecharge = jsonArray
						.getJSONObject(i);
				scheduledRecgargeList.add(new ScheduledRechargeBean(jsonObjectScheduledRecharge));
			}
		}
	}
}
