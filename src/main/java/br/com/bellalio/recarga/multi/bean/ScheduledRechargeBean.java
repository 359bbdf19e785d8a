/*
 * Holds one recharge schedule, either parsed from JSON or built locally, turns its number, value
 * and date into display text, and serializes it with Gson. The display getters read quickRecharge
 * and compare the schedule against today's date from Calendar. The create and update payloads copy
 * the scheduling fields and cut quickRecharge down to its id and customer e-mail; only the update
 * payload carries id.
 */
package br.com.bellalio.recarga.multi.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PhoneFormatter;

public class ScheduledRechargeBean implements Serializable {

	private static final long serialVersionUID = -3544849767870019581L;
	public long id;
	public int rechargeDay;
	public int rechargeMonth;
	public double value;
	public boolean active;
	public boolean recurrent;
	public boolean updateable;
	public QuickRechargeBean quickRecharge;

	/**
	 * Every key is required: a missing or mistyped key makes its getter throw JSONException. A
	 * null object leaves all fields at their defaults, including a null quickRecharge.
	 */
	public ScheduledRechargeBean(JSONObject json) throws JSONException {
		if (json != null) {
			this.id = json.getLong("id");
			this.rechargeDay = json.getInt("rechargeDay");
			this.rechargeMonth = json.getInt("rechargeMonth");
			this.value = json.getDouble("value");
			this.active = json.getBoolean("active");
			this.recurrent = json.getBoolean("recurrent");
			this.updateable = json.getBoolean("updateable");
			this.quickRecharge = new QuickRechargeBean(json.getJSONObject("quickRecharge"));
		}
	}
	
	/**
	 * Builds a schedule that has not been saved: id stays 0, and the day and month stay 0 until
	 * the caller sets them. It starts active, one-off and updateable.
	 */
	public ScheduledRechargeBean(double value, QuickRechargeBean quickRecharge) {
		this.value = value;
		this.quickRecharge = quickRecharge;
		this.active = true;
		this.recurrent = false;
		this.updateable = true;
	}
	
	/**
	 * Shows the label when it is non-empty, otherwise the formatted msisdn. Together with
	 * getNumberInfo this shows the number only once. Both methods need a non-null quickRecharge.
	 */
	public String getNumber(){
		if((quickRecharge.label != null) && (quickRecharge.label.length() > 0)){
			return quickRecharge.label;
		}else{
			return PhoneFormatter.format(quickRecharge.msisdn);
		}
	}
	
	/**
	 * Returns the formatted msisdn only when getNumber is showing the label, so the number serves
	 * as secondary text; otherwise returns null.
	 */
	public String getNumberInfo(){
		if((quickRecharge.label != null) && (quickRecharge.label.length() > 0)){
			return PhoneFormatter.format(quickRecharge.msisdn);
		}else{
			return null;
		}
	}
	
	public String getStrValue(){
		return "R$ " + PhoneFormatter.format(this.value, "", "#,##0");
	}
	
	/**
	 * A recurring schedule whose date is still ahead this year reads "A partir de dd/mm": today
	 * 10/03 with day 15 and month 3 gives "A partir de 15/03". Once that date is today or has
	 * passed, for example with month 2, it reads "dia 15". One-off schedules always show "dd/mm".
	 */
	public String getStrDate(){
		if(this.recurrent){
			if((getMonth() < rechargeMonth) || ((getMonth() == rechargeMonth) && (getDay() < rechargeDay))) {
				return "A partir de " + getDateFormatted(rechargeDay) + "/" + getDateFormatted(rechargeMonth);
			}else{				
				return "dia " + getDateFormatted(rechargeDay);
			}
		}else{
			return getDateFormatted(rechargeDay) + "/" + getDateFormatted(rechargeMonth);
		}
	}
	
	/**
	 * Pads to two digits for dates: 5 gives "05" and 12 gives "12".
	 */
	public String getDateFormatted(int value){
		if(value <= 9){
			return "0" + value;
		}else{
			return value + "";
		}
		
	}
	
	/**
	 * Gson writes every instance field, including updateable and the nested quickRecharge, and
	 * skips the static serialVersionUID.
	 */
	public String getJson(){
		Type type = new TypeToken<ScheduledRechargeBean>(){}.getType();
		Gson gson = new GsonBuilder().create();
		return gson.toJson(this, type);
	}
	
	public String getCreateScheduleJson() {
		ScheduledRechargeToCreate scheduledToCreate = new ScheduledRechargeToCreate(rechargeDay, rechargeMonth, value, active, recurrent, quickRecharge);
		return scheduledToCreate.getJson();
	}
	
	public String getUpdateScheduleJson() {
		ScheduledRechargeToUpdate scheduledToUpdate = new ScheduledRechargeToUpdate(id, rechargeDay, rechargeMonth, value, active, recurrent, quickRecharge);
		return scheduledToUpdate.getJson();
	}
	
	public int getDay(){
		Calendar now = Calendar.getInstance();
		return now.get(Calendar.DAY_OF_MONTH);
	}
	
	public int getMonth(){
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so 1 is added to compare on the 1–12 scale that getStrDate
		// uses for rechargeMonth.
		return now.get(Calendar.MONTH) + 1;
	}
	
	// Request payload for creating a schedule; only the quick recharge id and customer e-mail are sent
	class ScheduledRechargeToCreate {
		public int rechargeDay;
		public int rechargeMonth;
		public double value;
		public boolean active;
		public boolean recurrent;
		QuickRecharge quickRecharge;
		
		public ScheduledRechargeToCreate(int rechargeDay, int rechargeMonth, double value, boolean active, boolean recurrent, QuickRechargeBean quickRecharge) {
			this.rechargeDay = rechargeDay;
			this.rechargeMonth = rechargeMonth;
			this.value = value;
			this.active = active;
			this.recurrent = recurrent;
			this.quickRecharge = new QuickRecharge(quickRecharge);
		}
		
		public String getJson(){
			Type type = new TypeToken<ScheduledRechargeToCreate>(){}.getType();
			Gson gson = new GsonBuilder().create();
			return gson.toJson(this, type);
		}
		
		class QuickRecharge {
			public long id;
			public Customer customer;
			
			public QuickRecharge(QuickRechargeBean quickRecharge) {
				this.id = quickRecharge.id;
				// Without a customer the field stays null, and Gson's default settings omit null
				// fields, so the body then has no customer key.
				if(quickRecharge.customer != null){
					customer = new Customer(quickRecharge.customer);
				}
			}
		}
		
		class Customer {
			public String email;
			
			public Customer(CustomerBean customer) {
				// Copies only the e-mail. The customer must be non-null, which QuickRecharge
				// checks before calling.
				this.email = customer.email;
			}
		}
	}
	
	// Request payload for updating an existing schedule
	class ScheduledRechargeToUpdate {
		public long id;
		public int rechargeDay;
		public int rechargeMonth;
		public double value;
		public boolean active;
		public boolean recurrent;
		QuickRecharge quickRecharge;
		
		public ScheduledRechargeToUpdate(long id, int rechargeDay, int rechargeMonth, double value, boolean active, boolean recurrent, QuickRechargeBean quickRecharge) {
			this.id = id;
			this.rechargeDay = rechargeDay;
			this.rechargeMonth = rechargeMonth;
			this.value = value;
			this.active = active;
			this.recurrent = recurrent;
			this.quickRecharge = new QuickRecharge(quickRecharge);
		}
		
		public String getJson(){
			Type type = new TypeToken<ScheduledRechargeToUpdate>(){}.getType();
			Gson gson = new GsonBuilder().create();
			return gson.toJson(this, type);
		}
		
		class QuickRecharge {
			public long id;
			public Customer customer;
			
			public QuickRecharge(QuickRechargeBean quickRecharge) {
				this.id = quickRecharge.id;
				// As in the create payload, a null customer is left out of the JSON by Gson's
				// default null handling.
				if(quickRecharge.customer != null){
					customer = new Customer(quickRecharge.customer);
				}
			}
		}
		
		class Customer {
			public String email;
			
			public Customer(CustomerBean customer) {
				this.email = customer.email;
			}
		}
	}
}
