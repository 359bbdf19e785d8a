/*
 * Plain holder for a phone number in several forms plus its DDD and CSP parts and flags; the class
 * sets none of these fields itself, so callers fill them.
 */
package br.com.bellalio.recarga.multi.bean;

import java.io.Serializable;

public class PhoneBean implements Serializable {

	private static final long serialVersionUID = -5633658482667472001L;

	public String originalNumber;
	public String cleanNumber;
	public String localNumber;
	public String formattedNumber;
	public String DDD;
	public String CSP;

	public boolean hasDDD;
	public boolean hasCSP;
	public boolean originalInternationalFormat;
	public boolean inBrazil;

}
