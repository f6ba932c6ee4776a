/*
 * Carries a cache service reply across processes as a Parcelable, with an optional file descriptor
 * flagged by a leading int. createFromParcel must read in exactly the order writeToParcel writes:
 * presence flag, descriptor, hit, stale, byte count, partial. openStream hands the descriptor over
 * once and clears it, and the synchronized methods keep that hand-off consistent with writing and
 * with hasContents across threads.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import java.io.InputStream;

/**
 * An entry the ads cache service answers with: its contents as a file descriptor (opened once),
 * whether it was a cache hit, stale or partial, and its size.
 */
public final class AdCacheEntry implements Parcelable {
    public static final Parcelable.Creator<AdCacheEntry> CREATOR = new Parcelable.Creator<AdCacheEntry>() {
        @Override
        public AdCacheEntry createFromParcel(Parcel in) {
            ParcelFileDescriptor contents = in.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(in) : null;
            // Java evaluates arguments left to right, so these reads happen in the written order
            // and match writeToParcel.
            return new AdCacheEntry(contents, in.readInt() != 0, in.readInt() != 0, in.readLong(), in.readInt() != 0);
        }

        @Override
        public AdCacheEntry[] newArray(int size) {
            return new AdCacheEntry[size];
        }
    };

    public ParcelFileDescriptor contents;
    public boolean cacheHit;
    public boolean stale;
    public long byteCount;
    public boolean partial;

    public AdCacheEntry(ParcelFileDescriptor contents, boolean cacheHit, boolean stale, long byteCount, boolean partial) {
        this.contents = contents;
        this.cacheHit = cacheHit;
        this.stale = stale;
        this.byteCount = byteCount;
        this.partial = partial;
    }

    public synchronized boolean hasContents() {
        return this.contents != null;
    }

    /** The contents as a stream that closes the descriptor; null once taken. */
    public synchronized InputStream openStream() {
        ParcelFileDescriptor descriptor = this.contents;
        if (descriptor == null) {
            return null;
        }
        // Cleared before returning, so a second call gets null and only the returned stream owns
        // the descriptor and closes it.
        this.contents = null;
        return new ParcelFileDescriptor.AutoCloseInputStream(descriptor);
    }

    public synchronized boolean isStale() {
        return this.stale;
    }

    public synchronized boolean isPartial() {
        return this.partial;
    }

    @Override
    public int describeContents() {
        // Tells the framework this parcel may hold a file descriptor.
        return Parcelable.CONTENTS_FILE_DESCRIPTOR;
    }

    @Override
    public synchronized void writeToParcel(Parcel dest, int flags) {
        // After openStream has taken the descriptor, the entry is written with no contents.
        if (this.contents == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            this.contents.writeToParcel(dest, flags);
        }
        dest.writeInt(this.cacheHit ? 1 : 0);
        dest.writeInt(this.stale ? 1 : 0);
        dest.writeLong(this.byteCount);
        dest.writeInt(this.partial ? 1 : 0);
    }
}
