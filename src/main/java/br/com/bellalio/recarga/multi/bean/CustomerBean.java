/*
 * Builds a customer from a server JSON object, in which msisdn and carrier are required and
 * customerStatus and email fall back to empty strings. Four optional arrays are each turned into a
 * list of beans of their own type. The list fields are set only by the JSON constructor; the
 * no-argument constructor and a null object leave them null.
 */
package br.com.bellalio.recarga.multi.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerBean implements Serializable {

	private static final long serialVersionUID = 2616561275773286531L;

	private static final String TAG = "CustomerBean";

	public String carrier;
	public String msisdn;
	public String email;
	public String customerStatus;
	public List<CreditCardBean> creditCardList;
	public List<QuickRechargeBean> quickRechargeList;
	public List<RecentNumberBean> recentNumberList;
	public List<OtherNumberBean> otherNumberList;

	public CustomerBean() {
	}

	public CustomerBean(JSONObject json) throws JSONException {
		if (json != null) {
			// Lists start empty so that a response lacking any of the four arrays still yields
			// non-null lists that callers can iterate.
			this.creditCardList = new ArrayList<CreditCardBean>();
			this.quickRechargeList = new ArrayList<QuickRechargeBean>();
			this.recentNumberList = new ArrayList<RecentNumberBean>();
			this.otherNumberList = new ArrayList<OtherNumberBean>();

			// getString throws on a missing key whereas optString returns an empty string, so only
			// msisdn and carrier are mandatory here.
			this.msisdn = json.getString("msisdn");
			this.carrier = json.getString("carrier");
			this.customerStatus = json.optString("customerStatus");
			this.email = json.optString("email");

			// Each array present replaces its empty list with one sized to the array; any element
			// that fails to parse throws JSONException and aborts the whole customer, not just
			// that list.
			if (json.has("creditCardList")) {
				JSONArray jsonCreditCardList = json.getJSONArray("creditCardList");
				this.creditCardList = new ArrayList<CreditCardBean>(jsonCreditCardList.length());
				for (int i = 0; i < jsonCreditCardList.length(); i++) {
					this.creditCardList.add(new CreditCardBean(jsonCreditCardList.getJSONObject(i)));
				}
			}

			if (json.has("quickRechargeList")) {
				JSONArray jsonQuickRechargeList = json.getJSONArray("quickRechargeList");
				this.quickRechargeList = new ArrayList<QuickRechargeBean>(jsonQuickRechargeList.length());
				for (int i = 0; i < jsonQuickRechargeList.length(); i++) {

					this.quickRechargeList.add(new QuickRechargeBean(jsonQuickRechargeList.getJSONObject(i)));
				}

			}

			if (json.has("recentNumberList")) {
				JSONArray jsonRecentNumberList = json.getJSONArray("recentNumberList");
				this.recentNumberList = new ArrayList<RecentNumberBean>(jsonRecentNumberList.length());
				for (int i = 0; i < jsonRecentNumberList.length(); i++) {
					this.recentNumberList.add(new RecentNumberBean(jsonRecentNumberList.getJSONObject(i)));
				}
			}

			if (json.has("otherNumberList")) {
				JSONArray jsonOtherNumberList = json.getJSONArray("otherNumberList");
				this.otherNumberList = new ArrayList<OtherNumberBean>(jsonOtherNumberList.length());
				for (int i = 0; i < jsonOtherNumberList.length(); i++) {
					this.otherNumberList.add(new OtherNumberBean(jsonOtherNumberList.getJSONObject(i)));
				}
			}
		}
	}

}
