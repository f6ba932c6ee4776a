/*
 * A Parcelable creator keyed by one byte. createFromParcel and newArray both switch on that byte,
 * and a kind with no case throws IllegalStateException instead of returning null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.rd.draw.data.PositionSavedState;

/**
 * Parcel creator chosen by kind: 23 rebuilds a PositionSavedState, reading its three ints in the
 * order they were written (o, p, q). Kind 8 (SearchState) has no reader yet: its SavedEntry items
 * and the element types of its typed lists are not in the tree.
 */
public final class PositionStateCreator implements Parcelable.Creator {
    public final byte kind;

    public PositionStateCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 23: {
                // The three reads must match the order the values were written in; swapping two of
                // them would silently exchange o, p and q.
                PositionSavedState state = new PositionSavedState(parcel);
                state.o = parcel.readInt();
                state.p = parcel.readInt();
                state.q = parcel.readInt();
                return state;
            }
            default:
                throw new IllegalStateException("No parcel reader for kind " + kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // newArray covers one more kind than createFromParcel, so arrays of kind 8 can be sized
        // even though single kind 8 objects cannot be read.
        switch (kind) {
            case 23:
                return new PositionSavedState[size];
            case 8:
                return new SearchState[size];
            default:
                throw new IllegalStateException("No parcel reader for kind " + kind);
        }
    }
}
