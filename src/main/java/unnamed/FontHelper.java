/*
 * Reads the font file name from the view's font attribute and sets that typeface. The font is
 * loaded from assets the first time and kept in CompTitle.typefaces for later views.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import br.com.bellalio.recarga.multi.R;
import br.com.bellalio.recarga.multi.customviews.CompTitle;

/**
 * Sets the font a layout names in the view's font attribute, a file under assets/fonts/.
 */
public class FontHelper {

	public static void applyFont(AttributeSet attrs, TextView view) {
		TypedArray array = view.getContext().obtainStyledAttributes(attrs, R.styleable.CustomFont);
		String font = array.getString(R.styleable.CustomFont_font);
		// The typed array is recycled before any return, including when no font is set.
		array.recycle();
		if (font == null) {
			return;
		}
		Typeface typeface = CompTitle.typefaces.get(font);
		if (typeface == null) {
			typeface = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/" + font);
			CompTitle.typefaces.put(font, typeface);
		}
		view.setTypeface(typeface);
	}
}
