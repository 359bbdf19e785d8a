/*
 * Parcelable creator that rebuilds a SpinnerProgress saved state through its Parcel constructor
 * and allocates arrays of it for the framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.bellalio.android.spinnercountdown.SpinnerProgress;

/**
 * Rebuilds a spinner's saved state from its parcel.
 */
public class SavedStateCreator implements Parcelable.Creator<SpinnerProgress.SavedState> {

	@Override
	public SpinnerProgress.SavedState createFromParcel(Parcel in) {
		return new SpinnerProgress.SavedState(in);
	}

	@Override
	public SpinnerProgress.SavedState[] newArray(int size) {
		return new SpinnerProgress.SavedState[size];
	}
}
