package unnamed;

import br.com.bellalio.recarga.multi.R;

public class LayoutResources {
	public static final int recargamulti_screen_generic = R.layout.recargamulti_screen_generic;
	public static final int recargamulti_screen_splash = R.layout.recargamulti_screen_splash;
	public static final int recargamulti_comp_title = R.layout.recargamulti_comp_title;
	public static final int recargamulti_fragment_preferences = R.xml.recargamulti_fragment_preferences;
}
