/*
 * Holder for a number, its info text and its carrier; outside the package only the constructor
 * sets the fields and the getters read them.
 */
package br.com.bellalio.recarga.multi.bean;

public class NumberCarrierBean {

	String number;
	String numberInfo;
	String carrier;

	public NumberCarrierBean() {
	}

	public NumberCarrierBean(String number, String numberInfo, String carrier) {

		this.number = number;
		this.numberInfo = numberInfo;
		this.carrier = carrier;
	}

	public String getNumber() {
		return this.number;
	}

	public String getNumberInfo() {
		return this.numberInfo;
	}

	public String getCarrier() {
		return this.carrier;
	}

}
