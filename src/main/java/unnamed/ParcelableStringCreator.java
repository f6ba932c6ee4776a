/*
 * Reads a length-prefixed object: a header gives the total size, then each field header gives its
 * id in the low 16 bits and its size. Only field 1 is read, as a string; other fields are jumped
 * over by their size, and the position always ends at the object's end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a ParcelableString back from its object header; field 1 is the string, others are skipped. */
public final class ParcelableStringCreator implements Parcelable.Creator<ParcelableString> {
    public final byte kind;

    public ParcelableStringCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public ParcelableString createFromParcel(Parcel parcel) {
        int header = parcel.readInt();
        // end is measured after the size is read, since the size counts only the bytes that
        // follow.
        int end = readSize(parcel, header) + parcel.dataPosition();
        String value = null;
        while (parcel.dataPosition() < end) {
            int fieldHeader = parcel.readInt();
            int size = readSize(parcel, fieldHeader);
            int start = parcel.dataPosition();
            if ((fieldHeader & 0xFFFF) == 1) {
                value = parcel.readString();
            }
            // Seeking by size, rather than by what readString consumed, keeps the position right
            // even if the field holds more.
            parcel.setDataPosition(start + size);
        }
        parcel.setDataPosition(end);
        // If field 1 is absent, value stays null.
        return new ParcelableString(value);
    }

    private static int readSize(Parcel parcel, int header) {
        // When the top 16 bits are all ones, the size follows as its own int; otherwise those bits
        // are the size, so header 0x00080001 is field 1 of 8 bytes.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }

    @Override
    public ParcelableString[] newArray(int size) {
        return new ParcelableString[size];
    }
}
