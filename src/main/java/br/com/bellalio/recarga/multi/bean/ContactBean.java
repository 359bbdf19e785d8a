/*
 * Plain holder pairing a contact name with its msisdn, both set once at construction.
 */
package br.com.bellalio.recarga.multi.bean;

public class ContactBean {

	public String name;
	public String msisdn;

	public ContactBean(String name, String msisdn) {
		this.name = name;
		this.msisdn = msisdn;
	}
	
}
