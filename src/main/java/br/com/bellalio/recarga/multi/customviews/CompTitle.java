package br.com.bellalio.recarga.multi.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import br.com.bellalio.recarga.multi.R;

/**
 * Title bar inflated from its own layout, with a text view and a line view set from XML
 * attributes.
 */
public class CompTitle extends LinearLayout {

	public static Map<String, Typeface> typefaces = new HashMap<String, Typeface>();

	/**
	 * Inflates nothing, so a title built in code has no text or line view.
	 */
	public CompTitle(Context context) {
		super(context);
	}

	public CompTitle(Context context, AttributeSet paramAttributeSet) {
		super(context, paramAttributeSet);
		this.applyAttributes(context, paramAttributeSet);
	}

	@TargetApi(11)
	public CompTitle(Context context, AttributeSet paramAttributeSet,
			int paramInt) {
		super(context, paramAttributeSet, paramInt);
		this.applyAttributes(context, paramAttributeSet);
	}

	private void applyAttributes(Context context, AttributeSet paramAttributeSet) {
		// Attaching to this (true) makes the inflated views children of this layout, so both
		// lookups below find them.
		View localView = 
				LayoutInflater.
				from(context).
				inflate(R.layout.recargamulti_comp_title, this, true);

		TypedArray localTypedArray = context.obtainStyledAttributes(paramAttributeSet,
				R.styleable.CompTitle);

		String sText = localTypedArray.getString(0);
		String sFont = localTypedArray.getString(2);
		int tStyle = localTypedArray.getResourceId(1, 0);
		int vBackGroung = localTypedArray.getResourceId(2, 0);
		int colorBackground = 0;
		// A background resource wins; the color is only read when no resource is set.
		if (vBackGroung == 0) {
			colorBackground = localTypedArray.getColor(2, 0);
		}
		localTypedArray.recycle();

		TextView localTextView = (TextView) localView
				.findViewById(R.id.compTitle_textTitle);
		localTextView.setText(sText);
		// Zero means no style attribute was given, so the layout's own text appearance stays.
		if (tStyle != 0)
			localTextView.setTextAppearance(context, tStyle);
		View localView2 = localView.findViewById(R.id.compTitle_line);
		if (vBackGroung != 0){
			localView2.setBackgroundResource(vBackGroung);
		} else{
			// A color of 0 leaves the line's background untouched, so a fully transparent color
			// cannot be set here.
			if (colorBackground != 0) {
				localView2.setBackgroundColor(colorBackground);
			}
		}
	}
}
