/*
 * A Button that hands its XML attributes to FontHelper to apply a font, but only when built from
 * XML and not in the layout editor's preview.
 */
package br.com.bellalio.recarga.multi.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import unnamed.FontHelper;

public class CustomButtonView extends Button {

	public CustomButtonView(Context context) {
		super(context);
	}

	public CustomButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode())
			FontHelper.applyFont(attrs, this);
	}

	public CustomButtonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode())
			FontHelper.applyFont(attrs, this);
	}

}
