/*
 * format(String) turns an msisdn into "(area) prefix-line" text, and format(double, ...) renders a
 * value with Brazilian separators after a prefix.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats msisdns ("5511987654321" gives "(11) 98765-4321") and values in Brazilian style.
 */
public class PhoneFormatter {

	public static String format(String msisdn) {
		if (msisdn == null) {
			return null;
		}
		// A leading 55 is dropped only when the string is longer than 11, so an 11-digit local
		// number that starts with 55 keeps it.
		String number = msisdn.startsWith("55") && msisdn.length() > 11 ? msisdn.substring(2) : msisdn;
		if (number.length() < 10) {
			return number;
		}
		String local = number.substring(2);
		int split = local.length() - 4;
		return "(" + number.substring(0, 2) + ") " + local.substring(0, split) + "-" + local.substring(split);
	}

	public static String format(double value, String prefix, String pattern) {
		DecimalFormat format = new DecimalFormat(pattern, new DecimalFormatSymbols(new Locale("pt", "BR")));
		return prefix + format.format(value);
	}
}
