/*
 * Bounded pool of reusable byte arrays, capped at 4096 bytes in total. pooledBuffers keeps buffers
 * in release order for eviction, and sortedBuffers keeps the same buffers in comparator order for
 * lookup. totalSize is the sum of their lengths, and all three change together under the pool's
 * monitor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class ByteArrayPool {
    public static final AppNameComparator sizeComparator = new AppNameComparator((byte) 8);
    public static final LengthComparator sizeOnlyComparator = new LengthComparator((byte) 15);
    public final ArrayList pooledBuffers;
    public final ArrayList sortedBuffers;
    public int totalSize;

    /**
     * Every value of b gives the same start: two empty lists and a total of zero.
     */
    public ByteArrayPool(byte b) {
        switch (b) {
            case 1:
                this.pooledBuffers = new ArrayList();
                this.sortedBuffers = new ArrayList(64);
                this.totalSize = 0;
                return;
            default:
                this.pooledBuffers = new ArrayList();
                this.sortedBuffers = new ArrayList(64);
                this.totalSize = 0;
                return;
        }
    }

    /**
     * Returns the first buffer in sortedBuffers order whose length is at least size, and removes
     * it from both lists and from the total. The array may be longer than requested. With no fit,
     * a new array of exactly size bytes is made and the pool is left untouched.
     */
    public synchronized byte[] takeBuffer(int size) {
        for (int i = 0; i < this.sortedBuffers.size(); i++) {
            byte[] buffer = (byte[]) this.sortedBuffers.get(i);
            if (buffer.length >= size) {
                this.totalSize -= buffer.length;
                this.sortedBuffers.remove(i);
                this.pooledBuffers.remove(buffer);
                return buffer;
            }
        }
        return new byte[size];
    }

    public void releaseBuffer(byte[] buffer) {
        synchronized (this) {
            if (buffer != null) {
                // Null and arrays over 4096 bytes are not pooled, so a single entry never exceeds
                // the cap by itself.
                if (buffer.length <= 4096) {
                    this.pooledBuffers.add(buffer);
                    ArrayList arrayList = this.sortedBuffers;
                    AppNameComparator appNameComparator = sizeComparator;
                    int binarySearch = Collections.binarySearch(arrayList, buffer, appNameComparator);
                    // A miss from binarySearch comes back as -(insertion point) - 1, so -3 becomes
                    // index 2, which keeps sortedBuffers ordered for later searches.
                    if (binarySearch < 0) {
                        binarySearch = -(binarySearch + 1);
                    }
                    this.sortedBuffers.add(binarySearch, buffer);
                    this.totalSize += buffer.length;
                    synchronized (this) {
                        // The oldest released buffers are dropped first. For example, a total of
                        // 4000 plus a new 1000-byte buffer gives 5000, and eviction runs until the
                        // sum is 4096 or less. The new buffer sits last in pooledBuffers and is
                        // within the cap, so it survives.
                        while (this.totalSize > 4096) {
                            byte[] evicted = (byte[]) this.pooledBuffers.remove(0);
                            // Arrays compare by identity, so this removes the exact instance just
                            // taken from pooledBuffers.
                            this.sortedBuffers.remove(evicted);
                            this.totalSize -= evicted.length;
                        }
                    }
                }
            }
        }
    }

    public synchronized byte[] takeBufferLinear(int size) {
        for (int i = 0; i < this.sortedBuffers.size(); i++) {
            byte[] buffer = (byte[]) this.sortedBuffers.get(i);
            if (buffer.length >= size) {
                this.totalSize -= buffer.length;
                this.sortedBuffers.remove(i);
                this.pooledBuffers.remove(buffer);
                return buffer;
            }
        }
        return new byte[size];
    }

    /**
     * Same as releaseBuffer, but the buffer is placed using sizeOnlyComparator. binarySearch needs
     * sortedBuffers ordered by a single comparator, so a given pool should use only one release
     * method.
     */
    public void releaseSortedBuffer(byte[] buffer) {
        synchronized (this) {
            if (buffer != null) {
                if (buffer.length <= 4096) {
                    this.pooledBuffers.add(buffer);
                    ArrayList arrayList = this.sortedBuffers;
                    LengthComparator lengthComparator = sizeOnlyComparator;
                    int binarySearch = Collections.binarySearch(arrayList, buffer, lengthComparator);
                    if (binarySearch < 0) {
                        binarySearch = -(binarySearch + 1);
                    }
                    this.sortedBuffers.add(binarySearch, buffer);
                    this.totalSize += buffer.length;
                    synchronized (this) {
                        while (this.totalSize > 4096) {
                            byte[] evicted = (byte[]) this.pooledBuffers.remove(0);
                            this.sortedBuffers.remove(evicted);
                            this.totalSize -= evicted.length;
                        }
                    }
                }
            }
        }
    }
}
