/*
 * Collects the inputs of a recharge purchase and serializes the request body with Gson. getJson
 * copies five fields into one of two payload classes, chosen by whether the card has a non-zero
 * id. Because of that copy, creditReceiverLabel, cvvRequired and creditReceiverCarrier never
 * appear in the JSON.
 */
package br.com.bellalio.recarga.multi.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

public class RechargeBean implements Serializable {

	private static final long serialVersionUID = 6233154374456253725L;
	
	public String customerMsisdn;
	public String creditReceiverLabel;
	public String creditReceiverMsisdn;	
	public boolean cvvRequired;
	public double amount;
	public String creditReceiverCarrier;
	public CreditCardBean creditCard;
	public OtherNumberBean otherNumber;
	
	/**
	 * amount is sent as a string from String.valueOf, so 20.0 becomes "20.0". A null creditCard
	 * takes the second branch, and the card is then left out of the JSON.
	 */
	public String getJson() { 
		return (this.creditCard != null && this.creditCard.id != 0) ?
				new RechargeWithCreditCardId(customerMsisdn, creditReceiverMsisdn, String.valueOf(amount), creditCard, otherNumber).getJson() : 
					new RechargeWithCreditCard(customerMsisdn, creditReceiverMsisdn, String.valueOf(amount), creditCard, otherNumber).getJson();
	}
	
	/**
	 * Payload that embeds the CreditCardBean reference as given, so Gson writes all of its
	 * non-null fields.
	 */
	static class RechargeWithCreditCard{
		public String customerMsisdn;
		public String creditReceiverMsisdn;
		public String amount;
		public OtherNumberBean otherNumber;
		public CreditCardBean creditCard;
		
		public RechargeWithCreditCard(String customerMsisdn, String creditReceiverMsisdn, String amount, CreditCardBean creditCard, OtherNumberBean otherNumber) {
			this.customerMsisdn = customerMsisdn;
			this.creditReceiverMsisdn = creditReceiverMsisdn;
			this.amount = amount;
			this.creditCard = creditCard;
			this.otherNumber = otherNumber;
		}
		
		public String getJson() {
			java.lang.reflect.Type type = new TypeToken<RechargeWithCreditCard>(){}.getType();
			Gson gson = new GsonBuilder().create();
			return gson.toJson(this, type);
		}
	}
	
	static class RechargeWithCreditCardId{
		public String customerMsisdn;
		public String creditReceiverMsisdn;
		public String amount;
		public OtherNumberBean otherNumber;
		public CreditCardBean creditCard;
		
		/**
		 * Builds a new CreditCardBean holding only id, label and cvv, so the JSON carries just
		 * those card fields. creditCard must be non-null, which getJson guarantees before choosing
		 * this class.
		 */
		public RechargeWithCreditCardId(String customerMsisdn, String creditReceiverMsisdn, String amount, CreditCardBean creditCard, OtherNumberBean otherNumber) {
			this.customerMsisdn = customerMsisdn;
			this.creditReceiverMsisdn = creditReceiverMsisdn;
			this.amount = amount;
			this.creditCard = new CreditCardBean();
			this.creditCard.id = creditCard.id;
			this.creditCard.label = creditCard.label;
			this.creditCard.cvv = creditCard.cvv;
			this.otherNumber = otherNumber;
		}
		
		/**
		 * The TypeToken makes Gson write this class's declared fields, including the reduced card
		 * copy.
		 */
		public String getJson() {
			java.lang.reflect.Type type = new TypeToken<RechargeWithCreditCardId>(){}.getType();
			Gson gson = new GsonBuilder().create();
			return gson.toJson(this, type);
		}
	}
}
