/*
 * One comparator class serves three sort orders, chosen by the kind byte fixed at construction.
 * compare casts both arguments to the type that kind expects, so a list must hold only that type.
 */
package unnamed;

import android.content.pm.ShortcutInfo;

import com.mh.xiaomilauncher.model.AppDetail;

import java.io.File;
import java.util.Comparator;

/**
 * Orders app shortcuts by their rank (kind 21), files by last use, the most recent first
 * (kind 24), or drawer apps by label, ignoring case (kind 25).
 */
public final class ShortcutComparator implements Comparator {
    public final byte kind;

    public ShortcutComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 21:
                return Integer.compare(((ShortcutInfo) a).getRank(), ((ShortcutInfo) b).getRank());
            case 25: {
                String first = ((AppDetail) a).label;
                String second = ((AppDetail) b).label;
                // A null label compares as the empty string, so apps without a label sort first
                // instead of throwing.
                return String.CASE_INSENSITIVE_ORDER.compare(first != null ? first : "", second != null ? second : "");
            }
            default:
                // Every kind other than 21 and 25 lands here. The arguments are swapped so the
                // newer file comes first: a file modified at 2000 ms sorts before one modified at
                // 1000 ms.
                return Long.compare(((File) b).lastModified(), ((File) a).lastModified());
        }
    }
}
