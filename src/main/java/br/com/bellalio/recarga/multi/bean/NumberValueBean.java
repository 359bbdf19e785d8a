/*
 * Holds a number, its info text and a value; getCarrier returns that value field, which is the
 * third constructor argument.
 */
package br.com.bellalio.recarga.multi.bean;

public class NumberValueBean {

	String number;
	String numberInfo;
	String value;

	public NumberValueBean() {
	}

	public NumberValueBean(String number, String numberInfo, String value) {

		this.number = number;
		this.numberInfo = numberInfo;
		this.value = value;

	}

	public String getNumber() {
		return this.number;
	}

	public String getNumberInfo() {
		return this.numberInfo;
	}

	public String getCarrier() {
		return this.value;
	}

}
