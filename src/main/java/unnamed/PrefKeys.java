package unnamed;

import br.com.bellalio.recarga.multi.R;

public class PrefKeys {
	public static final int recargaMulti_conf_BUGSENSE_APIKEY = R.string.recargaMulti_conf_BUGSENSE_APIKEY;
	public static final int prefKey_notifications = R.string.prefKey_notifications;
	public static final int prefKey_remember_1 = R.string.prefKey_remember_1;
	public static final int prefKey_remember_5 = R.string.prefKey_remember_5;
	public static final int prefKey_remember_27 = R.string.prefKey_remember_27;
	public static final int prefKey_imAlreadyLive = R.string.prefKey_imAlreadyLive;
}
