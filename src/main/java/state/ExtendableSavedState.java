/*
 * Saved view state that carries, next to the parent class's state, any number of Bundles keyed by
 * name in states. writeToParcel writes the count, then all keys, then all Bundles in index order.
 * The parcel constructor reads them back in that same order and pairs key i with Bundle i.
 */
package state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState {

    public final SimpleArrayMap<String, Bundle> states;

    @Override
    public String toString()
    {
        return "ExtendableSavedState{" +
                Integer.toHexString(System.identityHashCode(ExtendableSavedState.this)) +
                " states=" + states + "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
        // Keys and values are copied into parallel arrays so the i-th key and the i-th Bundle stay
        // aligned. Changing this order breaks reading in the parcel constructor.
        int N = states.size();
        out.writeInt(N);
        String[] keys = new String[N];
        Bundle[] values = new Bundle[N];
        for (int i = 0; i < N; i++) {
            keys[i] = states.keyAt(i);
            values[i] = states.valueAt(i);
        }
        out.writeStringArray(keys);
        out.writeTypedArray(values, 0);
    }

    public ExtendableSavedState(Parcelable superState)
    {
        super(superState);
        states = new SimpleArrayMap<>();
    }

    private ExtendableSavedState(Parcel in, ClassLoader loader)
    {
        super(in, loader);
        int N = in.readInt();
        String keys[] = new String[N];
        in.readStringArray(keys);
        Bundle[] values = new Bundle[N];
        in.readTypedArray(values, Bundle.CREATOR);
        // The map is sized to N up front so rebuilding it does not grow it; with N of 0 it is
        // simply empty.
        states = new SimpleArrayMap<>(N);
        for (int i = 0; i < N; i++) {
            states.put(keys[i], values[i]);
        }
    }

    /**
     * As a ClassLoaderCreator it lets the framework pass a class loader; the one-argument form
     * passes null instead.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR
            = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel in)
        {
            return new ExtendableSavedState(in, null);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader)
        {
            return new ExtendableSavedState(in, loader);
        }

        @Override
        public ExtendableSavedState[] newArray(int size)
        {
            return new ExtendableSavedState[size];
        }
    };
}
