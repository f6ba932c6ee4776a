/*
 * Sorts four file-manager entries with SortComparator under different stored sort choices and
 * checks the resulting name order. The fixture has one folder ("zeta", size 0, time 5000) and
 * three files: c.txt (10, 3000), A.txt (30, no time) and b.txt (20, 1000). sorted writes the
 * preferences and sorts the shared list in place, so each call starts from the previous call's
 * order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.mh.xiaomilauncher.model.FileListEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The file manager's sort (its "Sort by" choice, stored as sort.field / sort.dir). */
@RunWith(RobolectricTestRunner.class)
public class SortComparatorTest {

    private Activity activity;
    private final List<FileListEntry> entries = new ArrayList<>();

    /**
     * A negative time stands for a missing modification date (null); only folders are created on
     * disk, so the entry can tell them apart from files.
     */
    private void entry(String name, boolean dir, long size, long time) {
        File file = new File(activity.getFilesDir(), name);
        if (dir) {
            file.mkdirs();
        }
        FileListEntry entry = new FileListEntry(file.getAbsolutePath());
        entry.setSize(size);
        entry.setLastModified(time < 0 ? null : new Date(time));
        entries.add(entry);
    }

    @Before
    public void files() {
        activity = Robolectric.setupActivity(Activity.class);
        entry("c.txt", false, 10, 3000);
        entry("zeta", true, 0, 5000);
        entry("A.txt", false, 30, -1);
        entry("b.txt", false, 20, 1000);
    }

    private List<String> sorted(String field, String dir, boolean dirsFirst) {
        // The field, direction and folders-first flag are committed synchronously before the
        // comparator is built.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("sort.field", field)
                .putString("sort.dir", dir).putBoolean("showDirsFirst", dirsFirst).commit();
        Collections.sort(entries, new SortComparator(activity));
        List<String> names = new ArrayList<>();
        for (FileListEntry e : entries) {
            names.add(e.getName());
        }
        return names;
    }

    @Test
    public void foldersStayFirstInEitherDirection() {
        assertEquals(Arrays.asList("zeta", "A.txt", "b.txt", "c.txt"), sorted("name", "asc", true));
        // With folders first, zeta leads even when sorting by size descending, followed by A.txt
        // (30), b.txt (20) and c.txt (10).
        assertEquals(Arrays.asList("zeta", "A.txt", "b.txt", "c.txt"), sorted("size", "desc", true));
    }

    @Test
    public void modificationTimeCountsAMissingOneAsOldest() {
        // A.txt has no time and comes first, then b.txt (1000), c.txt (3000) and zeta (5000).
        assertEquals(Arrays.asList("A.txt", "b.txt", "c.txt", "zeta"), sorted("MTIME", "asc", false));
    }

    @Test
    public void unknownFieldSortsByNameAndUnknownDirectionDescends() {
        // The unknown field falls back to name and the unknown direction to descending, which
        // gives zeta, c.txt, b.txt, A.txt.
        assertEquals(Arrays.asList("zeta", "c.txt", "b.txt", "A.txt"), sorted("colour", "sideways", false));
    }
}
