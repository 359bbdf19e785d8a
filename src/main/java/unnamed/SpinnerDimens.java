package unnamed;

import br.com.bellalio.recarga.multi.R;

public class SpinnerDimens {
	public static final int spinner_progress_size = R.dimen.spinner_progress_size;
}
