package unnamed;

import br.com.bellalio.recarga.multi.R;

public class NotificationStrings {
	public static final int GCM_class = R.string.GCM_class;
	public static final int Nokia_class = R.string.Nokia_class;
}
