/*
 * An EditText that gets its font from FontHelper outside edit mode. It shows errors only as an
 * icon drawn at the right edge, never as the platform's error popup, and removes that icon
 * whenever the text changes.
 */
package br.com.bellalio.recarga.multi.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import unnamed.FontHelper;

public class CustomEditTextView extends EditText {

    public CustomEditTextView(Context context) {
            super(context);
    }

    public CustomEditTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
            if(!isInEditMode())
                    FontHelper.applyFont(attrs, this);
    }

    public CustomEditTextView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            if(!isInEditMode())
                    FontHelper.applyFont(attrs, this);
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {

        // Passing null as the error text clears the platform's error message. The icon is then
        // placed by hand with a fixed 20-pixel gap, and a null error or a null icon removes it.
        super.setError(null, icon);

        if(error != null && icon != null){

            icon.setBounds(new Rect(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight()));
            setCompoundDrawablePadding(20);
            setCompoundDrawables(null, null, icon, null);

        }else
            setCompoundDrawables(null, null, null, null);

    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int lengthAfter) {

        setCompoundDrawables(null, null, null, null);

        super.onTextChanged(text, start, before, lengthAfter);
    }

}
