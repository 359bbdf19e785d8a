package br.com.bellalio.android.spinnercountdown;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import unnamed.SavedStateCreator;

public class SpinnerProgress$SavedState extends View.BaseSavedState {
    int max;
    int progress;

    public SpinnerProgress$SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    /**
     * Android looks up this field by the name CREATOR when unparceling.
     */
    public static final Parcelable.Creator<SpinnerProgress$SavedState> CREATOR = new SavedStateCreator();

    // Lets the creator reach the private parcel constructor
    public SpinnerProgress$SavedState(Parcel in, SpinnerProgress$SavedState unused) {
        this(in);
    }

    private SpinnerProgress$SavedState(Parcel in) {
        super(in);
        // Read order must match writeToParcel exactly: progress first, then max.
        progress = in.readInt();
        max = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Written progress then max; the parcel constructor reads in the same order.
        parcel.writeInt(progress);
        parcel.writeInt(max);
    }
}
