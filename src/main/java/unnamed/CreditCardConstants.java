package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keys of the extras and arguments the screens pass, and the card labels.
 */
public class CreditCardConstants {

	public static final String EXTRA_HOME_BEAN = "br.com.bellalio.recarga.multi.EXTRA_HOME_BEAN";
	public static final String EXTRA_HOME_ID = "br.com.bellalio.recarga.multi.EXTRA_HOME_ID";
	public static final String EXTRA_RECHARGE_BEAN = "br.com.bellalio.recarga.multi.EXTRA_RECHARGE_BEAN";
	public static final String EXTRA_OTHER_NUMBER = "br.com.bellalio.recarga.multi.EXTRA_OTHER_NUMBER";

	public static final String BUNDLE_HOME_BEAN = "homeBean";
	public static final String BUNDLE_RECHARGE_BEAN = "rechargeBean";
	public static final String BUNDLE_RECHARGE_RESULT_BEAN = "rechargeResultBean";
	public static final String BUNDLE_SCHEDULE_RECHARGE_BEAN = "scheduledRechargeBean";
	public static final String BUNDLE_SCHEDULED = "scheduled";

	public static final String AMEX_LABEL = "AMEX";

	/**
	 * Card label code, as the server keeps it, to the name shown.
	 */
	public static final Map<String, String> UI_LABELS = new LinkedHashMap<String, String>();
	static {
		UI_LABELS.put("VISA", "Visa");
		UI_LABELS.put("MASTERCARD", "Mastercard");
		UI_LABELS.put(AMEX_LABEL, "American Express");
		UI_LABELS.put("DINERS", "Diners Club");
		UI_LABELS.put("ELO", "Elo");
	}
}
