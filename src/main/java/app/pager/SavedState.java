/*
 * Parcelable view state that stores a pager position and the adapter's own saved state alongside
 * the superclass state.
 */
package app.pager;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.l3_2;

import app.savedstate.ViewSavedState;

public final class SavedState extends ViewSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new l3_2(7);
    public Parcelable adapterState;
    public int position;

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public final String toString() {
        return "FragmentPager.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " position=" + this.position + "}";
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // Write order is superState, position, adapterState; the parcel constructor reads position
        // and then adapterState after the superclass part, so the two orders must stay in step.
        parcel.writeParcelable(this.superState, i);
        parcel.writeInt(this.position);
        parcel.writeParcelable(this.adapterState, i);
    }

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // A null loader falls back to this class's loader, so adapterState can still be
        // unparcelled.
        if (classLoader == null) {
            classLoader = SavedState.class.getClassLoader();
        }
        this.position = parcel.readInt();
        this.adapterState = parcel.readParcelable(classLoader);
    }
}
