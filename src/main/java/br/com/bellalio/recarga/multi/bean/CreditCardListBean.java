/*
 * Wraps a list of CreditCardBean built from a JSON array, one bean per element in array order; the
 * list starts non-null, because a null array or the no-argument constructor keeps the initial
 * empty list.
 */
package br.com.bellalio.recarga.multi.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CreditCardListBean implements Serializable {

	private static final long serialVersionUID = -3141398556632400899L;

	@SuppressWarnings("unused")
	private static final String TAG = "CreditCardListBean";

	public List<CreditCardBean> creditCardList = new ArrayList<CreditCardBean>();

	public CreditCardListBean() {
		super();

	}
	public CreditCardListBean(JSONArray json) throws JSONException {
		if (json != null) {
			this.creditCardList = new ArrayList<CreditCardBean>(json.length());
			for (int i = 0; i < json.length(); i++) {
				this.creditCardList.add(new CreditCardBean(json.getJSONObject(i)));
			}

		}
	}

}
