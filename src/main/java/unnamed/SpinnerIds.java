package unnamed;

import br.com.bellalio.recarga.multi.R;

public class SpinnerIds {
	public static final int spinnerCountdown1 = R.id.spinnerCountdown1;
}
