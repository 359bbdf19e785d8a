/*
 * Builds a titled header view: it inflates its own layout into itself, then reads the text, a text
 * appearance and a line background from XML attributes and applies them to the inflated title and
 * line child views. Only the constructors that take attributes do this, so the context-only
 * constructor leaves the view without its layout.
 */
package br.com.bellalio.recarga.multi.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import br.com.bellalio.recarga.multi.R;

public class CompTitle extends LinearLayout {

	public static Map<String, Typeface> typefaces = new HashMap<String, Typeface>();

	public CompTitle(Context context) {
		super(context);
	}

	public CompTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.applyAttributes(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public CompTitle(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.applyAttributes(context, attrs);
	}

	/**
	 * The line background attribute may hold either a resource reference or a literal color.
	 * getResourceId returns 0 for a literal color, so the color is read only in that case. A color
	 * of 0, whether transparent or unset, leaves the line's default background unchanged.
	 */
	private void applyAttributes(Context context, AttributeSet attrs) {
		View view = 
				LayoutInflater.
				from(context).
				inflate(R.layout.recargamulti_comp_title, this, true);

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CompTitle);

		String sText = typedArray.getString(R.styleable.CompTitle_compTitleText);
		int tStyle = typedArray.getResourceId(R.styleable.CompTitle_compTitleTextStyle, 0);
		int vBackGroung = typedArray.getResourceId(R.styleable.CompTitle_compTitleLineBackground, 0);
		int colorBackground = 0;
		if (vBackGroung == 0) {
			colorBackground = typedArray.getColor(R.styleable.CompTitle_compTitleLineBackground, 0);
		}
		// All attribute values are already copied into locals, so the array can be recycled before
		// the child views are touched.
		typedArray.recycle();

		TextView titleView = (TextView) view
				.findViewById(R.id.compTitle_textTitle);
		titleView.setText(sText);
		// A style id of 0 means the attribute was absent, so the layout's own text appearance is
		// kept.
		if (tStyle != 0)
			titleView.setTextAppearance(context, tStyle);
		View lineView = view.findViewById(R.id.compTitle_line);
		if (vBackGroung != 0){
			lineView.setBackgroundResource(vBackGroung);
		} else{
			if (colorBackground != 0) {
				lineView.setBackgroundColor(colorBackground);
			}
		}
	}
}
