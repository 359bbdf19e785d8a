package unnamed;

import br.com.bellalio.recarga.multi.R;

public class MenuResources {
	public static final int generic = R.menu.generic;
}
