/*
 * Models a stored credit card, filled either from a server JSON object (id, label, lastNumbers,
 * favourite) or by hand, with cvv, month, year and number set only when a new card is entered.
 * getLastNumbers builds the masked display text, compareTo orders cards by descending id, and
 * getJson serialises the whole bean with Gson. getJsonToAddCreditCard passes the new-card fields
 * to CreditCardToAddBean, whose getJson reads this bean's id and favourite through the enclosing
 * instance and hands everything, as strings, to CreditCardBeanToRecharge for serialisation.
 */
package br.com.bellalio.recarga.multi.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CreditCardConstants;

public class CreditCardBean implements Serializable, Comparable<CreditCardBean> {

	private static final long serialVersionUID = 1749126881399761644L;

	public long id;
	public String label;
	public String lastNumbers;
	public boolean favourite;

	// Used for new credit card
	public String cvv;
	public String month;
	public String year;
	public String number;

	public long getId() {
		return this.id;
	}

	/**
	 * All four keys are required, so a missing one throws JSONException from the typed getters; a
	 * null object leaves id at 0, favourite false and the strings null.
	 */
	public CreditCardBean(JSONObject json) throws JSONException {
		if (json != null) {
			this.id = json.getLong("id");
			this.label = json.getString("label");
			this.lastNumbers = json.getString("lastNumbers");
			this.favourite = json.getBoolean("favourite");
		}

	}


	public CreditCardBean(String label, String lastNumbers, boolean favourite) {
		this.label = label;
		this.lastNumbers = lastNumbers;
		this.favourite = favourite;
	}

	public CreditCardBean(){

	}

	public String getLabelForUi() {
		return CreditCardConstants.UI_LABELS.get(this.label);
	}
	public String getLabel() {
		return this.label;
	}

	/**
	 * Quando trouxer Adicionar ele retorna o texto sem mascara.
	 * 
	 * @return
	 */
	public String getLastNumbers() {
		// Requires lastNumbers and label to be non-null. Text containing "Adicionar" is returned
		// unmasked; otherwise the Amex label gets a prefix of four, six and one dots, and any
		// other label three dotted groups of four, e.g. "1234" becomes the three groups followed
		// by 1234.
		if (this.lastNumbers.contains("Adicionar")) {

			return this.lastNumbers;
		} else {
			if (this.label.equalsIgnoreCase(CreditCardConstants.AMEX_LABEL)) {
				return "• • • •   • • • • • •   • " + lastNumbers;
			} else {

				return "• • • •   • • • •   • • • •   " + lastNumbers;
			}
		}
	}

	public boolean isFavourite() {
		return this.favourite;
	}

	/**
	 * Gson skips the static serialVersionUID and, by default, any null field, so a card loaded
	 * from the server omits cvv, month, year and number.
	 */
	public String getJson() {
		Type type = new TypeToken<CreditCardBean>(){}.getType();
		Gson gson = new GsonBuilder().create();
		return gson.toJson(this, type);
	}

	public String getJsonToAddCreditCard() {
		return new CreditCardToAddBean(this.label, this.number, this.month, this.year, this.cvv).getJson();
	}

	// Ordenar do maior id para o menor
	@Override
	public int compareTo(CreditCardBean o) {
		// Sorts by descending id: comparing id 3 with id 7 returns 1, so a sort places the card
		// with id 7 first; equal ids return 0.
		if (this.id > o.id) {
			return -1;
		} else if (this.id < o.id) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * The CreditCardBeanToRecharge class
	 *
	 */
	class CreditCardBeanToRecharge {

		/**
		 * Every field is a String, so the numeric id and the favourite flag must be converted with
		 * String.valueOf before reaching this constructor.
		 */
		public String id;
		public String label;
		public String lastNumbers;
		public String favourite;
		public String number;
		public String month;
		public String year;
		public String cvv;

		public CreditCardBeanToRecharge(String id, String label, String lastNumbers,
				String favourite, String number, String month, String year, String cvv) {
			this.id = id;
			this.label = label;
			this.lastNumbers = lastNumbers;
			this.favourite = favourite;
			this.number = number;
			this.month = month;
			this.year = year;
			this.cvv = cvv;
		}

		public String getJson() {
			Type type = new TypeToken<CreditCardBeanToRecharge>(){}.getType();
			Gson gson = new GsonBuilder().create();
			return gson.toJson(this, type);
		}

	}

	/**
	 * The CreditCardToAddBean class
	 *
	 */
	class CreditCardToAddBean {

		private String label;
		private String number;
		private String month;
		private String year;
		private String cvv;

		public CreditCardToAddBean(String label, String number, String month,
				String year, String cvv) {

			this.label = label;
			this.number = number;
			this.month = month;
			this.year = year;
			this.cvv = cvv;
		}

		/**
		 * Combines this wrapper's label, number, month, year and cvv with the enclosing bean's id
		 * and favourite, e.g. "0" and "false" for a card built with the no-argument constructor.
		 */
		public String getJson() {
			return new CreditCardBeanToRecharge(String.valueOf(CreditCardBean.this.id), this.label,
					this.number, String.valueOf(CreditCardBean.this.favourite), this.number, this.month, this.year,
					this.cvv).getJson();
		}
	}

}
