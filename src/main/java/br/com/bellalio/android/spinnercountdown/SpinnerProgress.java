/*
 * Custom view that draws a pie wedge showing progress out of max, framed by two ring drawables.
 * Every constructor goes through initialize, which sets defaults, applies optional XML attributes,
 * and loads the drawables and paints. setMax and setProgress store a value and ask for a redraw.
 * onDraw centres the pie and rings in whatever size the view was given. Max and progress survive
 * recreation through SavedState, which must write and read them in the same order.
 */
package br.com.bellalio.android.spinnercountdown;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import br.com.bellalio.recarga.multi.R;

import unnamed.SavedStateCreator;

public class SpinnerProgress extends View {
    private int max;
    private int progress;

    private Drawable innerRing;
    private Drawable outerRing;
    /**
     * Intrinsic width of the outer ring drawable. It is the measured size and the square bounds of
     * both rings, so the inner ring is stretched to the outer ring's width.
     */
    private int ringSize;
    private int spinnerSize;
    /**
     * Reused on every draw instead of being allocated inside onDraw; set and offset each time
     * before use.
     */
    private Rect bounds = new Rect();
    private Paint progressPaint;
    private Paint backgroundPaint;
    private RectF oval = new RectF();

    public SpinnerProgress(Context context) {
        super(context);
        initialize(context, null, 0);
    }

    public SpinnerProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public SpinnerProgress(Context context, AttributeSet attrs, int attr) {
        super(context, attrs, attr);
        initialize(context, attrs, attr);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyle) {
        // These defaults apply to a view built in code with no attribute set; XML attributes below
        // may replace them.
        max = 100;
        progress = 0;

        int circleColor;
        int progressColor;

        Resources resources = getResources();

        circleColor = resources.getColor(R.color.default_circle_color);
        progressColor = resources.getColor(R.color.default_progress_color);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpinnerCountdown, defStyle, 0);

            max = typedArray.getInteger(R.styleable.SpinnerCountdown_max, max);
            progress = typedArray.getInteger(R.styleable.SpinnerCountdown_progress, progress);

            circleColor = typedArray.getColor(R.styleable.SpinnerCountdown_circleColor, circleColor);
            progressColor = typedArray.getColor(R.styleable.SpinnerCountdown_progressColor, progressColor);

            // The TypedArray is recycled only after every value has been read into fields or
            // locals, because it cannot be read afterwards.
            typedArray.recycle();
        }

        outerRing = resources.getDrawable(R.drawable.scd_loading_fora);
        // Registering the view as callback lets the drawable ask this view to redraw or schedule
        // itself.
        outerRing.setCallback(this);
        innerRing = resources.getDrawable(R.drawable.scd_loading_dentro);
        innerRing.setCallback(this);
        ringSize = outerRing.getIntrinsicWidth();

        // The pie diameter comes from a dimension resource separate from ringSize, so the wedge
        // can sit inside the rings at a different size.
        spinnerSize = resources.getDimensionPixelSize(R.dimen.spinner_progress_size);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(circleColor);
        backgroundPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With wrap_content the ring width is used, capped by any AT_MOST limit; an EXACTLY spec
        // keeps the parent's size.
        int width = resolveSize(ringSize, widthMeasureSpec);
        int height = resolveSize(ringSize, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        bounds.set(0, 0, ringSize, ringSize);
        // Centres the ring square. For example, a 200 px wide view with a 120 px ring gives an x
        // offset of (200 - 120) / 2 = 40.
        bounds.offset((getWidth() - ringSize) / 2, (getHeight() - ringSize) / 2);

        // The oval is grown by half a pixel on each side before being centred like the rings.
        oval.set(-0.5f, -0.5f, spinnerSize + 0.5f, spinnerSize + 0.5f);
        oval.offset((getWidth() - spinnerSize) / 2, (getHeight() - spinnerSize) / 2);

        canvas.drawArc(oval, 0, 360, true, backgroundPaint);
        // The sweep starts at -90, which is twelve o'clock, and uses integer math. With progress
        // 15000 and max 30000, 360 * 15000 / 30000 gives 180, which is half the circle. max must
        // be nonzero, and 360 * progress must fit in an int.
        canvas.drawArc(oval, -90, 360 * progress / max, true, progressPaint);

        // The inner ring is drawn before the outer ring, so the outer one paints over it; both
        // cover the pie.
        innerRing.setBounds(bounds);
        innerRing.draw(canvas);

        outerRing.setBounds(bounds);
        outerRing.draw(canvas);
    }

    // saves and restores state

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // When saving is disabled only the base state is returned, so max and progress come back
        // as initialize set them.
        if (isSaveEnabled()) {
            SavedState ss = new SavedState(superState);
            ss.max = max;
            ss.progress = progress;
            return ss;
        }

        return superState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State that is not a SavedState, such as one returned while saving was disabled, goes
        // straight to the superclass and leaves the fields unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        max = ss.max;
        progress = ss.progress;
    }

    public static class SavedState extends View.BaseSavedState {
        int max;
        int progress;

        public SavedState(Parcelable parcelable) {
            super(parcelable);
        }

        /**
         * Used by Parcel to rebuild a SavedState from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        /**
         * The read order, progress then max, must match writeToParcel exactly or the two values
         * swap.
         */
        public SavedState(Parcel in) {
            super(in);
            progress = in.readInt();
            max = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeInt(progress);
            parcel.writeInt(max);
        }
    }
}
