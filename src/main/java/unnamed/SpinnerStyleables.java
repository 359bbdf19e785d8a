package unnamed;

import br.com.bellalio.recarga.multi.R;

public class SpinnerStyleables {
	public static final int[] SpinnerCountdown = R.styleable.SpinnerCountdown;
}
