/*
 * Saved view state built on the platform's base saved state; when parcelled it writes the
 * superclass data first and then appends three int fields, and it can be built from a Parcel or
 * from a parent state.
 */
package com.rd.draw.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import unnamed.PositionStateCreator;

public class PositionSavedState
        extends View.BaseSavedState {

    public static final Creator<PositionSavedState> CREATOR = new PositionStateCreator((byte) 23);

    public int o;
    public int p;
    public int q;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The superclass data goes first so the platform's part stays at the front of the parcel,
        // ahead of the three ints.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.o);
        dest.writeInt(this.p);
        dest.writeInt(this.q);

    }

    public PositionSavedState(Parcel in) {
        super(in);
    }

    public PositionSavedState(Parcelable superState) {
        super(superState);
    }
}
