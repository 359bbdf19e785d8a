package unnamed;

import br.com.bellalio.recarga.multi.R;

public class StyleableResources {
	public static final int[] CompTitle = R.styleable.CompTitle;
}
