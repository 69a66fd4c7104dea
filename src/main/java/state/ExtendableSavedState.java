/*
 * writeToParcel writes the parent state, a count, the key array and the Bundle array, and the
 * private Parcel constructor reads them back in that same order.
 */
package state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;
import androidx.collection.ArrayMap;

/**
 * Parcelable view state that carries extra Bundles keyed by String alongside the state of
 * AbsSavedState.
 */
public class ExtendableSavedState extends AbsSavedState {

    /**
     * If a key appears twice when reading, the later Bundle replaces the earlier one.
     */
    public final ArrayMap<String, Bundle> states;

    @Override
    public String toString() {
        return "ExtendableSavedState{" +
                Integer.toHexString(System.identityHashCode(this)) +
                " states=" + states + "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Keys and values are copied into parallel arrays by index, so keys[i] and values[i] stay
        // paired across the Parcel.
        final int n = states.size();
        out.writeInt(n);
        String[] keys = new String[n];
        Bundle[] values = new Bundle[n];
        for (int i = 0; i < n; ++i) {
            keys[i] = states.keyAt(i);
            values[i] = states.valueAt(i);
        }
        out.writeStringArray(keys);
        out.writeTypedArray(values, 0);
    }

    /**
     * The loader form passes the ClassLoader on to AbsSavedState. The plain form passes null.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR
            = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        public ExtendableSavedState createFromParcel(Parcel in) {
            return new ExtendableSavedState(in, null);
        }

        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new ExtendableSavedState(in, loader);
        }

        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        states = new ArrayMap<String, Bundle>();
    }

    private ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // The reads must mirror writeToParcel step for step; any change to the write order has to
        // be made here as well.
        final int n = in.readInt();
        final String[] keys = new String[n];
        in.readStringArray(keys);
        final Bundle[] values = new Bundle[n];
        in.readTypedArray(values, Bundle.CREATOR);
        // Sized to n up front. An empty map travels as count 0 with two empty arrays.
        states = new ArrayMap<String, Bundle>(n);
        for (int i = 0; i < n; ++i) {
            states.put(keys[i], values[i]);
        }
    }
}
