package unnamed;

import br.com.bellalio.recarga.multi.R;

public class SpinnerLayouts {
	public static final int activity_main = R.layout.activity_main;
}
