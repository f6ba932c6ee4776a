/*
 * List of name-value pairs stored in one flat array, with each name at an even position and its
 * value after it, so size is half the array length. Name lookups ignore case. get scans from the
 * last pair backwards and returns the first match, so with duplicate names the later value wins.
 * values collects every match in order. equals and hashCode compare the arrays element by element,
 * so order and letter case matter there. toString prints one "name: value" line per pair.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class Headers implements Iterable, NamedValues {
    public static final Headers EMPTY = new Headers(new String[0]);
    public final String[] namesAndValues;

    public Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    public final String get(String key) {
        String[] entries = this.namesAndValues;
        entries.getClass();
        // Starting at length − 2 places index on the last name; six entries are checked at 4, then
        // 2, then 0. An empty array gives −2.
        int index = entries.length - 2;
        // lowest name index reached when stepping down by two from the last name
        int last = DatabaseUtils.clamp(index, 0, -2);
        if (last <= index) {
            for (; !key.equalsIgnoreCase(entries[index]); index -= 2) {
                if (index == last) {
                    return null;
                }
            }
            return entries[index + 1];
        }
        return null;
    }

    /**
     * Each match is read through ObjectUtil by pair index. The list is allocated only on the first
     * match, with room for two.
     */
    public final List values(String key) {
        key.getClass();
        ArrayList result = null;

        for (int i = 0; i < this.size(); ++i) {
            if (key.equalsIgnoreCase(ObjectUtil.nameAt(this, i))) {
                if (result == null) {
                    result = new ArrayList(2);
                }

                result.add(ObjectUtil.valueAt(this, i));
            }
        }

        if (result != null) {
            List unmodifiable = Collections.unmodifiableList(result);
            unmodifiable.getClass();
            return unmodifiable;
        } else {
            // When nothing matches, the shared EmptyList is returned rather than a new list.
            return EmptyList.INSTANCE;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Headers) {
            String[] otherNamesAndValues = ((Headers) o).namesAndValues;
            return Arrays.equals(this.namesAndValues, otherNamesAndValues);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.namesAndValues);
    }

    @Override
    public final Iterator iterator() {
        int count = this.size();
        // All pairs are copied into an array before iteration starts, so the iterator works from
        // that array, not from the headers object.
        ContactPickResult[] pairs = new ContactPickResult[count];

        for (int i = 0; i < count; ++i) {
            String name = ObjectUtil.nameAt(this, i);
            String value = ObjectUtil.valueAt(this, i);
            pairs[i] = new ContactPickResult(name, value);
        }

        return new HeaderIterator(pairs);
    }

    public final int size() {
        return this.namesAndValues.length / 2;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        int count = this.size();

        for (int i = 0; i < count; ++i) {
            String name = ObjectUtil.nameAt(this, i);
            String value = ObjectUtil.valueAt(this, i);
            builder.append(name);
            builder.append(": ");
            CharSequence shown;
            // Only the value is masked when Redaction marks the name sensitive; the name itself is
            // still printed.
            if (Redaction.isSensitive(name)) {
                shown = "██";
            } else {
                shown = value;
            }

            builder.append(shown);
            builder.append("\n");
        }

        return builder.toString();
    }
}
