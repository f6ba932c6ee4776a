/*
 * Stores four kinds of values in parallel growable arrays: int pairs, tagged booleans, tagged
 * floats and tagged strings. Each kind has its own count of used slots. Each append method checks
 * capacity, doubles both arrays of its kind together when they are full, then writes at the count
 * and increments it. The two arrays of a kind therefore keep equal lengths and stay aligned by
 * index.
 */
package unnamed;

import java.util.Arrays;

public final class ArrayBuilder {
    /**
     * Parallel to intSeconds: entry i is the pair (intFirsts[i], intSeconds[i]), and only indices
     * below intCount hold data.
     */
    public int[] intFirsts;
    public int[] intSeconds;
    public int[] boolTags;
    public boolean[] boolValues;
    public int[] floatTags;
    public float[] floatValues;
    public String[] stringValues;
    public int[] stringTags;
    /**
     * Each count is both the number of stored entries of its kind and the index the next append
     * writes to.
     */
    public int intCount;
    public int boolCount;
    public int floatCount;
    public int stringCount;

    public final void appendFloatValue(float value, int tag) {
        // The arrays are full when the count reaches their length, and growth doubles it, so 4
        // slots become 8 on the fifth append. Each array must start with at least one slot for
        // doubling to make room.
        if (this.floatCount >= this.floatTags.length) {
            this.floatTags = Arrays.copyOf(this.floatTags, this.floatTags.length * 2);
            this.floatValues = Arrays.copyOf(this.floatValues, this.floatValues.length * 2);
        }

        this.floatTags[this.floatCount] = tag;
        this.floatValues[this.floatCount++] = value;
    }


    public final void appendIntPair(int first, int second) {
        if (this.intCount >= this.intFirsts.length) {
            this.intFirsts = Arrays.copyOf(this.intFirsts, this.intFirsts.length * 2);
            this.intSeconds = Arrays.copyOf(this.intSeconds, this.intSeconds.length * 2);
        }

        this.intFirsts[this.intCount] = first;
        this.intSeconds[this.intCount++] = second;
    }


    public final void appendStringValue(int tag, String value) {
        String[] values;
        if (this.stringCount >= this.stringTags.length) {
            this.stringTags = Arrays.copyOf(this.stringTags, this.stringTags.length * 2);
            values = this.stringValues;
            this.stringValues = Arrays.copyOf(values, values.length * 2);
        }

        this.stringTags[this.stringCount] = tag;
        values = this.stringValues;
        int index = this.stringCount++;
        values[index] = value;
    }


    public final void appendBooleanValue(int tag, boolean value) {
        boolean[] values;
        if (this.boolCount >= this.boolTags.length) {
            this.boolTags = Arrays.copyOf(this.boolTags, this.boolTags.length * 2);
            values = this.boolValues;
            this.boolValues = Arrays.copyOf(values, values.length * 2);
        }

        this.boolTags[this.boolCount] = tag;
        values = this.boolValues;
        int index = this.boolCount++;
        values[index] = value;
    }

}
