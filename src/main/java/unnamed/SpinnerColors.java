package unnamed;

import br.com.bellalio.recarga.multi.R;

public class SpinnerColors {
	public static final int default_circle_color = R.color.default_circle_color;
	public static final int default_progress_color = R.color.default_progress_color;
}
