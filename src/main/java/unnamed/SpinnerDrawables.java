package unnamed;

import br.com.bellalio.recarga.multi.R;

public class SpinnerDrawables {
	public static final int scd_loading_fora = R.drawable.scd_loading_fora;
	public static final int scd_loading_dentro = R.drawable.scd_loading_dentro;
}
