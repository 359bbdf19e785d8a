package unnamed;

import br.com.bellalio.recarga.multi.R;

public class IdResources {
	public static final int content = R.id.content;
	public static final int menu_root = R.id.menu_root;
	public static final int compTitle_textTitle = R.id.compTitle_textTitle;
	public static final int compTitle_line = R.id.compTitle_line;
}
