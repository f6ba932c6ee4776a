/*
 * Immutable triple set once by the constructor. Nothing here checks that percent matches used over
 * total, so whoever creates it computes all three together.
 */
package com.mh.xiaomilauncher.model;

/** Memory in use and total memory in GiB, and the share in use as a whole percent. */
public final class MemoryStatus {
    public final float used;
    public final float total;
    public final int percent;

    public MemoryStatus(float used, float total, int percent) {
        this.used = used;
        this.total = total;
        this.percent = percent;
    }
}
