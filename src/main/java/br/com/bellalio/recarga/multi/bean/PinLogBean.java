/*
 * Records one PIN request or PIN validation attempt as a mutable log entry and renders it to JSON
 * with Gson. Each setter returns the same instance, so a caller can build an entry in one chained
 * expression. The constructor stamps requestDate, so the time recorded is when the object was
 * built, not when getJson runs. Fields never set are left out of the JSON, because a default Gson
 * instance does not write null fields.
 */
package br.com.bellalio.recarga.multi.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PinLogBean {

	private String errorMessage; 
	/**
	 * Tells which of the two PIN steps the entry records.
	 */
	public enum PinAction { REQUEST_PIN, VALIDATE_PIN };
	private PinAction pinAction;
	private String httpStatusCode;
	private String pinTypedByUser;
	private String errorCode;
	private String typedMsisdn;
	private String pinSentToUser;
	private String requestDate;
	/**
	 * Outcome of the step. Like every other field except requestDate, it stays null until a setter
	 * is called.
	 */
	public enum ActionStatus{ FINISHED_SUCCESS,  FINISHED_ERROR };
	private ActionStatus actionStatus;
	
	/**
	 * Formats the current moment as day, month and four-digit year followed by 24-hour time to the
	 * second, using the device's default locale and time zone.
	 */
	public PinLogBean(){
		Date today = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
		requestDate = formatter.format(today);
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}
	
	/**
	 * Returns this rather than void so setters can be chained; the other setters follow the same
	 * pattern.
	 */
	public PinLogBean setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
		return this;
	}
	
	public PinAction getPinAction() {
		return pinAction;
	}
	
	public PinLogBean setPinAction(PinAction pinAction) {
		this.pinAction = pinAction;
		return this;
	}
	
	public String getHttpStatusCode() {
		return httpStatusCode;
	}
	
	public PinLogBean setHttpStatusCode(String httpStatusCode) {
		this.httpStatusCode = httpStatusCode;
		return this;
	}
	
	public String getPinTypedByUser() {
		return pinTypedByUser;
	}
	
	public PinLogBean setPinTypedByUser(String pinTypedByUser) {
		this.pinTypedByUser = pinTypedByUser;
		return this;
	}
	
	public String getErrorCode() {
		return errorCode;
	}
	
	public PinLogBean setErrorCode(String errorCode) {
		this.errorCode = errorCode;
		return this;
	}

	public String getTypedMsisdn() {
		return typedMsisdn;
	}
	
	public PinLogBean setTypedMsisdn(String typedMsisdn) {
		this.typedMsisdn = typedMsisdn;
		return this;
	}
	
	public String getPinSentToUser() {
		return pinSentToUser;
	}
	
	public PinLogBean setPinSentToUser(String pinSentToUser) {
		this.pinSentToUser = pinSentToUser;
		return this;
	}
	
	public ActionStatus getActionStatus() {
		return actionStatus;
	}
	
	public PinLogBean setActionStatus(ActionStatus actionStatus) {
		this.actionStatus = actionStatus;
		return this;
	}

	/**
	 * The TypeToken pins serialization to PinLogBean's declared fields. requestDate is always
	 * present, enums are written by constant name, and null fields are skipped.
	 */
	public String getJson() {
		java.lang.reflect.Type type = new TypeToken<PinLogBean>(){}.getType();
		Gson gson = new GsonBuilder().create();
		return gson.toJson(this, type);
	}
}
