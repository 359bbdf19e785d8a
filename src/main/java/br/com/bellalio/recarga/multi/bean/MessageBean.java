/*
 * Holds a server message with its dialog title and text; every key is optional, so a missing
 * string becomes empty and a missing number 0.
 */
package br.com.bellalio.recarga.multi.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class MessageBean implements Serializable {

	private static final long serialVersionUID = 8577035202934159400L;
	
	public static final int SOURCE_WALLET = 1;
	
	public String dialogTitle;
	public String dialogText;	
	public String text;
	public int	  source;	
	public long code;
	
	public MessageBean(JSONObject json) {
		if (json != null) {
			this.code = json.optLong("code");
			this.source = json.optInt("source");			
			this.text = json.optString("text");
			this.dialogText = json.optString("dialogText");
			this.dialogTitle = json.optString("dialogTitle");
		}
	}
	
	/**
	 * True only when source equals SOURCE_WALLET (1) and code is exactly 2011; the default values
	 * of 0 never match.
	 */
	public boolean isWalletInvalidMsisdn() {
		return SOURCE_WALLET == this.source && 2011L == this.code;
	}
	
}
